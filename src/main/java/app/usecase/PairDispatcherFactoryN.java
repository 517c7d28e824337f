/*
 * Dagger factory for SurveyFlow that pairs a Lifecycle2 provider with a CoroutineDispatcher
 * provider and builds a new SurveyFlow from them whenever get() is called.
 */
package app.usecase;

import app.expert.Lifecycle2;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryN implements Factory {
  public final Provider<Lifecycle2> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryN(Provider<Lifecycle2> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Lifecycle2 is fetched before the dispatcher; this factory retains neither the values nor the
    // built object.
    return new SurveyFlow(dependencyProvider.get(), dispatcherProvider.get());
  }
}
