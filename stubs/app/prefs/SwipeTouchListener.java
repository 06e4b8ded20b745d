package app.prefs;

/**
 * Stand-in for Google Mobile Ads' QueryInfoGenerationCallback as TaggedWrapper's unused banner
 * query-info role names it.
 */
public abstract class SwipeTouchListener {
}
