package app.usecase;

import app.repository.FlagStore;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Produces SettingsFlowUseCase from a FlagStore and a dispatcher only; no StatusDao is involved. New
 * instance per get().
 */
public final class ResolverDispatcherFactory implements Factory<SettingsFlowUseCase> {
  public final Provider<FlagStore> resolverProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ResolverDispatcherFactory(Provider<FlagStore> resolverProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.resolverProvider = resolverProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public SettingsFlowUseCase get() {
    // FlagStore comes first, dispatcher second.
    return new SettingsFlowUseCase(resolverProvider.get(), dispatcherProvider.get());
  }
}
