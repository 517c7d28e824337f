/*
 * Dagger factory for TextUseCase that combines a FlagStore provider, a TextProvider provider and a
 * CoroutineDispatcher provider into a new use case each time get() is called.
 */
package app.usecase;

import app.repository.FlagStore;
import app.translations.TextProvider;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TripleDispatcherFactoryF implements Factory {
  public final Provider<FlagStore> firstProvider;

  public final Provider<TextProvider> secondProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripleDispatcherFactoryF(Provider<FlagStore> firstProvider,
      Provider<TextProvider> secondProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Values are requested in argument order, FlagStore, then TextProvider, then the dispatcher;
    // the result is not cached, so calls give distinct instances.
    return new TextUseCase(firstProvider.get(), secondProvider.get(), dispatcherProvider.get());
  }
}
