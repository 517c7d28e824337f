/*
 * Creates a new ItemCache with 3600000L per get call and hands it through
 * checkNotNullFromProvides; the held module plays no part.
 */
package app.di2;

import app.cache.ItemCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheStaleFactory implements Factory<ItemCache<?>> {
  public final CacheModule module;

  public CacheStaleFactory(CacheModule module) {
    this.module = module;
  }

  @Override
  public ItemCache<?> get() {
    return Preconditions.checkNotNullFromProvides(new ItemCache<>(3600000L));
  }
}
