/*
 * Each get builds a new CacheInterceptor from the amount 5 with TimeUnit.MINUTES and returns it
 * after Dagger's non-null check; get does not use the NetworkModule held here.
 */
package app.di2;

import app.session.CacheInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.concurrent.TimeUnit;

public final class CacheTimeoutFactory implements Factory<CacheInterceptor> {
  public final NetworkModule module;

  public CacheTimeoutFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public CacheInterceptor get() {
    return Preconditions.checkNotNullFromProvides(new CacheInterceptor(5, TimeUnit.MINUTES));
  }
}
