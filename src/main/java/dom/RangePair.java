package dom;

import internal.StringHelper;

import java.util.Objects;

/**
 * Pairs two SourceRange values with value equality, and prints them as start=end.
 */
public final class RangePair {

    public static final int ZERO = 0;

    @Override
    public final boolean equals(Object o) {
        boolean z;

        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        final RangePair that = (RangePair) o;

        // Both ranges must be equal for the pairs to match; a different start stops the check
        // before end is compared.
        z = !this.start.equals(that.start);

        if (z)
            return false;
        return this.end.equals(that.end);
    }

    @Override
    public final int hashCode() {
        // The hash uses the same two fields as equals, so equal pairs hash alike.
        return Objects.hash(start, end);
    }

    @Override
    public final String toString() {
        // The text is built in a borrowed builder that releaseBuilder returns to the pool while
        // giving back the finished string.
        return StringHelper.releaseBuilder(StringHelper.takeBuilder()
                                    .append(start)
                                    .append('=')
                                    .append(end));
    }

    public final SourceRange start;
    public final SourceRange end;

    public RangePair(final SourceRange start, final SourceRange end) {

        this.start = start;
        this.end = end;
    }
}
