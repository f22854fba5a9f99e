/*
 * A single-entry context whose key is fixed at construction. fold applies the operation once, with
 * this element as its argument, and get returns this element only for an equal key. plus and the
 * default minusKey are handed to ContextDefaults.
 */
package app.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractElement implements Element {

    /**
     * Set once in the constructor and read through getKey.
     */
    public final Key key;

    public AbstractElement(Key key) {
        this.key = key;
    }

    @Override // app.context.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ContextDefaults.plus(this, coroutineContext);
    }

    @Override // app.context.CoroutineContext
    public final Object fold(Object obj, Function2 operation) {
        return operation.invoke(obj, this);
    }

    @Override // app.context.Element
    public final Key getKey() {
        return this.key;
    }

    @Override // app.context.CoroutineContext
    public CoroutineContext minusKey(Key key) {
        return ContextDefaults.minusKey(this, key);
    }

    @Override // app.context.CoroutineContext
    public Element get(Key key) {
        // A null key throws here instead of falling through to the comparison.
        Intrinsics.checkNotNullParameter(key, "key");
        if (Intrinsics.areEqual(getKey(), key)) {
            return this;
        }
        return null;
    }
}
