/*
 * Produces random request codes as a no-argument function object.
 */
package app.result;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.random.Random;

public final class RequestCodeGenerator extends Lambda implements Function0 {

    public static final RequestCodeGenerator INSTANCE = new RequestCodeGenerator(0);

    @Override
    public final Object invoke() {
        // Random value between 65536 and Integer.MAX_VALUE
        return Random.Default.nextInt(2147418112) + 65536;
    }

    public RequestCodeGenerator(int arity) {
        super(arity);
    }
}
