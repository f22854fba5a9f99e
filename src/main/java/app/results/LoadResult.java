package app.results;

/**
 * The result ViewHelpers.onLoaded receives.
 */
public interface LoadResult {
}
