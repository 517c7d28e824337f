/*
 * Wires a LookupDao, a StatusDao and a FlagStore together with a CoroutineDispatcher into
 * ObserveVeldeNixSettingsUseCase. The constructor only stores the four providers, so none of them
 * is asked for a value until get() runs.
 */
package app.usecase;

import app.repository.FlagStore;
import app.repository.LookupDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory: every get() builds a new ObserveVeldeNixSettingsUseCase; the four providers
 * are read in argument order, with the dispatcher last.
 */
public final class QuadDispatcherFactoryC implements Factory {
  public final Provider<LookupDao> firstProvider;

  public final Provider<StatusDao> secondProvider;

  public final Provider<FlagStore> thirdProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public QuadDispatcherFactoryC(Provider<LookupDao> firstProvider,
      Provider<StatusDao> secondProvider, Provider<FlagStore> thirdProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // The return type is Object because Factory is implemented as a raw type, so the concrete use
    // case type is not visible through get(); the factory keeps no reference to the instance it
    // returns.
    return new ObserveVeldeNixSettingsUseCase(firstProvider.get(), secondProvider.get(), thirdProvider.get(), dispatcherProvider.get());
  }
}
