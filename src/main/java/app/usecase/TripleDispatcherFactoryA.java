/*
 * Dagger factory for ListFlowUseCase that stores an ItemDao provider, a StatusDao provider and a
 * CoroutineDispatcher provider, and builds a new use case from one value of each whenever get() is
 * called.
 */
package app.usecase;

import app.repository.ItemDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TripleDispatcherFactoryA implements Factory {
  public final Provider<ItemDao> firstProvider;

  public final Provider<StatusDao> secondProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripleDispatcherFactoryA(Provider<ItemDao> firstProvider,
      Provider<StatusDao> secondProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Providers are read left to right, so the dispatcher is resolved last; each call yields a
    // distinct instance.
    return new ListFlowUseCase(firstProvider.get(), secondProvider.get(), dispatcherProvider.get());
  }
}
