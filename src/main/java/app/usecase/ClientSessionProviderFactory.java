/*
 * Wires RuleLookupUseCase for dependency injection from a LookupDao, a StatusDao and a
 * CoroutineDispatcher, each kept as a provider and read on demand.
 */
package app.usecase;

import app.repository.LookupDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for RuleLookupUseCase; a plain factory producing a fresh instance on each
 * get() call.
 */
public final class ClientSessionProviderFactory implements Factory<RuleLookupUseCase> {
  public final Provider<LookupDao> clientProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ClientSessionProviderFactory(Provider<LookupDao> clientProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RuleLookupUseCase get() {
    // Values are fetched lazily at call time, so two get() calls may or may not share DAOs
    // depending on how those providers are scoped.
    return new RuleLookupUseCase(clientProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
