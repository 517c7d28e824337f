/*
 * Implements AuthChecker by reading the module's isDebug field on each call, so it reports
 * authorized only while that field is true.
 */
package app.di;

import app.auth.AuthChecker;

public final class BooleanProvider implements AuthChecker {
    public final AppModule module;

    public BooleanProvider(AppModule module) {
        this.module = module;
    }

    @Override
    public boolean isAuthorized() {
        return this.module.isDebug;
    }
}
