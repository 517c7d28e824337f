/*
 * Dagger factory for SearchUseCase that keeps a ConfigDao provider and a CoroutineDispatcher
 * provider and combines one value of each into a new use case on every get().
 */
package app.usecase;

import app.repository.ConfigDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryD implements Factory {
  public final Provider<ConfigDao> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryD(Provider<ConfigDao> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // The ConfigDao is resolved before the dispatcher because Java evaluates constructor arguments
    // left to right.
    return new SearchUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
