/*
 * Stores contexts as a left-nested chain of final nodes, each pairing one element with the rest;
 * plus builds the chain and minusKey takes it apart. fold walks innermost-first and get walks
 * outermost-first. minusKey builds new nodes only from the top down to the removed entry and
 * reuses everything below it unchanged.
 */
package app.context;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * A context of two or more elements: element is the outermost entry and left holds the rest,
 * either another CombinedContext or a single element.
 */
public final class CombinedContext implements CoroutineContext {

    public final Element element;

    public final CoroutineContext left;

    public CombinedContext(Element element, CoroutineContext left) {
        Intrinsics.checkNotNullParameter(element, "element");
        Intrinsics.checkNotNullParameter(left, "left");
        this.element = element;
        this.left = left;
    }

    @Override // app.context.CoroutineContext
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return ContextDefaults.plus(this, coroutineContext);
    }

    /**
     * Folds the inner entries first, so the outermost element is applied last.
     */
    @Override // app.context.CoroutineContext
    public final Object fold(Object obj, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // left is folded completely before element is passed, so the value gathered from the inner
        // entries is the first argument of the final call.
        return operation.invoke(this.left.fold(obj, operation), this.element);
    }

    /**
     * Searches from the outermost element inwards and returns the first match, or null.
     */
    @Override // app.context.CoroutineContext
    public final Element get(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        CombinedContext current = this;
        while (true) {
            // The node's own element is checked before descending, so an outer entry wins over an
            // inner one with the same key.
            Element found = current.element.get(key);
            if (found != null) {
                return found;
            }
            CoroutineContext next = current.left;
            // The loop stands in for recursion over nested nodes; the innermost left is a single
            // element, and its own get ends the search.
            if (!(next instanceof CombinedContext)) {
                return next.get(key);
            }
            current = (CombinedContext) next;
        }
    }

    /**
     * Removes the entry with the given key. A context left with one element collapses to that
     * element, and one left with none to EmptyCoroutineContext.INSTANCE.
     */
    @Override // app.context.CoroutineContext
    public final CoroutineContext minusKey(Key key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A match in the outermost element drops this node and returns left as it is.
        if (this.element.get(key) != null) {
            return this.left;
        }
        CoroutineContext newLeft = this.left.minusKey(key);
        // Reference equality: if nothing under left matched, this same node is returned and no new
        // node is allocated.
        if (newLeft == this.left) {
            return this;
        }
        // If removing the key emptied left, only this element remains. It is returned bare rather
        // than wrapped with an empty context, so every CombinedContext keeps two or more elements.
        return newLeft == EmptyCoroutineContext.INSTANCE ? this.element : new CombinedContext(this.element, newLeft);
    }

    @Override
    public final String toString() {
        // The fold starts from an empty string and joins the text from the innermost element
        // outwards.
        return "[" + ((String) fold("", ContextFolder.STRING_JOINER)) + "]";
    }
}
