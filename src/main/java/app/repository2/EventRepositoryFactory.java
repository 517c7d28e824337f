/*
 * Builds a new RulesViewModel on each get, passing the RulesUseCase the provider supplies at that
 * moment; the factory keeps no instance.
 */
package app.repository2;

import app.usecase.RulesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EventRepositoryFactory implements Factory<RulesViewModel> {
  public final Provider<RulesUseCase> repositoryProvider;

  public EventRepositoryFactory(Provider<RulesUseCase> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RulesViewModel get() {
    return new RulesViewModel(repositoryProvider.get());
  }
}
