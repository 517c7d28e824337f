/*
 * Dagger Factory that produces the view model from an ObserveLanguageUseCase provider; nothing is
 * fetched at construction, and each get call fetches one use case and builds a new view model.
 */
package app.report;

import app.usecase.ObserveLanguageUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ReportFactory implements Factory<VeldeNixViewModel> {
  public final Provider<ObserveLanguageUseCase> cacheProvider;

  public ReportFactory(Provider<ObserveLanguageUseCase> cacheProvider) {
    this.cacheProvider = cacheProvider;
  }

  @Override
  public VeldeNixViewModel get() {
    return new VeldeNixViewModel(cacheProvider.get());
  }
}
