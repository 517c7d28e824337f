/*
 * Produces SearchLogFlow instances for dependency injection from an ArticleContentRepository, a
 * StatusDao and a CoroutineDispatcher, each read from its provider on demand.
 */
package app.usecase;

import app.network.ArticleContentRepository;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for SearchLogFlow; shares its dependency set with LocalConfigSessionFactory
 * but builds a different type, new per get().
 */
public final class LocalConfigHandlerFactory implements Factory<SearchLogFlow> {
  /**
   * Holds the provider for the ArticleContentRepository that SearchLogFlow takes as its first
   * argument.
   */
  public final Provider<ArticleContentRepository> localConfigProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public LocalConfigHandlerFactory(Provider<ArticleContentRepository> localConfigProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.localConfigProvider = localConfigProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchLogFlow get() {
    // One lookup per provider per call; no result is cached, so repeated calls give distinct
    // flows.
    return new SearchLogFlow(localConfigProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
