package app.core;

/**
 * Common type of the navigators ViewHelpers.createNavigator builds for each NavigatorKind.
 */
public interface Navigator {
}
