/**
 * Stand-in for a font style extractor (getCount = weight, isEnabled = italic), as TaggedWrapper
 * implements it.
 */
package style;

public interface Sink {
    int getCount(Object entry);

    boolean isEnabled(Object entry);
}
