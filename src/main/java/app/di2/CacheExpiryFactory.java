/*
 * Each get builds a new ItemCache from the argument 3600000L and passes it through Dagger's
 * non-null check; get never reads the stored module.
 */
package app.di2;

import app.cache.ItemCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheExpiryFactory implements Factory<ItemCache<?>> {
  public final CacheModule module;

  public CacheExpiryFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public ItemCache<?> get() {
    return Preconditions.checkNotNullFromProvides(new ItemCache<>(3600000L));
  }
}
