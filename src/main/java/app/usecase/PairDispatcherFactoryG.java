/*
 * Dagger factory for ReviewDueUseCase that takes a Preferences provider and a CoroutineDispatcher
 * provider and builds a new use case from them every time get() is called.
 */
package app.usecase;

import app.prefs.Preferences;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryG implements Factory {
  public final Provider<Preferences> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryG(Provider<Preferences> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, so Preferences is requested before the dispatcher.
    return new ReviewDueUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
