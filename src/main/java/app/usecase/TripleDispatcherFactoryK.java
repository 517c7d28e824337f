/*
 * Dagger factory for QuizUseCase that stores a RecordDao provider, a StatusDao provider and a
 * CoroutineDispatcher provider and combines one value of each into a new use case on every get().
 */
package app.usecase;

import app.repository.RecordDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class TripleDispatcherFactoryK implements Factory {
  public final Provider<RecordDao> firstProvider;

  public final Provider<StatusDao> secondProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public TripleDispatcherFactoryK(Provider<RecordDao> firstProvider,
      Provider<StatusDao> secondProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Arguments are evaluated in order, so RecordDao is resolved first and the dispatcher last;
    // each call yields a distinct instance.
    return new QuizUseCase(firstProvider.get(), secondProvider.get(), dispatcherProvider.get());
  }
}
