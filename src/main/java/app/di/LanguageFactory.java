/*
 * Provides the SdkLanguage kept in AppModule as a Dagger binding; if that language is null, get()
 * throws NullPointerException rather than inject null.
 */
package app.di;

import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LanguageFactory implements Factory {
    public final AppModule module;

    public LanguageFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        SdkLanguage sdkLanguage = this.module.sdkLanguage;
        Preconditions.checkNotNullFromProvides(sdkLanguage);
        return sdkLanguage;
    }
}
