/*
 * Dagger factory that builds a SearchRepositoryImpl from the content repository and a
 * StringListStore.
 */
package app.definitions.data;

import app.network.ArticleContentRepository;
import app.prefs.StringListStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<SearchRepositoryImpl> {
  public final Provider<ArticleContentRepository> articleContentRepositoryProvider;

  public final Provider<StringListStore> stringListStoreProvider;

  public RepositoryFactory(Provider<ArticleContentRepository> articleContentRepositoryProvider,
      Provider<StringListStore> stringListStoreProvider) {
    this.articleContentRepositoryProvider = articleContentRepositoryProvider;
    this.stringListStoreProvider = stringListStoreProvider;
  }

  @Override
  public SearchRepositoryImpl get() {
    // Each call asks both providers again and constructs a new repository; whether the
    // dependencies themselves are shared depends on those providers.
    return new SearchRepositoryImpl(articleContentRepositoryProvider.get(), stringListStoreProvider.get());
  }
}
