/*
 * Suspend writer that stores a name and completes with Unit.
 */
package app.repository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NameWriter {
    Object saveName(String name, Continuation<? super Unit> continuation);
}
