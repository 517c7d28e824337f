/*
 * Dagger factory for GetSurveyStatusUseCase that holds a Lifecycle2 provider and a
 * CoroutineDispatcher provider and turns one value of each into a new use case on every get().
 */
package app.usecase;

import app.expert.Lifecycle2;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryF implements Factory {
  public final Provider<Lifecycle2> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryF(Provider<Lifecycle2> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // No instance is retained, so each call yields a separate use case built from freshly
    // requested provider values.
    return new GetSurveyStatusUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
