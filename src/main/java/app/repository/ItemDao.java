package app.repository;

import app.model.AnnotationContent;
import app.model.NewsArticle;
import app.model.NewsItem;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * Suspend queries for news items, mostly filtered by a language argument.
 */
public interface ItemDao {
    Object findItem(String id, String language, Continuation<? super NewsArticle> continuation);

    Object findItemsFor(String id, Continuation<? super List<NewsItem.Entry>> continuation);

    /**
     * Looks up articles for a list of annotation contents in one language.
     */
    Object findItemsByIds(List<AnnotationContent> items, String language, Continuation<? super List<NewsArticle>> continuation);

    Object findItems(String id, Continuation<? super List<NewsArticle>> continuation);
}
