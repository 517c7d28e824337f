/*
 * Suspend reads of the available languages, a readiness Boolean and a status string, none taking
 * parameters besides the continuation.
 */
package app.repository;

import app.model.Language;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface StatusDao {
    Object getAllStatuses(Continuation<? super List<Language>> continuation);

    Object isReady(Continuation<? super Boolean> continuation);

    Object getStatusText(Continuation<? super String> continuation);
}
