package app.model;

/**
 * A second-level index row: its id, title, text id,
 * and whether it opens a deeper list ("on") or its text ("off").
 */
public class Record {
    public int code;
    public String label;
    public int matnId;
    public String nextList;
}
