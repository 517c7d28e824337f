/*
 * Dagger factory that supplies the module's hostBundleId string. get() forwards to the static
 * provide method, so a component can use the binding without holding a factory instance. The field
 * is read on every call, so a later change to module.hostBundleId shows through.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Provides the module's hostBundleId (the @Named("hostBundleId") string the analytics use cases
 * tag their events with).
 */
public final class VersionNameFactory implements Factory<String> {
    public final AppModule module;

    public VersionNameFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return provideVersionName(module);
    }

    public static String provideVersionName(AppModule module) {
        String hostBundleId = module.hostBundleId;
        // Throws if hostBundleId is null when the binding is requested.
        Preconditions.checkNotNullFromProvides(hostBundleId);
        return hostBundleId;
    }
}
