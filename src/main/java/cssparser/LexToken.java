/*
 * Serializable token record: kind, text, start and end positions, and a link to another token.
 */
package cssparser;

import java.io.Serializable;

public final class LexToken implements Serializable
{
    public int kind, beginLine, beginColumn, endLine, endColumn;
    public String text;
    public LexToken next;
    @Override
    public final String toString() { return text; }
}
