package app.usecase;

import app.repository.ConfigDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for CommonSituationsFlow; no caching here, so each get() yields a distinct instance.
 */
public final class CacheSessionFactory implements Factory<CommonSituationsFlow> {
  public final Provider<ConfigDao> cacheProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public CacheSessionFactory(Provider<ConfigDao> cacheProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.cacheProvider = cacheProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public CommonSituationsFlow get() {
    // Order matters: ConfigDao, StatusDao, dispatcher, matching the CommonSituationsFlow constructor.
    return new CommonSituationsFlow(cacheProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
