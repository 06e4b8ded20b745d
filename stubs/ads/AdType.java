/**
 * Stand-in for Google Mobile Ads' AdFormat (ad format enum), as TaggedWrapper's unused banner
 * query-info role names it.
 */
package ads;

public enum AdType {
    BANNER
}
