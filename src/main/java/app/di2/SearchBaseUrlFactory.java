package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchBaseUrlFactory implements Factory<String> {
  public final NetworkModule module;

  public SearchBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Base URL from the server setting, ending in a slash so relative endpoint paths append correctly.
    return Preconditions.checkNotNullFromProvides(RogServer.baseUrl("search"));
  }
}
