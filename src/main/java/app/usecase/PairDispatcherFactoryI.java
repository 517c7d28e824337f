/*
 * Dagger factory for SearchVideosUseCase that keeps a ResultDao provider and a CoroutineDispatcher
 * provider and combines one value of each into a new use case on every get().
 */
package app.usecase;

import app.repository.ResultDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryI implements Factory {
  public final Provider<ResultDao> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryI(Provider<ResultDao> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // The ResultDao is fetched first, then the dispatcher; this factory caches neither value nor
    // the result.
    return new SearchVideosUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
