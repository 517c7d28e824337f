/*
 * Builds ObserveByCodeUseCase objects on demand for dependency injection, pulling a ConfigDao and
 * a CoroutineDispatcher from two providers kept since construction.
 */
package app.usecase;

import app.repository.ConfigDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for ObserveByCodeUseCase, which takes no StatusDao; every get() builds a new instance.
 */
public final class CacheDispatcherFactory implements Factory<ObserveByCodeUseCase> {
  public final Provider<ConfigDao> cacheProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public CacheDispatcherFactory(Provider<ConfigDao> cacheProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cacheProvider = cacheProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveByCodeUseCase get() {
    // Both providers are queried at call time in constructor order, so a null provider fails here
    // rather than when the factory is created.
    return new ObserveByCodeUseCase(cacheProvider.get(), dispatcherProvider.get());
  }
}
