/*
 * Dagger factory that builds a new VideoSectionViewModel on each get(), passing it the
 * VideoListUseCase that mediaProvider returns at that moment.
 */
package app.playback;

import app.usecase.VideoListUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlaybackFactory implements Factory<VideoSectionViewModel> {
  public final Provider<VideoListUseCase> mediaProvider;

  public PlaybackFactory(Provider<VideoListUseCase> mediaProvider) {
    this.mediaProvider = mediaProvider;
  }

  @Override
  public VideoSectionViewModel get() {
    return new VideoSectionViewModel(mediaProvider.get());
  }
}
