/**
 * Stand-in for the measurement library's consent sources (code = the character it is stored as),
 * as TaggedWrapper's unused consent-source map names them.
 */
package measurement;

public enum SettingSource {
    UNSET('0'),
    API('1'),
    MANIFEST('2'),
    INITIALIZATION('3');

    public final char code;

    SettingSource(char code) {
        this.code = code;
    }
}
