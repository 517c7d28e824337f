package app.usecase;

import app.network.ArticleContentRepository;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for SuggestionsFlow; each get() builds a new instance, since nothing here
 * caches it. Scoping, if any, is applied by whatever wraps this factory.
 */
public final class LocalConfigSessionFactory implements Factory<SuggestionsFlow> {
  public final Provider<ArticleContentRepository> localConfigProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public LocalConfigSessionFactory(Provider<ArticleContentRepository> localConfigProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.localConfigProvider = localConfigProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SuggestionsFlow get() {
    // Arguments must follow the constructor's parameter order: repository, StatusDao, then
    // dispatcher.
    return new SuggestionsFlow(localConfigProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
