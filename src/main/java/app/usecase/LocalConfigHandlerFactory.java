package app.usecase;

import app.network.ArticleContentRepository;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for LocalConfigHandler; shares its dependency set with LocalConfigSessionFactory
 * but builds a different type, new per get().
 */
public final class LocalConfigHandlerFactory implements Factory<LocalConfigHandler> {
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
  public LocalConfigHandler get() {
    // Arguments follow constructor order: repository, StatusDao, dispatcher.
    return new LocalConfigHandler(localConfigProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
