/*
 * Returns the module's buildNumber field on each get() call.
 */
package app.di;

import dagger.internal.Factory;

public final class ObjectFactory implements Factory {
    public final AppModule module;

    public ObjectFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // Unlike the other module factories here, this one runs no null check, so a null
        // buildNumber is returned as is.
        return this.module.buildNumber;
    }
}
