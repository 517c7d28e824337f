/*
 * Produces SearchLogUseCase instances from an ArticleContentRepository, a StatusDao and a
 * CoroutineDispatcher, all fetched from providers when get() runs.
 */
package app.usecase;

import app.network.ArticleContentRepository;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for SearchLogUseCase; same inputs as the other local-config factories, new
 * instance per get().
 */
public final class LocalConfigRouterFactory implements Factory<SearchLogUseCase> {
  /**
   * Holds the provider for the ArticleContentRepository passed first to SearchLogUseCase.
   */
  public final Provider<ArticleContentRepository> localConfigProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public LocalConfigRouterFactory(Provider<ArticleContentRepository> localConfigProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.localConfigProvider = localConfigProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchLogUseCase get() {
    // Each call builds a fresh SearchLogUseCase; swapping arguments would not compile because the
    // three types differ.
    return new SearchLogUseCase(localConfigProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
