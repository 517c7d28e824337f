/*
 * Dagger factory for VideoUseCase that holds a ResultDao provider and a CoroutineDispatcher
 * provider and resolves them only when get() is called.
 */
package app.usecase;

import app.repository.ResultDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PairDispatcherFactoryK implements Factory {
  public final Provider<ResultDao> dependencyProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public PairDispatcherFactoryK(Provider<ResultDao> dependencyProvider,
      Provider<CoroutineDispatcher> dispatcherProvider) {
    this.dependencyProvider = dependencyProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public Object get() {
    // Every call constructs a new VideoUseCase; no result is stored between calls.
    return new VideoUseCase(dependencyProvider.get(), dispatcherProvider.get());
  }
}
