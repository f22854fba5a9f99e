/*
 * Holds the plus and minusKey steps shared by context types, so CombinedContext and single
 * elements merge and shrink the same way.
 */
package app.context;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared plus and minusKey logic for context elements.
 */
public final class ContextDefaults {

    /**
     * Adds context to self. Adding the empty context returns self unchanged; otherwise each
     * element of context is folded in, a later element replacing one with the same key.
     */
    public static CoroutineContext plus(CoroutineContext self, CoroutineContext context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (context == EmptyCoroutineContext.INSTANCE) {
            return self;
        }
        // self is the starting accumulator, and CONTEXT_COMBINER adds the elements of context one
        // at a time, innermost first.
        return (CoroutineContext) context.fold(self, ContextFolder.CONTEXT_COMBINER);
    }

    /**
     * minusKey of a single element: the empty context when the key matches, else the element.
     */
    public static CoroutineContext minusKey(Element element, Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Keys are compared with equals, and Intrinsics.areEqual makes the comparison null-safe.
        return Intrinsics.areEqual(element.getKey(), key) ? EmptyCoroutineContext.INSTANCE : element;
    }
}
