package app.config;

/**
 * The array reference is final, but its elements can still be reassigned.
 */
public abstract class AttributeIds {
    // Attribute resource ids
    public static final int[] attrIds = {2130969641, 2130969642, 2130969643, 2130969644, 2130969645};
}
