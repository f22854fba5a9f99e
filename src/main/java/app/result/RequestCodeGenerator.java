package app.result;

import k1.h;

import m1.e_2;

public final class RequestCodeGenerator extends h implements j1.a_2 {

    public static final RequestCodeGenerator INSTANCE = new RequestCodeGenerator(0);

    /**
     * The bound makes the largest result 2147418111 + 65536, exactly Integer.MAX_VALUE, so the sum
     * cannot overflow.
     */
    @Override
    public final Object c() {
        // Random value between 65536 and Integer.MAX_VALUE
        return e_2.f.a().nextInt(2147418112) + 65536;
    }

    public RequestCodeGenerator(int arity) {
        super(arity);
    }
}
