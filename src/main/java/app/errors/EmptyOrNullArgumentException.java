package app.errors;

import lazy.MessageKey;

/**
 * Manage the {@code EmptyOrNullArgumentException} thrown for a {@code null} or
 * empty argument.
 */
public final class EmptyOrNullArgumentException
    extends LocalizedArgumentException {
    
    /**
     * Create a new exception instance.
     *
     * @param pattern {@code 1} for {@link MessageKey#NULL_NOT_ALLOWED}, any other
     *                value for {@link
     *                MessageKey#EMPTY_POLYNOMIALS_COEFFICIENTS_ARRAY}.
     */
    public EmptyOrNullArgumentException(
        int pattern) {
        // Only the exact value 1 selects the null message. Zero, negatives and every other value
        // pick the empty-coefficients message. No arguments are passed.
        super(
            (pattern == 1 ?
                MessageKey.NULL_NOT_ALLOWED:
                MessageKey.EMPTY_POLYNOMIALS_COEFFICIENTS_ARRAY
            )
        );
    }
}
