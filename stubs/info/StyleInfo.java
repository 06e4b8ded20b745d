package info;

/**
 * Stand-in for a font entry as TaggedWrapper's unused style-extractor role reads it: count =
 * weight, enabled = italic.
 */
public class StyleInfo {
    public int count;
    public boolean enabled;
}
