/*
 * Suspend queries over VeldeNix content: single pages, item lists, sub-item ranges, annotations
 * and an existence check, each keyed by an id and sometimes by a language.
 */
package app.repository;

import app.model.VeldeNixAnnotation;
import app.model.VeldeNixContentPage;
import app.model.VeldeNixItem;
import app.model.VeldeNixSubItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LookupDao {
    Object findLookup(String id, String language, Continuation<? super VeldeNixContentPage> continuation);

    Object findLookups(String id, Continuation<? super List<VeldeNixItem>> continuation);

    Object findLookupItems(String id, String language, Continuation<? super List<VeldeNixContentPage>> continuation);

    /**
     * Resolves to a Boolean through the continuation; the return type is Object because the call
     * may suspend before the answer is ready.
     */
    Object hasLookup(String id, Continuation<? super Boolean> continuation);

    Object findLookupRange(String id, String language, Continuation<? super List<VeldeNixSubItem>> continuation);

    Object getLookupItems(String id, Continuation<? super List<VeldeNixAnnotation>> continuation);
}
