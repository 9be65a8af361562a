package app.model;

import java.io.Serializable;

/**
 * One text of the book: its id, heading and body. Passed to ActivityNote as a Serializable extra.
 */
public class Payload implements Serializable {
    public int id;
    public String subject;
    public String matn;
}
