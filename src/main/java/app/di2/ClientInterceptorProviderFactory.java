/*
 * Each call constructs a fresh ApiKeyInterceptor with no arguments and returns it through
 * checkNotNullFromProvides, without touching the NetworkModule it stores.
 */
package app.di2;

import app.session.ApiKeyInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientInterceptorProviderFactory implements Factory<ApiKeyInterceptor> {
  public final NetworkModule module;

  public ClientInterceptorProviderFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public ApiKeyInterceptor get() {
    return Preconditions.checkNotNullFromProvides(new ApiKeyInterceptor());
  }
}
