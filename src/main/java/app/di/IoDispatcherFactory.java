/*
 * Supplies the kotlinx IO coroutine dispatcher to Dagger; this factory reads no module state, so
 * the single instance in Holder serves all callers.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class IoDispatcherFactory implements Factory {

    /**
     * Holder idiom: the instance is created when Holder is first used, and the JVM's class
     * initialization keeps that creation thread-safe.
     */
    public static final class Holder {
        public static final IoDispatcherFactory instance = new IoDispatcherFactory();
    }

    public static CoroutineDispatcher provideIoDispatcher() {
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        Preconditions.checkNotNullFromProvides(ioDispatcher);
        return ioDispatcher;
    }

    @Override
    public Object get() {
        return provideIoDispatcher();
    }
}
