package app.usecase;

import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for LanguagesFlow; every get() call constructs a fresh instance from the
 * current provider values.
 */
public final class SessionDispatcherFactory implements Factory<LanguagesFlow> {
  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public SessionDispatcherFactory(Provider<StatusDao> sessionProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public LanguagesFlow get() {
    // Argument order must match the constructor: StatusDao first, dispatcher second.
    return new LanguagesFlow(sessionProvider.get(), dispatcherProvider.get());
  }
}
