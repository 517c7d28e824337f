/*
 * Builds the app's service locator from an AndroidBootstrap over the Robolectric application and
 * checks that it exposes a view model controller factory and a root screen. The bootstrap's secure
 * storage is then written and read back to show it round-trips. The key store is installed first
 * because that storage encrypts with it.
 */
package ca.renbedor.app.bootstrap

import android.app.Application
import ca.renbedor.app.TestAndroidKeyStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The app's object graph is built from the Android platform services, as GolfApplication does. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BootstrapperTest {
    @Test
    fun buildsTheServiceLocatorFromTheAndroidBootstrap() {
        // Installed before the bootstrap is built so that the secure storage has an Android key
        // store to encrypt with in the test JVM.
        TestAndroidKeyStore.install()
        val bootstrap = AndroidBootstrap(RuntimeEnvironment.getApplication())

        val serviceLocator = Bootstrapper.createServiceLocator(bootstrap)

        assertNotNull(serviceLocator.viewModelControllerFactory)
        assertNotNull(serviceLocator.applicationUseCase.applicationRootScreen)
        // The secure storage the token repository keeps the session in encrypts and reads back.
        bootstrap.secureStorage.putString("session", "token")
        // As the assertion shows, putString takes the value first and the key second. Here
        // "session" is stored under "token" and read back by that key.
        assertEquals("session", bootstrap.secureStorage.getString("token"))
    }
}
