/*
 * Asks AppModule to build a FirebaseRemoteConfig on every get() call, hands it to Dagger, and
 * rejects a null result with NullPointerException.
 */
package app.di;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RemoteConfigFactory implements Factory {
    public final AppModule module;

    public RemoteConfigFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        // This factory caches nothing, so whether callers share one instance depends only on
        // provideRemoteConfig.
        FirebaseRemoteConfig provideRemoteConfig = this.module.provideRemoteConfig();
        Preconditions.checkNotNullFromProvides(provideRemoteConfig);
        return provideRemoteConfig;
    }
}
