/*
 * Dagger factory that builds a ViewModelFactory from a map linking each ViewModel class to a
 * provider of that view model; the map is fetched again on every get().
 */
package app.injection;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelFactory2 implements Factory<ViewModelFactory> {
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  public ViewModelFactory2(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders) {
    this.viewModelProviders = viewModelProviders;
  }

  @Override
  public ViewModelFactory get() {
    return new ViewModelFactory(viewModelProviders.get());
  }
}
