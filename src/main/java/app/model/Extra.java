package app.model;

/**
 * A fifth-level index row: its id, title, text id,
 * and whether it opens a deeper list ("on") or its text ("off").
 */
public class Extra {
    public int code;
    public String label;
    public int matnId;
    public String nextList;
}
