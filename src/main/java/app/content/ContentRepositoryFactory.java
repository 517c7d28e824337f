/*
 * Builds a HomeMenuViewModel from an ObserveVeldeNixSettingsUseCase and a LanguagesFlow. Each get
 * call asks both providers for an instance and constructs a new view model, so the factory caches
 * nothing.
 */
package app.content;

import app.usecase.LanguagesFlow;
import app.usecase.ObserveVeldeNixSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContentRepositoryFactory implements Factory<HomeMenuViewModel> {
  public final Provider<ObserveVeldeNixSettingsUseCase> repositoryProvider;

  public final Provider<LanguagesFlow> cacheProvider;

  public ContentRepositoryFactory(Provider<ObserveVeldeNixSettingsUseCase> repositoryProvider,
      Provider<LanguagesFlow> cacheProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public HomeMenuViewModel get() {
    return new HomeMenuViewModel(repositoryProvider.get(), cacheProvider.get());
  }
}
