/*
 * Supplies ValidateCodeUseCase objects for dependency injection, built from a SearchDao, a
 * StatusDao and a CoroutineDispatcher taken from stored providers.
 */
package app.usecase;

import app.repository.SearchDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Produces ValidateCodeUseCase; each get() call builds a new instance rather than reusing one.
 */
public final class RepositoryProviderFactory implements Factory<ValidateCodeUseCase> {
  public final Provider<SearchDao> repositoryProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public RepositoryProviderFactory(Provider<SearchDao> repositoryProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ValidateCodeUseCase get() {
    // Providers are asked in constructor order on every call; a null provider given to the
    // constructor fails here with a NullPointerException, not earlier.
    return new ValidateCodeUseCase(repositoryProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
