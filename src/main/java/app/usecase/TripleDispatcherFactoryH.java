/*
 * Dagger factory for CategoryListUseCase that keeps providers for an ItemDao, a StatusDao and a
 * CoroutineDispatcher and builds a new use case from one value of each on every get().
 */
package app.usecase;

import app.repository.ItemDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TripleDispatcherFactoryH implements Factory {
  public final Provider<ItemDao> firstProvider;

  public final Provider<StatusDao> secondProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripleDispatcherFactoryH(Provider<ItemDao> firstProvider,
      Provider<StatusDao> secondProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // The dispatcher is resolved last because arguments are evaluated in order; repeated calls
    // return distinct instances.
    return new CategoryListUseCase(firstProvider.get(), secondProvider.get(), dispatcherProvider.get());
  }
}
