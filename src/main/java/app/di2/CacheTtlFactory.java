/*
 * Supplies a newly built ItemCache with the value 3600000L on each request, after Dagger's null
 * check; get ignores the module field.
 */
package app.di2;

import app.cache.ItemCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheTtlFactory implements Factory<ItemCache<?>> {
  public final CacheModule module;

  public CacheTtlFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public ItemCache<?> get() {
    return Preconditions.checkNotNullFromProvides(new ItemCache<>(3600000L));
  }
}
