package app.functions;

/**
 * What a navigator is built with; ActivityNavigator takes any provider.
 */
public interface Provider {
}
