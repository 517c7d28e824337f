/*
 * Dagger factory for LanguageFlowUseCase that holds a StatusDao provider and a CoroutineDispatcher
 * provider and builds a fresh use case from one value of each on every get() call.
 */
package app.usecase;

import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryA implements Factory {
  public final Provider<StatusDao> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryA(Provider<StatusDao> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the StatusDao is fetched before the dispatcher,
    // and this factory keeps no instance.
    return new LanguageFlowUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
