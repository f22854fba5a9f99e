/*
 * The identity context, with no elements. plus returns its argument unchanged, fold returns the
 * initial value untouched, get always gives null and minusKey returns this. Callers such as
 * ContextFolder test for emptiness by comparing against INSTANCE by reference, so no other
 * instance should be created.
 */
package app.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EmptyCoroutineContext implements CoroutineContext, Serializable {

    /**
     * The only instance. Emptiness checks elsewhere use == against it.
     */
    public static final EmptyCoroutineContext INSTANCE = new EmptyCoroutineContext();

    @Override // app.context.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "context");
        return coroutineContext;
    }

    @Override // app.context.CoroutineContext
    public final Object fold(Object obj, Function2 operation) {
        // With no elements, the operation is never invoked.
        return obj;
    }

    @Override // app.context.CoroutineContext
    public final Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return null;
    }

    @Override
    public final int hashCode() {
        // A constant 0 fits the single instance.
        return 0;
    }

    @Override // app.context.CoroutineContext
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this;
    }

    @Override
    public final String toString() {
        return "EmptyCoroutineContext";
    }
}
