/*
 * Dagger factory that builds a new LanguageViewModel on each get, taking a LanguageFlowUseCase
 * from the provider at that moment.
 */
package app.base;

import app.usecase.LanguageFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ItemFactory implements Factory {
    public final Provider<LanguageFlowUseCase> provider;

    public ItemFactory(Provider<LanguageFlowUseCase> provider) {
        this.provider = provider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        return new LanguageViewModel(this.provider.get());
    }
}
