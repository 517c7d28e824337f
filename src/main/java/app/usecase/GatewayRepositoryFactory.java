/*
 * Assembles RulesSearchUseCase objects from four data sources and a CoroutineDispatcher, each held
 * as a provider and resolved only when get() is called.
 */
package app.usecase;

import app.repository.LookupDao;
import app.repository.QueryDao;
import app.repository.SearchDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for RulesSearchUseCase; StatusDao sits third and LookupDao fourth, unlike the
 * other factories, which put StatusDao second to last.
 */
public final class GatewayRepositoryFactory implements Factory<RulesSearchUseCase> {
  public final Provider<QueryDao> gatewayProvider;

  public final Provider<SearchDao> repositoryProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<LookupDao> clientProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * Constructor parameters, fields and the get() call all share one order; keeping the three in
   * step makes adding a dependency less error-prone.
   */
  public GatewayRepositoryFactory(Provider<QueryDao> gatewayProvider,
      Provider<SearchDao> repositoryProvider, Provider<StatusDao> sessionProvider,
      Provider<LookupDao> clientProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.gatewayProvider = gatewayProvider;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RulesSearchUseCase get() {
    // Five provider lookups happen per call in field order; a failure in any provider propagates
    // and no instance is returned.
    return new RulesSearchUseCase(gatewayProvider.get(), repositoryProvider.get(), sessionProvider.get(), clientProvider.get(), dispatcherProvider.get());
  }
}
