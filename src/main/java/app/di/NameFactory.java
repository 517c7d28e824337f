/*
 * Provides the module's hostRogVersion string as a Dagger binding, and get() throws
 * NullPointerException if that field is null.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NameFactory implements Factory {
    public final AppModule module;

    public NameFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        String applicationVersion = this.module.hostRogVersion;
        Preconditions.checkNotNullFromProvides(applicationVersion);
        return applicationVersion;
    }
}
