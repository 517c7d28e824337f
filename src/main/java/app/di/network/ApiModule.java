/*
 * Empty Dagger module that declares no bindings of its own.
 */
package app.di.network;

import dagger.Module;

@Module
public abstract class ApiModule {
}
