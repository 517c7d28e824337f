/*
 * Hands the firebaseApiKey string held in AppModule to Dagger, both through a static helper and
 * through the Factory get() call that delegates to it.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyFactory implements Factory {
    public final AppModule module;

    public ApiKeyFactory(AppModule module) {
        this.module = module;
    }

    /**
     * The Dagger precondition throws NullPointerException when the module's key is null, so a
     * missing key fails at injection.
     */
    public static String provideApiKey(AppModule module) {
        String firebaseApiKey = module.firebaseApiKey;
        Preconditions.checkNotNullFromProvides(firebaseApiKey);
        return firebaseApiKey;
    }

    @Override
    public Object get() {
        return provideApiKey(this.module);
    }
}
