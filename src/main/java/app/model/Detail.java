package app.model;

/**
 * A third-level index row: its id, title, text id,
 * and whether it opens a deeper list ("on") or its text ("off").
 */
public class Detail {
    public int code;
    public String label;
    public int matnId;
    public String nextList;
}
