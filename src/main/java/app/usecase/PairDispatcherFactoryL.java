/*
 * Dagger factory for QuickGuideUseCase that stores a ResultDao provider and a CoroutineDispatcher
 * provider and builds one new use case from them per get() call.
 */
package app.usecase;

import app.repository.ResultDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryL implements Factory {
  public final Provider<ResultDao> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryL(Provider<ResultDao> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // ResultDao is requested before the dispatcher because Java evaluates arguments in order; the
    // instance is not cached.
    return new QuickGuideUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
