/*
 * Dagger factory for ExpertModeViewModel that receives four settings use cases through providers
 * and builds a new view model on each get().
 */
package app.expertmode;

import app.usecase.ObserveSettingsUseCase;
import app.usecase.SettingsFlowUseCase;
import app.usecase.SettingsUseCase2;
import app.usecase.UpdateSettingsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PlayerFactory implements Factory<ExpertModeViewModel> {
  public final Provider<SettingsUseCase2> playerProvider;

  public final Provider<UpdateSettingsUseCase> clockProvider;

  public final Provider<ObserveSettingsUseCase> trackProvider;

  public final Provider<SettingsFlowUseCase> stateProvider;

  public PlayerFactory(Provider<SettingsUseCase2> playerProvider,
      Provider<UpdateSettingsUseCase> clockProvider,
      Provider<ObserveSettingsUseCase> trackProvider,
      Provider<SettingsFlowUseCase> stateProvider) {
    this.playerProvider = playerProvider;
    this.clockProvider = clockProvider;
    this.trackProvider = trackProvider;
    this.stateProvider = stateProvider;
  }

  @Override
  public ExpertModeViewModel get() {
    // Fields map to parameters by position: playerProvider gives SettingsUseCase2, clockProvider
    // UpdateSettingsUseCase, trackProvider ObserveSettingsUseCase and stateProvider
    // SettingsFlowUseCase.
    return new ExpertModeViewModel(playerProvider.get(), clockProvider.get(), trackProvider.get(), stateProvider.get());
  }
}
