package app.usecase;

import app.expert.Lifecycle2;
import app.repository.StatusDao;
import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Dagger factory for ObserveSurveyUseCase; each get() constructs a new instance from Lifecycle2,
 * StatusDao and dispatcher.
 */
public final class RemoteConfigSessionFactory implements Factory<ObserveSurveyUseCase> {
  public final Provider<Lifecycle2> remoteConfigProvider;

  public final Provider<StatusDao> sessionProvider;

  public final Provider<CoroutineDispatcher> dispatcherProvider;

  public RemoteConfigSessionFactory(Provider<Lifecycle2> remoteConfigProvider,
      Provider<StatusDao> sessionProvider, Provider<CoroutineDispatcher> dispatcherProvider) {
    this.remoteConfigProvider = remoteConfigProvider;
    this.sessionProvider = sessionProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ObserveSurveyUseCase get() {
    // Order must match the ObserveSurveyUseCase constructor: Lifecycle2, StatusDao, dispatcher.
    return new ObserveSurveyUseCase(remoteConfigProvider.get(), sessionProvider.get(), dispatcherProvider.get());
  }
}
