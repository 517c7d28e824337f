/*
 * Dagger Factory that builds a VideosViewModel from one SearchVideosUseCase provider; each get
 * call asks the provider for a use case and wraps it in a new view model.
 */
package app.account;

import app.usecase.SearchVideosUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AccountFactory implements Factory<VideosViewModel> {
  public final Provider<SearchVideosUseCase> accountProvider;

  public AccountFactory(Provider<SearchVideosUseCase> accountProvider) {
    this.accountProvider = accountProvider;
  }

  @Override
  public VideosViewModel get() {
    return new VideosViewModel(accountProvider.get());
  }
}
