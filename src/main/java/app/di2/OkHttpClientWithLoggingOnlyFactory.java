/*
 * Produces an OkHttpClient from a NetworkModule method that receives only the logging interceptor,
 * resolved from its provider inside get; no other interceptor is injected here, and a null client
 * fails Dagger's non-null check.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientWithLoggingOnlyFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public OkHttpClientWithLoggingOnlyFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(module.provideGoogleAnalyticsHttpClient(loggingInterceptorProvider.get()));
  }
}
