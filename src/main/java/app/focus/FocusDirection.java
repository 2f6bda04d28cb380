/*
 * Four logical focus moves, by row or by column, relative to the current item.
 */
package app.focus;

public enum FocusDirection {
    PREVIOUS_ROW,
    NEXT_ROW,
    PREVIOUS_COLUMN,
    NEXT_COLUMN;

    public static final ei.c_2 defaultMapping = new ei.c_2(18, false);
}
