package app.context;

/**
 * The element a context holds under CoroutineKey.INSTANCE. The combiner keeps it outermost.
 */
public interface ContinuationInterceptor extends Element {
}
