package app.model;

/**
 * A fourth-level index row: its id, title, text id,
 * and whether it opens a deeper list ("on") or its text ("off").
 */
public class Summary {
    public int code;
    public String label;
    public int matnId;
    public String nextList;
}
