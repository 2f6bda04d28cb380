package css;

import naming.Named;

/**
 * A logical operator between two media conditions.
 */
public enum MediaOperator implements MediaConditionPart, Named {

    /**
     * Logical AND between the two media conditions.
     */
    AND("and"),

    /**
     * Logical OR between the two media conditions.
     */
    OR("or");

    /**
     * The keyword of the operator.
     */
    public final String keyword;

    /**
     * The keyword is the lower-case form used in media query text.
     */
    MediaOperator(final String keyword) {
        this.keyword = keyword;
    }

    /**
     * Returns the textual representation of the enum constant.
     *
     * @return the textual representation of the enum constant.
     */
    @Override
    public String getName() {
        return keyword;
    }

}
