/*
 * An empty Dagger module that contributes no bindings of its own.
 */
package app.di2;

import dagger.Module;

@Module
public final class ApiModule {
}
