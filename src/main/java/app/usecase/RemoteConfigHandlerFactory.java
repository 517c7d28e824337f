package app.usecase;

import app.network.ArticleContentRepository;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Produces SearchUseCase4 from ArticleContentRepository, not from Lifecycle2 as
 * RemoteConfigSessionFactory does; new instance per get().
 */
public final class RemoteConfigHandlerFactory implements Factory<SearchUseCase4> {
  public final Provider<ArticleContentRepository> localConfigProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public RemoteConfigHandlerFactory(Provider<ArticleContentRepository> localConfigProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.localConfigProvider = localConfigProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SearchUseCase4 get() {
    // Repository, StatusDao, dispatcher must match the SearchUseCase4 constructor.
    return new SearchUseCase4(localConfigProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
