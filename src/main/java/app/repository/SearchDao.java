/*
 * Suspend definition lookups by id that return either lists or a single Definition; only
 * searchByName and findByName take a language.
 */
package app.repository;

import app.model.Definition;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface SearchDao {
    Object searchByName(String id, String language, Continuation<? super List<Definition>> continuation);

    Object findAll(String id, Continuation<? super List<Definition>> continuation);

    Object findByName(String id, String language, Continuation<? super Definition> continuation);

    Object searchAll(String id, Continuation<? super List<Definition>> continuation);
}
