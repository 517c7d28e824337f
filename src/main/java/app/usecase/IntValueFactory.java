/*
 * Dagger factory that builds a new VersionConfig on every get() call from one value of an Integer
 * provider and one of a CountSource provider.
 */
package app.usecase;

import app.repository.CountSource;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class IntValueFactory implements Factory {
  public final Provider<Integer> intProvider;

  public final Provider<CountSource> valueProvider;

  public IntValueFactory(Provider<Integer> intProvider, Provider<CountSource> valueProvider) {
    this.intProvider = intProvider;
    this.valueProvider = valueProvider;
  }

  @Override
  public Object get() {
    // intValue() unboxes the provided Integer, so a null from intProvider throws
    // NullPointerException here.
    return new VersionConfig(intProvider.get().intValue(), valueProvider.get());
  }
}
