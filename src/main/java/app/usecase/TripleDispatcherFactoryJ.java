/*
 * Dagger factory for SearchUseCase3 that pairs an ArticleContentRepository provider and a
 * StatusDao provider with a CoroutineDispatcher provider and builds a new use case from them per
 * get() call.
 */
package app.usecase;

import app.network.ArticleContentRepository;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TripleDispatcherFactoryJ implements Factory {
  public final Provider<ArticleContentRepository> firstProvider;

  public final Provider<StatusDao> secondProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripleDispatcherFactoryJ(Provider<ArticleContentRepository> firstProvider,
      Provider<StatusDao> secondProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Provider values are requested left to right, repository first and dispatcher last; the
    // returned instance is not cached by this factory.
    return new SearchUseCase3(firstProvider.get(), secondProvider.get(), dispatcherProvider.get());
  }
}
