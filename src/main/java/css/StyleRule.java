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
     * List of selectors.
     */
    public final ElementList selectors;

    /**
     * The source location of this stylerule.
     */
    public SourceLocation sourceLocation;

    /**
     * Selectors are checked only while Validator.enabled is set. A copy of the selector list is
     * stored and takes part in equality, hashing and the description.
     */
    public StyleRule(final ElementList selectors) {
        if (Validator.enabled.get()) {
            final CheckContext v = new CheckContext(3);
            Validator.validateItems(selectors, v);
            Validator.validateStructure(selectors, v);
        }
        this.selectors = new ElementList(selectors);
    }

    /**
     * Equality uses the selectors and the declarations. Two rules with the same selectors and
     * declarations are equal whatever their source locations.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }

        if (obj != null && StyleRule.class.equals(obj.getClass())) {
            final StyleRule other = (StyleRule) obj;
            return selectors.equals(other.selectors) && declarations.equals(other.declarations);
        }

        return false;
    }

    @Override
    public int hashCode() {
        final HashBuilder b = new HashBuilder(this);
        b.append(selectors);
        b.append(declarations);
        return b.build();
    }

    @Override
    public String toString() {
        final DescriptionBuilder b = new DescriptionBuilder(this);
        b.add(selectors, "selectors");
        b.add(declarations, "declarations");
        if (sourceLocation != null) {
            b.add(sourceLocation, "SourceLocation");
        }
        return b.build();
    }

}
