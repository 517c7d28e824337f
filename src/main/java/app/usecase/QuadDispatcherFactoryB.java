/*
 * Dagger factory for SearchAllUseCase that keeps providers for an ItemDao, a ResultDao, a
 * StatusDao and a CoroutineDispatcher. Nothing is resolved in the constructor; each get() call
 * asks every provider once and builds a new use case.
 */
package app.usecase;

import app.repository.ItemDao;
import app.repository.ResultDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class QuadDispatcherFactoryB implements Factory {
  public final Provider<ItemDao> firstProvider;

  public final Provider<ResultDao> secondProvider;

  public final Provider<StatusDao> thirdProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public QuadDispatcherFactoryB(Provider<ItemDao> firstProvider,
      Provider<ResultDao> secondProvider, Provider<StatusDao> thirdProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated left to right, so ItemDao comes first and the dispatcher last; no
    // instance is retained between calls.
    return new SearchAllUseCase(firstProvider.get(), secondProvider.get(), thirdProvider.get(), dispatcherProvider.get());
  }
}
