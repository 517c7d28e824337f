/*
 * Dagger factory that builds a new ExpertModeRepositoryImpl on each get(), passing it whatever
 * Toggle the stored provider yields at that moment.
 */
package app.definitions.data;

import app.expert.Toggle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ControllerFactory implements Factory<ExpertModeRepositoryImpl> {
  public final Provider<Toggle> toggleProvider;

  public ControllerFactory(Provider<Toggle> toggleProvider) {
    this.toggleProvider = toggleProvider;
  }

  @Override
  public ExpertModeRepositoryImpl get() {
    return new ExpertModeRepositoryImpl(toggleProvider.get());
  }
}
