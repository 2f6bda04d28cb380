package css;

import checks.CheckContext;

import collections.ElementList;

import common.DescriptionBuilder;

import declaration.DeclarationBlock;

import hashing.HashBuilder;

import location.SourceLocation;

import validation.Validator;

/**
 * A style rule with selectors and declarations.
 */
public final class StyleRule implements CssRule {

    /**
     * List of declarations.
     */
    public final DeclarationBlock declarations = new DeclarationBlock(1);

    /**
     * The source location of this stylerule.
     */
    public SourceLocation sourceLocation;

    /**
     * Selectors are checked only while Validator.enabled is set. The selector list is not stored,
     * so it plays no part in equality, hashing or the description.
     */
    public StyleRule(final ElementList selectors) {
        if (Validator.enabled.get()) {
            final CheckContext v = new CheckContext(3);
            Validator.validateItems(selectors, v);
            Validator.validateStructure(selectors, v);
        }
        new ElementList(selectors);
    }

    /**
     * Equality uses only the declarations. Two rules with the same declarations are equal whatever
     * their source locations.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj != null && StyleRule.class.equals(obj.getClass())) {
            final StyleRule other = (StyleRule) obj;
            return declarations.equals(other.declarations);
        }

        return false;
    }

    @Override
    public int hashCode() {
        final HashBuilder b = new HashBuilder(this);
        b.append(declarations);
        return b.build();
    }

    @Override
    public String toString() {
        final DescriptionBuilder b = new DescriptionBuilder(this);
        b.add(declarations, "declarations");
        if (sourceLocation != null) {
            b.add(sourceLocation, "SourceLocation");
        }
        return b.build();
    }

}
