/*
 * Delegates each get to NetworkModule.provideLoggingInterceptor; checkNotNullFromProvides throws
 * instead of letting a null interceptor reach the graph, so the module method must return an
 * instance.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class LoggingInterceptorFactory implements Factory<HttpLoggingInterceptor> {
  public final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public HttpLoggingInterceptor get() {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
  }
}
