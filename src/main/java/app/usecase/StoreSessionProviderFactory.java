package app.usecase;

import app.repository.RecordDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for RuleListUseCase; despite the name, it is a plain factory that builds a
 * new instance per get().
 */
public final class StoreSessionProviderFactory implements Factory<RuleListUseCase> {
  public final Provider<RecordDao> storeProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoreSessionProviderFactory(Provider<RecordDao> storeProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RuleListUseCase get() {
    // RecordDao, StatusDao, dispatcher, in constructor order.
    return new RuleListUseCase(storeProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
