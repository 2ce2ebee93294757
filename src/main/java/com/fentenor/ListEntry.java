package com.fentenor;

/**
 * One visual-experiment entry (a property change or a click stat) of a page. An entry inside a
 * list names the list's view path, the row and the path of the view inside the row.
 */
interface ListEntry {
    String getKey();

    /** Path of the enclosing list view; empty for a view outside lists. */
    String getViewPath();

    int getRow();

    String getItemPath();
}
