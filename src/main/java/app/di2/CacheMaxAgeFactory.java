/*
 * Returns a fresh ItemCache constructed with 3600000L on every call, checked non-null for Dagger;
 * the CacheModule field goes unused by get.
 */
package app.di2;

import app.cache.ItemCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheMaxAgeFactory implements Factory<ItemCache<?>> {
  public final CacheModule module;

  public CacheMaxAgeFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public ItemCache<?> get() {
    return Preconditions.checkNotNullFromProvides(new ItemCache<>(3600000L));
  }
}
