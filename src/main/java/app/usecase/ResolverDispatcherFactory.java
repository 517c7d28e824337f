package app.usecase;

import app.repository.FlagStore;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Produces CacheUseCase from a FlagStore and a dispatcher only; no StatusDao is involved. New
 * instance per get().
 */
public final class ResolverDispatcherFactory implements Factory<CacheUseCase> {
  public final Provider<FlagStore> resolverProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ResolverDispatcherFactory(Provider<FlagStore> resolverProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.resolverProvider = resolverProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CacheUseCase get() {
    // FlagStore comes first, dispatcher second.
    return new CacheUseCase(resolverProvider.get(), dispatcherProvider.get());
  }
}
