package app.usecase;

import app.repository.RecordDao;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for QuizUseCase2; get() returns a new object per call, so sharing depends on the
 * enclosing component's scoping.
 */
public final class StoreSessionFactory implements Factory<QuizUseCase2> {
  public final Provider<RecordDao> storeProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public StoreSessionFactory(Provider<RecordDao> storeProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.storeProvider = storeProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public QuizUseCase2 get() {
    // Providers are resolved in constructor order: RecordDao, StatusDao, dispatcher.
    return new QuizUseCase2(storeProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
