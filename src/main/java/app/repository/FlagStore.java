/*
 * Boolean flag store with suspend read and write calls, plus synchronous check and clear calls.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface FlagStore {
    Object readFlag(Continuation<? super Boolean> continuation);

    Object writeFlag(boolean value, Continuation<? super Unit> continuation);

    boolean isFlagSet();

    void clearFlag();
}
