package app.model;

/**
 * A note: the text's id and title, and the note's subject and text.
 */
public class Note {
    public int code;
    public String label;
    public String text;
    public String note;
}
