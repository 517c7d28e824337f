/*
 * Builds a new BooleanProvider around the module on each get() call, so every injection gets a
 * fresh AuthChecker that reads the same module flag.
 */
package app.di;

import app.auth.AuthChecker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BooleanProviderFactory implements Factory {
    public final AppModule module;

    public BooleanProviderFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        AppModule appModule = this.module;
        AuthChecker provideAuthChecker = new BooleanProvider(appModule);
        Preconditions.checkNotNullFromProvides(provideAuthChecker);
        return provideAuthChecker;
    }
}
