/*
 * Dagger factory that creates a SettingsViewModel on each get, passing a TextUseCase and a
 * TextProvider taken from their providers at that point.
 */
package definitions;

import app.translations.TextProvider;
import app.usecase.TextUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DefinitionFactory implements Factory {

    public final Provider<TextUseCase> textUseCaseProvider;
    public final Provider<TextProvider> textProviderProvider;

    public DefinitionFactory(final Provider<TextUseCase> textUseCaseProvider, final Provider<TextProvider> textProviderProvider) {
        this.textUseCaseProvider = textUseCaseProvider;
        this.textProviderProvider = textProviderProvider;
    }

    @Override
    public Object get() {
        // The argument order, use case then text provider, must match the view model constructor.
        return new SettingsViewModel(this.textUseCaseProvider.get(), this.textProviderProvider.get());
    }
}
