/*
 * Dagger factory for GetRuleUseCase that keeps a QueryDao provider, a StatusDao provider and a
 * CoroutineDispatcher provider and combines one value of each into a new use case per get().
 */
package app.usecase;

import app.repository.QueryDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TripleDispatcherFactoryC implements Factory {
  public final Provider<QueryDao> firstProvider;

  public final Provider<StatusDao> secondProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripleDispatcherFactoryC(Provider<QueryDao> firstProvider,
      Provider<StatusDao> secondProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, QueryDao first and dispatcher last; this factory
    // caches nothing.
    return new GetRuleUseCase(firstProvider.get(), secondProvider.get(), dispatcherProvider.get());
  }
}
