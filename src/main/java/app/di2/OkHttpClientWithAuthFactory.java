/*
 * Produces an OkHttpClient by resolving a logging interceptor and a ClientInterceptor from their
 * providers at call time and passing both to a NetworkModule client-building method. Nothing is
 * cached here, so each get repeats the module call, and a null result fails Dagger's non-null
 * check.
 */
package app.di2;

import app.session.ClientInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientWithAuthFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<ClientInterceptor> clientConfigProvider;

  public OkHttpClientWithAuthFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ClientInterceptor> clientConfigProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(module.provideCoveoAnalyticsHttpClient(loggingInterceptorProvider.get(), clientConfigProvider.get()));
  }
}
