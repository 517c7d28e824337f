/*
 * Dagger Factory for NewDetailsViewModel that holds two providers and, on every get call, draws
 * one instance from each and passes both to a new view model.
 */
package app.newdetails;

import app.usecase.ResolveLinkUseCase;
import app.usecase.SearchAllUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TransferFactory implements Factory<NewDetailsViewModel> {
  public final Provider<SearchAllUseCase> logProvider;

  public final Provider<ResolveLinkUseCase> configProvider;

  public TransferFactory(Provider<SearchAllUseCase> logProvider,
      Provider<ResolveLinkUseCase> configProvider) {
    this.logProvider = logProvider;
    this.configProvider = configProvider;
  }

  @Override
  public NewDetailsViewModel get() {
    // Argument order follows the constructor: the SearchAllUseCase first, then the
    // ResolveLinkUseCase.
    return new NewDetailsViewModel(logProvider.get(), configProvider.get());
  }
}
