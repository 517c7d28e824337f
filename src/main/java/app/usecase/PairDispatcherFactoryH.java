/*
 * Dagger factory for ObserveSettingsUseCase that stores a FlagStore provider and a
 * CoroutineDispatcher provider and creates one new use case from them per get() call.
 */
package app.usecase;

import app.repository.FlagStore;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryH implements Factory {
  public final Provider<FlagStore> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryH(Provider<FlagStore> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Returned as Object because Factory is implemented as a raw type; each call gives a distinct
    // instance.
    return new ObserveSettingsUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
