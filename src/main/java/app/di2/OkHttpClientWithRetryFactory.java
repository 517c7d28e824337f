/*
 * Produces an OkHttpClient from a NetworkModule client method given a logging interceptor and a
 * ClientInterceptor, both resolved per get call. It takes the same two dependency types as
 * OkHttpClientWithAuthFactory but calls a different module method; a null client fails Dagger's
 * non-null check.
 */
package app.di2;

import app.session.ClientInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientWithRetryFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<ClientInterceptor> clientConfigProvider;

  public OkHttpClientWithRetryFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ClientInterceptor> clientConfigProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(module.provideCoveoHttpClient(loggingInterceptorProvider.get(), clientConfigProvider.get()));
  }
}
