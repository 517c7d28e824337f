package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MiddlewareBaseUrlFactory implements Factory<String> {
  public final NetworkModule module;

  public MiddlewareBaseUrlFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    // Constant middleware base URL; keep the trailing slash for relative path resolution.
    return Preconditions.checkNotNullFromProvides("https://middleware.app.example/");
  }
}
