/*
 * Creates ObserveLanguageUseCase objects on demand from a LookupDao, a StatusDao and a
 * CoroutineDispatcher, each fetched from a provider held since construction.
 */
package app.usecase;

import app.repository.LookupDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for ObserveLanguageUseCase; a fresh instance is created on every get() invocation.
 */
public final class ClientSessionFactory implements Factory<ObserveLanguageUseCase> {
  public final Provider<LookupDao> clientProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public ClientSessionFactory(Provider<LookupDao> clientProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.clientProvider = clientProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveLanguageUseCase get() {
    // Each provider's get() runs once per call, left to right; a null provider passed to the
    // constructor only surfaces here as a NullPointerException.
    return new ObserveLanguageUseCase(clientProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
