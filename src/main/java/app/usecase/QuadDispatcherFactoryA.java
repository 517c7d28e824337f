/*
 * Dagger factory for ResolveLinkUseCase that stores providers for a QueryDao, a SearchDao, a
 * StatusDao and a CoroutineDispatcher. The constructor only keeps the providers, so no dependency
 * is resolved until get() builds a new use case from one value of each.
 */
package app.usecase;

import app.repository.QueryDao;
import app.repository.SearchDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class QuadDispatcherFactoryA implements Factory {
  public final Provider<QueryDao> firstProvider;

  public final Provider<SearchDao> secondProvider;

  public final Provider<StatusDao> thirdProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public QuadDispatcherFactoryA(Provider<QueryDao> firstProvider,
      Provider<SearchDao> secondProvider, Provider<StatusDao> thirdProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Providers are read left to right, dispatcher last; every call creates a separate instance,
    // and nothing is cached by this factory.
    return new ResolveLinkUseCase(firstProvider.get(), secondProvider.get(), thirdProvider.get(), dispatcherProvider.get());
  }
}
