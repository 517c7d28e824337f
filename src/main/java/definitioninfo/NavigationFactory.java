/*
 * Dagger factory that builds an ExplanationViewModel from a ValidateCodeUseCase and a
 * ResolveLinkUseCase, taking each from its provider when get runs.
 */
package definitioninfo;

import app.usecase.ResolveLinkUseCase;
import app.usecase.ValidateCodeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NavigationFactory implements Factory {

    public final Provider<ValidateCodeUseCase> validateCodeUseCaseProvider;
    public final Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider;

    public NavigationFactory(final Provider<ValidateCodeUseCase> validateCodeUseCaseProvider, final Provider<ResolveLinkUseCase> resolveLinkUseCaseProvider) {
        this.validateCodeUseCaseProvider = validateCodeUseCaseProvider;
        this.resolveLinkUseCaseProvider = resolveLinkUseCaseProvider;
    }

    @Override
    public Object get() {
        // Builds a new view model on every call; the argument order, validate then resolve, must
        // match its constructor.
        return new ExplanationViewModel(this.validateCodeUseCaseProvider.get(), this.resolveLinkUseCaseProvider.get());
    }
}
