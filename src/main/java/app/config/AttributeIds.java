/*
 * Holds the styleable attribute id array for the scalable switch.
 */
package app.config;

public abstract class AttributeIds {
    // Attribute resource ids
    public static final int[] attrIds = com.fentaria.multitimer.R.styleable.ScalableSwitch;
}
