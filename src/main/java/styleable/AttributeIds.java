/*
 * Groups resource attribute ids into four static arrays, each kept in ascending order as Android's
 * styled-attribute lookup expects; attributesFourth reuses ids also listed in attributesSecond and
 * attributesThird.
 */
package styleable;

// Attribute id sets used to read styled attributes.
public abstract class AttributeIds {
    public static final int[] attributesFirst = {
            16843173, 16843551, 16844359, 2130903083, 2130903336
    };

    public static final int[] attributesSecond = {
            2130903290, 2130903291, 2130903292, 2130903293, 2130903294, 2130903295, 2130903296, 2130903297
    };

    public static final int[] attributesThird = {
            16844082, 16844083, 16844095, 16844143, 16844144, 2130903288, 2130903298, 2130903299, 2130903300, 2130903627
    };

    public static final int[] attributesFourth = {
            2130903296, 2130903297, 2130903299
    };
}
