/*
 * Describes a span of source by a start and an end MissingSnapshot, with value equality and
 * start-end text form. EMPTY is a shared instance whose two ends are the same snapshot built from
 * -1 values, which can be used when no position is known.
 */
package dom;

import java.util.Objects;

public final class SourceRange {

    public static final SourceRange EMPTY;

    static {
        // A single snapshot object serves as both ends, so EMPTY.start == EMPTY.end holds by
        // reference.
        final MissingSnapshot empty = new MissingSnapshot(-1, -1, -1);
        EMPTY = new SourceRange(empty, empty);
    }

    @Override
    public final boolean equals(Object o) {

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final SourceRange that = (SourceRange) o;

        // Equality compares start first and end only when the starts match.
        if (!start.equals(that.start))
            return false;
        return end.equals(that.end);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(start, end);
    }

    @Override
    public final String toString() {
        return start + "-" + end;
    }

    public final MissingSnapshot end;
    public final MissingSnapshot start;

    public SourceRange(final MissingSnapshot start, final MissingSnapshot end) {

        this.start = start;
        this.end = end;
    }
}
