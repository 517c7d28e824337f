/*
 * An abstract Dagger module whose body is empty, so it declares no bindings.
 */
package app.di2;

import dagger.Module;

@Module
public abstract class RepositoryModule {
}
