/*
 * A two-argument function object with two behaviours chosen by variant, meant as the operation
 * passed to fold. Variant 0 builds a comma-separated string from elements. Every other variant
 * merges an element into an accumulated context.
 */
package app.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ContextFolder extends Lambda implements Function2 {

    /**
     * Variant 0: a fold seeded with "" gives "A", then "A, B", for elements A and B.
     */
    public static final ContextFolder STRING_JOINER = new ContextFolder(2, 0);

    /**
     * Variant 1: any variant other than 0 takes the merging branch.
     */
    public static final ContextFolder CONTEXT_COMBINER = new ContextFolder(2, 1);

    public final int variant;

    public ContextFolder(int arity, int variant) {
        super(arity);
        this.variant = variant;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Joins the string forms of the elements
                String str = (String) obj;
                Element element = (Element) obj2;
                Intrinsics.checkNotNullParameter(str, "acc");
                Intrinsics.checkNotNullParameter(element, "element");
                return str.length() == 0 ? element.toString() : str + ", " + element;
            default:
                // Adds an element to a context, keeping the interceptor element outermost
                CoroutineContext coroutineContext = (CoroutineContext) obj;
                Element element2 = (Element) obj2;
                Intrinsics.checkNotNullParameter(coroutineContext, "acc");
                Intrinsics.checkNotNullParameter(element2, "element");
                // Any earlier element with the same key is dropped first, so the new element
                // replaces it rather than sitting beside it.
                CoroutineContext rest = coroutineContext.minusKey(element2.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                // The reference comparison works because EmptyCoroutineContext is used through its
                // single INSTANCE.
                if (rest == emptyCoroutineContext) {
                    return element2;
                }
                CoroutineKey coroutineKey = CoroutineKey.INSTANCE;
                // The lookup uses CoroutineKey.INSTANCE, so the element stored under that key is
                // treated as the interceptor.
                ContinuationInterceptor interceptor = (ContinuationInterceptor) rest.get(coroutineKey);
                if (interceptor == null) {
                    return new CombinedContext(element2, rest);
                }
                CoroutineContext others = rest.minusKey(coroutineKey);
                return others == emptyCoroutineContext ? new CombinedContext(interceptor, element2) : new CombinedContext(interceptor, new CombinedContext(element2, others));
        }
    }
}
