/*
 * Dagger Factory for VideoPlayerViewModel: the constructor only keeps the VideoUseCase provider,
 * and every get call asks it for a use case and wraps that in a new view model.
 */
package app.session2;

import app.usecase.VideoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SessionHandlerFactory implements Factory<VideoPlayerViewModel> {
  public final Provider<VideoUseCase> sessionProvider;

  public SessionHandlerFactory(Provider<VideoUseCase> sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public VideoPlayerViewModel get() {
    return new VideoPlayerViewModel(sessionProvider.get());
  }
}
