/*
 * Produces the OkHttpClient from NetworkModule.provideMiddlewareHttpClient, supplying a logging
 * interceptor and an ApiKeyInterceptor fetched from their providers on each get. The factory adds
 * no caching of its own, so every call repeats the module call, and Dagger's non-null check throws
 * if the module returns null.
 */
package app.di2;

import app.session.ApiKeyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientWithInterceptorFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<ApiKeyInterceptor> clientConfigProvider;

  public OkHttpClientWithInterceptorFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<ApiKeyInterceptor> clientConfigProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(module.provideMiddlewareHttpClient(loggingInterceptorProvider.get(), clientConfigProvider.get()));
  }
}
