package app.context;

import j1.p_2;

/**
 * Entries are looked up and removed by Key; the implementations shown return null from get for an
 * absent key.
 */
public interface CoroutineContext {
    CoroutineContext plus(CoroutineContext coroutineContext);

    Object fold(Object obj, p_2 p_2Var);

    Element get(Key key);

    CoroutineContext minusKey(Key key);
}
