/*
 * Gives Dagger the Context stored in AppModule and fails with NullPointerException at injection
 * time if the module holds none.
 */
package app.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
    public final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        Context context = this.module.context;
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
