/*
 * Hosts SDK screens in Robolectric tests and holds the helpers those tests share. startServer
 * points the golf.server.url property at a local server, and startSdk sets up WorkManager and the
 * SDK in the test application. show builds this activity and adds a fragment to its frame, and
 * waitUntil pumps the main looper while a condition is false.
 */
package com.garmelia.android.rulesofgolf.common.presentation.quiz

import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkManager
import ca.renbedor.server.LocalServer
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.core.language.SdkLanguage
import com.garmelia.android.rulesofgolf.common.domain.RogSdk
import java.net.URI
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test host for the SDK's screens behind the licence check (which refuses the shipped file): an
 * activity holding one fragment in the SDK's navigation host, as the SDK's own hosts do once the
 * licence is valid.
 */
class RogScreenHost : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so that views inflated afterwards take this theme.
        setTheme(R.style.GolfAppTheme)
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.navigationHost })
    }

    companion object {
        /** The server replacement (one a test JVM: a later class keeps its port); from @BeforeClass. */
        fun startServer() {
            // The URL stored by an earlier class keeps its port; the first class, with no URL
            // stored yet, passes 0.
            val port = System.getProperty("golf.server.url")?.let { URI(it).port } ?: 0
            System.setProperty("golf.server.url", LocalServer.start(port))
        }

        /** The SDK as GolfApplication starts it; from @Before (needs the Robolectric application). */
        fun startSdk() {
            val context = ApplicationProvider.getApplicationContext<Context>()
            // initialize throws when WorkManager is already set up in the process, so later tests
            // skip it.
            if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().build())
            RogSdk().init(context, R.raw.randa_rog, SdkLanguage.ENGLISH)
        }

        fun show(fragment: Fragment): RogScreenHost {
            val host = Robolectric.buildActivity(RogScreenHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().add(R.id.navigationHost, fragment).commitNow()
            return host
        }

        /** Runs the main looper until [done] holds (the use cases answer on a background thread). */
        fun waitUntil(done: () -> Boolean) {
            // Fails after 30 seconds; each round runs the main thread's queued tasks, then sleeps
            // 20 ms so background work can progress.
            val end = System.currentTimeMillis() + 30_000
            while (!done()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
    }
}
