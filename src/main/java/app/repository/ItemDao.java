/*
 * Suspend lookups of news items and annotation tags keyed by an id, with a language passed to only
 * two of the four queries.
 */
package app.repository;

import app.model.AnnotationContent;
import app.model.NewsFilter;
import app.model.NewsItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface ItemDao {
    Object findItem(String id, String language, Continuation<? super NewsItem> continuation);

    Object findItemsFor(String id, Continuation<? super List<NewsItem>> continuation);

    /**
     * Looks up news items for a list of filters in one language.
     */
    Object findItemsByIds(List<NewsFilter> items, String language, Continuation<? super List<NewsItem>> continuation);

    /**
     * Despite its name, this query yields AnnotationContent.Tag values rather than news items.
     */
    Object findItems(String id, Continuation<? super List<AnnotationContent.Tag>> continuation);
}
