/*
 * Represents a stylesheet as its inherited rule list plus media queries and a source location, and
 * compares, hashes and describes itself by the queries and rules.
 */
package css;

import collections.ElementList;

import common.DescriptionBuilder;

import hashing.HashBuilder;

import location.SourceLocation;

/**
 * A stylesheet consists of a list of rules with optional media queries.
 */
public final class StyleSheet extends RuleContainer implements CssRule {

    /**
     * The media queries to which the stylesheet applies.
     */
    public final ElementList mediaQueries = new ElementList();

    /**
     * The source location of this stylesheet.
     */
    public SourceLocation sourceLocation;

    public StyleSheet() {
        super(0);
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj != null && StyleSheet.class.equals(obj.getClass())) {
            final StyleSheet other = (StyleSheet) obj;
            // Only exact StyleSheet instances match, and the source location is ignored; the
            // inherited rules must be an ElementList at runtime, or this cast throws
            // ClassCastException.
            return mediaQueries.equals(other.mediaQueries) && ((ElementList) rules).equals((ElementList) other.rules);
        }
        return false;
    }

    @Override
    public int hashCode() {
        final HashBuilder b = new HashBuilder(this);
        b.append(mediaQueries);
        // Hashes the same two parts that equality compares, so equal sheets get equal hashes.
        b.append((ElementList) rules);
        return b.build();
    }

    @Override
    public String toString() {
        final DescriptionBuilder b = new DescriptionBuilder(this);
        b.add(mediaQueries, "mediaQueries");
        // The rules are listed under the label styleRules.
        b.add((ElementList) rules, "styleRules");
        if (sourceLocation != null) {
            b.add(sourceLocation, "SourceLocation");
        }
        return b.build();
    }

}
