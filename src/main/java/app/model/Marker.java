package app.model;

/**
 * A bookmark: the marked text's id and title.
 */
public class Marker {
    public int code;
    public String label;
}
