package app.usecase;

import app.repository.QueryDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for DetailUseCase; each get() creates a new instance from QueryDao, StatusDao
 * and dispatcher.
 */
public final class GatewayHandlerFactory implements Factory<DetailUseCase> {
  public final Provider<QueryDao> gatewayProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public GatewayHandlerFactory(Provider<QueryDao> gatewayProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.gatewayProvider = gatewayProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public DetailUseCase get() {
    // Order must match the DetailUseCase constructor.
    return new DetailUseCase(gatewayProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
