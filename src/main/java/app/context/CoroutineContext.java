/*
 * A keyed set of elements that can be merged, folded, queried by key and shrunk by key.
 */
package app.context;

import kotlin.jvm.functions.Function2;

public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext coroutineContext);

    Object fold(Object obj, Function2 operation);

    Element get(Key key);

    CoroutineContext minusKey(Key key);
}
