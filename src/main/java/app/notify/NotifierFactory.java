/*
 * Dagger Factory that builds the view model from one RuleLookupUseCase provider; the provider is
 * queried only inside get, once per call, so each call yields a new view model.
 */
package app.notify;

import app.usecase.RuleLookupUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NotifierFactory implements Factory<VeldeNixViewModel> {
  public final Provider<RuleLookupUseCase> reporterProvider;

  public NotifierFactory(Provider<RuleLookupUseCase> reporterProvider) {
    this.reporterProvider = reporterProvider;
  }

  @Override
  public VeldeNixViewModel get() {
    return new VeldeNixViewModel(reporterProvider.get());
  }
}
