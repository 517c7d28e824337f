/*
 * Produces the OkHttpClient built by NetworkModule.provideHttpClient from four injected parts: the
 * logging interceptor, a CacheInterceptor, an OfflineCacheInterceptor and an okhttp3 Cache. The
 * providers are resolved only inside get, so their instances are obtained on each call and the
 * factory holds nothing beyond the providers themselves.
 */
package app.di2;

import app.session.CacheInterceptor;
import app.session.OfflineCacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientWithCacheFactory implements Factory<OkHttpClient> {
  public final NetworkModule module;

  public final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public final Provider<CacheInterceptor> interceptorProvider;

  public final Provider<OfflineCacheInterceptor> networkInterceptorProvider;

  public final Provider<Cache> cacheProvider;

  public OkHttpClientWithCacheFactory(NetworkModule module,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider,
      Provider<CacheInterceptor> interceptorProvider,
      Provider<OfflineCacheInterceptor> networkInterceptorProvider,
      Provider<Cache> cacheProvider) {
    this.module = module;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.interceptorProvider = interceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public OkHttpClient get() {
    // Providers are queried left to right in argument order; if any of them throws, no client is
    // built, and a null client from the module is rejected by the non-null check.
    return Preconditions.checkNotNullFromProvides(module.provideHttpClient(loggingInterceptorProvider.get(), interceptorProvider.get(), networkInterceptorProvider.get(), cacheProvider.get()));
  }
}
