/*
 * Suspend access to quiz records by number or id, plus lookups of entry-point and app-link data
 * for an id.
 */
package app.repository;

import app.model.AppLinkData;
import app.model.EntryPointData;
import app.model.Quiz;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface RecordDao {
    Object findRecord(int number, String language, Continuation<? super Quiz> continuation);

    /**
     * Takes the difficulty together with the number and language, and resolves to the Quiz through
     * the continuation.
     */
    Object insertRecord(Quiz.Difficulty difficulty, int number, String language, Continuation<? super Quiz> continuation);

    Object findRecords(String id, Continuation<? super List<Quiz>> continuation);

    Object findRecordById(String id, Continuation<? super EntryPointData> continuation);

    /**
     * Existence check that resolves to a Boolean through the continuation.
     */
    Object existsRecord(String id, Continuation<? super Boolean> continuation);

    Object getRecordSummary(String id, Continuation<? super AppLinkData> continuation);
}
