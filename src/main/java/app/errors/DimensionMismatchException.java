package app.errors;

import lazy.MessageKey;

/**
 * Manage the {@code DimensionMismatchException} which might be thrown during the
 * evaluation of mathematical expressions.
 */
public final class DimensionMismatchException
    extends LocalizedArgumentException {
    
    /**
     * Create a new exception instance given the mismatched dimensions.
     *
     * @param wrong    The wrong dimension.
     * @param expected The expected dimension.
     */
    public DimensionMismatchException(int wrong, int expected) {
        // The wrong value is boxed first and the expected value travels inside an Object array,
        // matching the (pattern, Number, Object...) constructor.
        this(
            // Redirect to main constructor
            MessageKey.DIMENSIONS_MISMATCH_SIMPLE,
            Integer.valueOf(wrong),
            new Object[] { expected }
        );
    }
    
    /**
     * Every constructor ends here; wrong always comes before the remaining arguments given to the
     * base class.
     */
    public DimensionMismatchException(MessageKey pattern, Number wrong,
        Object... args) {
        super(pattern, wrong, args);
    }
    
    /**
     * Overload for values that are already boxed; the ordering is the same as in the int
     * constructor.
     */
    public DimensionMismatchException(MessageKey pattern, Integer wrong,
        Integer expected) {
        this(
            // Redirect to main constructor
            pattern,
            wrong,
            new Object[] { expected }
        );
    }
}
