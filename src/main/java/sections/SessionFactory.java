/*
 * Dagger factory that creates a SectionsViewModel on each get, handing it a RuleSearchUseCase
 * taken from the provider at call time.
 */
package sections;

import app.usecase.RuleSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionFactory implements Factory {
    public final Provider<RuleSearchUseCase> ruleSearchUseCaseProvider;

    public SessionFactory(Provider<RuleSearchUseCase> ruleSearchUseCaseProvider) {
        this.ruleSearchUseCaseProvider = ruleSearchUseCaseProvider;
    }

	@Override
	public Object get() {
        return new SectionsViewModel(this.ruleSearchUseCaseProvider.get());
    }
}
