package app.model;

/**
 * A sixth-level index row: its title and the id of the text it opens.
 */
public class Tag {
    public String label;
    public int code;
}
