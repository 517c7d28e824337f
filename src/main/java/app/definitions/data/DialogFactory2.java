/*
 * Dagger factory that builds a NewsRepository from the content repository and two item caches, one
 * for NewsItem and one for AnnotationContent.Tag, resolving each provider on every get().
 */
package app.definitions.data;

import app.cache.ItemCache;
import app.model.AnnotationContent;
import app.model.NewsItem;
import app.network.ArticleContentRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DialogFactory2 implements Factory<NewsRepository> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<ItemCache<NewsItem>> newsItemCacheProvider;

  public final Provider<ItemCache<AnnotationContent.Tag>> tagItemCacheProvider;

  public DialogFactory2(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<ItemCache<NewsItem>> newsItemCacheProvider,
      Provider<ItemCache<AnnotationContent.Tag>> tagItemCacheProvider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.newsItemCacheProvider = newsItemCacheProvider;
    this.tagItemCacheProvider = tagItemCacheProvider;
  }

  @Override
  public NewsRepository get() {
    // Both caches are ItemCache instances with different type arguments, so their positions here
    // must follow the constructor's parameter order.
    return new NewsRepository(articleContentRepositoryProvider.get(), newsItemCacheProvider.get(), tagItemCacheProvider.get());
  }
}
