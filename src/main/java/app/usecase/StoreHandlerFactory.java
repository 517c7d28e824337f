/*
 * Creates RuleSectionUseCase objects for dependency injection from a RecordDao, a StatusDao and a
 * CoroutineDispatcher, each held as a provider.
 */
package app.usecase;

import app.repository.RecordDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for RuleSectionUseCase; every get() returns a newly constructed instance.
 */
public final class StoreHandlerFactory implements Factory<RuleSectionUseCase> {
  /**
   * Storing providers rather than values defers obtaining the RecordDao until get() runs, and lets
   * each call see the provider's current binding.
   */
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
  public RuleSectionUseCase get() {
    // Arguments follow the RuleSectionUseCase constructor: RecordDao, StatusDao, dispatcher.
    return new RuleSectionUseCase(storeProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
