package com.fentenor;

/**
 * Where a list entry sits: its row (adapter position) and the path of its view inside the row.
 */
public class ListRowInfo {
    private final int row;
    private final String itemPath;

    private ListRowInfo(int row, String itemPath) {
        this.row = row;
        this.itemPath = itemPath;
    }

    public static ListRowInfo from(ListEntry entry) {
        return new ListRowInfo(entry.getRow(), entry.getItemPath());
    }

    public static ListRowInfo of(ListEntry entry) {
        return from(entry);
    }

    public int getRow() {
        return row;
    }

    public int getIndex() {
        return row;
    }

    public int getPosition() {
        return row;
    }

    public String getItemPath() {
        return itemPath;
    }
}
