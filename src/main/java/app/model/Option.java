package app.model;

/**
 * A search-by-title result: the text's id and its title.
 */
public class Option {
    public int code;
    public String label;
}
