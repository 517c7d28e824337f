/*
 * Produces the OkHttpClient returned by NetworkModule.provideVideosHttpClient, passing it a
 * logging interceptor and an AuthInterceptor obtained from their providers when get runs. No
 * instance is kept here, so repeated calls go through the module again, and a null result is
 * rejected by Dagger's non-null check.
 */
package app.di2;

import app.session.AuthInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientWithLoggingFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<AuthInterceptor> clientConfigProvider;

  public OkHttpClientWithLoggingFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<AuthInterceptor> clientConfigProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.clientConfigProvider = clientConfigProvider;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNullFromProvides(module.provideVideosHttpClient(loggingInterceptorProvider.get(), clientConfigProvider.get()));
  }
}
