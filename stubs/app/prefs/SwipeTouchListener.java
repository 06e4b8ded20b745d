/**
 * Stand-in for Google Mobile Ads' QueryInfoGenerationCallback as TaggedWrapper's unused banner
 * query-info role names it.
 */
package app.prefs;

public abstract class SwipeTouchListener {
}
