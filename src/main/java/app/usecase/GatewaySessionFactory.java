package app.usecase;

import app.repository.QueryDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for RuleSearchUseCase; get() constructs a new instance each time, with no caching in
 * this class.
 */
public final class GatewaySessionFactory implements Factory<RuleSearchUseCase> {
  public final Provider<QueryDao> gatewayProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public GatewaySessionFactory(Provider<QueryDao> gatewayProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.gatewayProvider = gatewayProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public RuleSearchUseCase get() {
    // QueryDao, StatusDao, dispatcher, matching the RuleSearchUseCase constructor.
    return new RuleSearchUseCase(gatewayProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
