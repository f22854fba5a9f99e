/*
 * A callback that receives a result through resume and exposes its context.
 */
package app.context;

public interface Continuation {
    void resume(Object result);

    CoroutineContext getContext();
}
