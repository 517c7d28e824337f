/*
 * Builds BooleanFlowUseCase objects from a SearchDao, a StatusDao and a dispatcher, each pulled
 * from its provider per call.
 */
package app.usecase;

import app.repository.SearchDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Produces BooleanFlowUseCase, not a type named after this class; a new instance is built per
 * get() call.
 */
public final class RepositorySessionFactory implements Factory<BooleanFlowUseCase> {
  public final Provider<SearchDao> repositoryProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public RepositorySessionFactory(Provider<SearchDao> repositoryProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BooleanFlowUseCase get() {
    // Nothing is cached, so each call yields a new BooleanFlowUseCase; any sharing of the DAOs
    // comes from their providers' scope.
    return new BooleanFlowUseCase(repositoryProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
