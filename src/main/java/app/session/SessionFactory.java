/*
 * Dagger factory that builds an OfflineCacheInterceptor on each get(), passing it the
 * NetworkStatusProvider that sourceProvider returns at that moment.
 */
package app.session;

import app.network.NetworkStatusProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory<OfflineCacheInterceptor> {
  public final Provider<NetworkStatusProvider> sourceProvider;

  public SessionFactory(Provider<NetworkStatusProvider> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  @Override
  public OfflineCacheInterceptor get() {
    return new OfflineCacheInterceptor(sourceProvider.get());
  }
}
