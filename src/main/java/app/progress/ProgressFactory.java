/*
 * Dagger factory that creates a VideoSectionsViewModel from four use cases, each reached through a
 * provider that is resolved on every get().
 */
package app.progress;

import app.usecase.QuickGuideUseCase;
import app.usecase.QuizUseCase;
import app.usecase.RuleSectionUseCase;
import app.usecase.SettingsUseCase2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgressFactory implements Factory<VideoSectionsViewModel> {
  public final Provider<QuickGuideUseCase> lessonProvider;

  public final Provider<QuizUseCase> userProvider;

  public final Provider<SettingsUseCase2> clockProvider;

  public final Provider<RuleSectionUseCase> storeProvider;

  public ProgressFactory(Provider<QuickGuideUseCase> lessonProvider,
      Provider<QuizUseCase> userProvider, Provider<SettingsUseCase2> clockProvider,
      Provider<RuleSectionUseCase> storeProvider) {
    this.lessonProvider = lessonProvider;
    this.userProvider = userProvider;
    this.clockProvider = clockProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public VideoSectionsViewModel get() {
    // Fields map to parameters by position: lessonProvider gives QuickGuideUseCase, userProvider
    // QuizUseCase, clockProvider SettingsUseCase2 and storeProvider RuleSectionUseCase.
    return new VideoSectionsViewModel(lessonProvider.get(), userProvider.get(), clockProvider.get(), storeProvider.get());
  }
}
