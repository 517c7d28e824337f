package app.usecase;

import app.repository.QueryDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for GatewayHandler; each get() creates a new instance from QueryDao, StatusDao
 * and dispatcher.
 */
public final class GatewayHandlerFactory implements Factory<GatewayHandler> {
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
  public GatewayHandler get() {
    // Order must match the GatewayHandler constructor.
    return new GatewayHandler(gatewayProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
