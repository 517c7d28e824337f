/*
 * Creates a RulesViewModel from a RuleSearchUseCase and a ResolveLinkUseCase, each taken from its
 * provider when get runs, so every call constructs a new view model.
 */
package app.rules.ui;

import app.usecase.ResolveLinkUseCase;
import app.usecase.RuleSearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenterFactory implements Factory<RulesViewModel> {
  public final Provider<RuleSearchUseCase> repositoryProvider;

  public final Provider<ResolveLinkUseCase> cacheProvider;

  public SearchPresenterFactory(Provider<RuleSearchUseCase> repositoryProvider,
      Provider<ResolveLinkUseCase> cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public RulesViewModel get() {
    // Arguments follow the constructor's order: the RuleSearchUseCase first, then the
    // ResolveLinkUseCase.
    return new RulesViewModel(repositoryProvider.get(), cacheProvider.get());
  }
}
