package css;

import naming.Named;

/**
 * Specifies the type of the combinator relation between two selectors.
 */
public enum Combinator implements SelectorPart, Named {

    /**
     * In CSS, '+' is the adjacent sibling, '>' the child and '~' the general sibling combinator.
     */
    PLUS("+"), // CSS: '+'
    GREATER(">"), // CSS: '>'
    TILDE("~"), // CSS: '~'
    /**
     * A single space is the descendant combinator.
     */
    BLANK(" ");       // CSS: ' '

    /**
     * The textual representation of the combinator.
     */
    public final String symbol;

    Combinator(final String symbol) {
        this.symbol = symbol;
    }

    /**
     * Returns the textual representation of the enum constant.
     *
     * @return the textual representation of the enum constant.
     */
    @Override
    public String getName() {
        return symbol;
    }

}
