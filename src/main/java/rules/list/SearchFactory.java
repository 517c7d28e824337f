/*
 * Dagger factory that builds a RulesListViewModel on each get from a GetRuleUseCase and a
 * RulesUseCase2, each fetched from its provider when get runs.
 */
package rules.list;

import app.usecase.GetRuleUseCase;
import app.usecase.RulesUseCase2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchFactory implements Factory {
    public final Provider<GetRuleUseCase> getRuleUseCaseProvider;
    public final Provider<RulesUseCase2> rulesUseCase2Provider;

    public SearchFactory(Provider<GetRuleUseCase> getRuleUseCaseProvider, Provider<RulesUseCase2> rulesUseCase2Provider) {
        this.getRuleUseCaseProvider = getRuleUseCaseProvider;
        this.rulesUseCase2Provider = rulesUseCase2Provider;
    }

	@Override
	public Object get() {
        // Providers are resolved in constructor order, and this factory caches neither value.
        return new RulesListViewModel(this.getRuleUseCaseProvider.get(), this.rulesUseCase2Provider.get());
    }
}
