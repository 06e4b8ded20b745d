/**
 * Stand-in for a font entry as TaggedWrapper's unused style-extractor role reads it: count =
 * weight, enabled = italic.
 */
package info;

public class StyleInfo {
    public int count;
    public boolean enabled;
}
