/*
 * Drives the app the way a user would, for the tests. It logs the seed member in through AppStart,
 * waits for a navigation destination, reaches the nav host's shown fragment, hands an activity's
 * started intent to the next activity, and finds and fills the visible text fields. Every wait
 * goes through AppStart.waitUntil and every UI change ends with AppStart.idle. type depends on
 * textFields to decide which value goes into which field.
 */
package ca.renbedor.app.loginFlow

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ca.renbedor.app.R
import ca.renbedor.app.main.MainActivity
import ca.renbedor.app.start.AppStart
import com.google.android.material.textfield.TextInputLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Test helper over AppStart (the app started as Android starts it, against the local server):
 * the seed's member logged in, the screens of MainActivity's and the login flow's navigation
 * graphs, and the login flow's text fields.
 */
object AppSession {
    const val USERNAME = "alex"
    const val PASSWORD = "alex-password"

    /** The member's home: logged in through the login screen, on MainActivity with the home tab. */
    fun logInToMain(username: String = USERNAME, password: String = PASSWORD): MainActivity =
        AppStart.logIn(username, password) as MainActivity

    /** Waits until [destination] is the current one and its fragment's view is there. */
    fun waitForDestination(activity: Activity, destination: Int) {
        // Only the destination id is polled. idle is called only after the id matches, so what the
        // navigation change queued is settled before the caller touches views.
        AppStart.waitUntil { AppStart.navController(activity).currentDestination?.id == destination }
        AppStart.idle()
    }

    /** The fragment the nav host of [activity] shows. */
    fun shownFragment(activity: MainActivity): Fragment =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

    /**
     * Starts the activity of [activityClass] that [from] asked for, as the system would; what else
     * [from] started meanwhile (the system's own screens, such as the permission prompt) is let go.
     */
    fun <A : Activity> startNext(from: Activity, activityClass: Class<A>): A {
        var intent: Intent? = null
        AppStart.waitUntil {
            // Drains the queue of started intents until one names the wanted class. Intents read
            // before the match are consumed and so dropped. If none matches, the whole queue is
            // emptied and waitUntil tries again.
            intent = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == activityClass.name }
            intent != null
        }
        // setup takes the new activity through create, start and resume with the captured intent.
        return Robolectric.buildActivity(activityClass, intent).setup().get()
    }

    /** The text fields a login-flow screen shows, in their order. */
    fun textFields(activity: Activity): List<TextInputLayout> {
        val found = mutableListOf<TextInputLayout>()
        fun walk(view: View) {
            // A hidden view prunes its whole subtree, so fields inside a hidden group are never
            // listed.
            if (!view.isShown) return
            if (view is TextInputLayout) found += view
            // Children are visited depth-first in child-index order, so fields come back in the
            // order of the view tree.
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }

    /** Types [values] into the screen's text fields in order. */
    fun type(activity: Activity, vararg values: String) {
        val fields = textFields(activity)
        // Value i goes to field i, so type(a, "x", "y") fills the first two fields and leaves the
        // rest untouched. More values than fields throws IndexOutOfBoundsException.
        values.forEachIndexed { index, value -> fields[index].editText!!.setText(value) }
        AppStart.idle()
    }
}
