/**
 * Stand-in for the measurement library's internal logger as TaggedWrapper's unused check names it.
 */
package measurement;

public abstract class Logger {
    public abstract boolean isLoggable(int level);
}
