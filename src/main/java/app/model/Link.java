package app.model;

/**
 * A web-link grid row: its icon (a drawable id) and title.
 */
public class Link {
    public int code;
    public String label;
}
