package app.model;

/**
 * A note: the text's id and title, and the note's subject and text.
 */
public class Contact {
    public int code;
    public String label;
    public String text;
    public String note;
}
