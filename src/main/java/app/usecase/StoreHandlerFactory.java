package app.usecase;

import app.repository.RecordDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for StoreHandler; every get() returns a newly constructed instance.
 */
public final class StoreHandlerFactory implements Factory<StoreHandler> {
  public final Provider<RecordDao> storeProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoreHandlerFactory(Provider<RecordDao> storeProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public StoreHandler get() {
    // Arguments follow the StoreHandler constructor: RecordDao, StatusDao, dispatcher.
    return new StoreHandler(storeProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
