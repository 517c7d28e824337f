/*
 * Dagger module with one shared instance; it declares no provider methods.
 */
package app.di;

import dagger.Module;

@Module
public final class CoreModule {
    public static final CoreModule INSTANCE = new CoreModule();
}
