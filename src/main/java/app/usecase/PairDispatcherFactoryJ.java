/*
 * Dagger factory for SettingsUseCase2 that pairs a FlagStore provider with a CoroutineDispatcher
 * provider and builds a new use case from them each time get() runs.
 */
package app.usecase;

import app.repository.FlagStore;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryJ implements Factory {
  public final Provider<FlagStore> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryJ(Provider<FlagStore> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Constructor arguments are evaluated left to right, so FlagStore is resolved before the
    // dispatcher on each call.
    return new SettingsUseCase2(dependencyProvider.get(), dispatcherProvider.get());
  }
}
