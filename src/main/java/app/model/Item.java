package app.model;

/**
 * A first-level index row: its id and title.
 */
public class Item {
    public int code;
    public String label;
}
