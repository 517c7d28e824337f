/*
 * Dagger factory for ContentUseCase that holds a ConfigDao provider, a StatusDao provider and a
 * CoroutineDispatcher provider and resolves them only when get() is called.
 */
package app.usecase;

import app.repository.ConfigDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TripleDispatcherFactoryI implements Factory {
  public final Provider<ConfigDao> firstProvider;

  public final Provider<StatusDao> secondProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripleDispatcherFactoryI(Provider<ConfigDao> firstProvider,
      Provider<StatusDao> secondProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Each call constructs a new ContentUseCase, fetching ConfigDao, StatusDao and then the
    // dispatcher; nothing is stored here.
    return new ContentUseCase(firstProvider.get(), secondProvider.get(), dispatcherProvider.get());
  }
}
