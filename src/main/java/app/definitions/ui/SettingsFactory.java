/*
 * Dagger factory that creates a new DefinitionsViewModel on each get, using a BooleanFlowUseCase
 * taken from its provider at that time.
 */
package app.definitions.ui;

import app.usecase.BooleanFlowUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsFactory implements Factory {

    public final Provider<BooleanFlowUseCase> booleanFlowUseCaseProvider;

    public SettingsFactory(final Provider<BooleanFlowUseCase> booleanFlowUseCaseProvider) {
        this.booleanFlowUseCaseProvider = booleanFlowUseCaseProvider;
    }

    @Override
    public Object get() {
        return new DefinitionsViewModel(this.booleanFlowUseCaseProvider.get());
    }
}
