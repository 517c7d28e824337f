/*
 * Supplies VeldeNixUseCase instances for dependency injection by holding five providers and asking
 * each for its value only when get() runs.
 */
package app.usecase;

import app.repository.LookupDao;
import app.repository.QueryDao;
import app.repository.ResultDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for VeldeNixUseCase, which needs three DAOs plus StatusDao and a dispatcher;
 * each get() creates a new instance.
 */
public final class ClientMapperSessionFactory implements Factory<VeldeNixUseCase> {
  /**
   * Providers are stored rather than their values, so the DAOs are resolved on each get() and
   * follow whatever scope their own bindings have.
   */
  public final Provider<LookupDao> clientProvider;

  public final Provider<ResultDao> mapperProvider;

  public final Provider<QueryDao> gatewayProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ClientMapperSessionFactory(Provider<LookupDao> clientProvider,
      Provider<ResultDao> mapperProvider, Provider<QueryDao> gatewayProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.clientProvider = clientProvider;
    this.mapperProvider = mapperProvider;
    this.gatewayProvider = gatewayProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public VeldeNixUseCase get() {
    // Arguments are positional: LookupDao, ResultDao, QueryDao, StatusDao, then dispatcher; since
    // every type differs, a misordered call would not compile.
    return new VeldeNixUseCase(clientProvider.get(), mapperProvider.get(), gatewayProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
