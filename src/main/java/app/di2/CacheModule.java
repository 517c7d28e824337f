/*
 * An empty Dagger module that declares no provider methods itself.
 */
package app.di2;

import dagger.Module;

@Module
public final class CacheModule {
}
