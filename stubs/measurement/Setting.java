/**
 * Stand-in for the measurement library's consent types, as TaggedWrapper's unused consent-source
 * map names them.
 */
package measurement;

public enum Setting {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
