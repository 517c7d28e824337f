/*
 * Dagger factory for PreferenceLongUseCase that stores a Preferences provider and a
 * CoroutineDispatcher provider and resolves both only when get() is called.
 */
package app.usecase;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import app.prefs.Preferences;

public final class PairDispatcherFactoryB implements Factory {
  public final Provider<Preferences> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryB(Provider<Preferences> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Each call creates a new use case; the Preferences value is obtained first, then the
    // dispatcher, in argument order.
    return new PreferenceLongUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
