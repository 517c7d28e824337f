/*
 * Gets the review prompter from the component, drives it with attach and detach calls on a plain
 * AppCompatActivity, and inspects the dialog fragment it adds under its tag. The dialog's buttons
 * are clicked in place. Its title is then read again from the same view to see the review prompt
 * turn into the feedback prompt.
 */
package com.garmelia.android.rulesofgolf.common.presentation.main

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import android.os.Looper

/**
 * Prompts: the review prompter the screens get from the component (a Browse visit attaches
 * it, a watched video detaches it) shows the review prompt; "no" turns it into the feedback prompt,
 * and once dismissed the next try waits for the prompt's delay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReviewPromptTest {

    @After
    fun tearDown() {
        ComponentHolder.component = null
    }

    @Test
    fun browseVisitThenWatchedVideoShowsTheReviewPromptOnce() {
        val component = RogScreens.start()
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val prompter = component.createSdkFacade()
        val texts = component.textProviderProvider.get()

        prompter.attachTo(activity)
        prompter.detachFrom(activity)
        // Idling the main looper lets the work queued by the attach and detach calls run before
        // the dialog is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager.findFragmentByTag("ReviewAppDialogFragmentTag") as DialogFragment
        val view = dialog.requireView()
        assertEquals(texts.getText("review_title"), view.findViewById<TextView>(R.id.advancedModeDialogTitleTv).text.toString())
        view.findViewById<TextView>(R.id.negativeButton).performClick()
        assertEquals(texts.getText("review_feedback_title"), view.findViewById<TextView>(R.id.advancedModeDialogTitleTv).text.toString())
        view.findViewById<View>(R.id.closeBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        prompter.attachTo(activity)
        prompter.detachFrom(activity)
        shadowOf(Looper.getMainLooper()).idle()
        // A null lookup shows that the second attach and detach added no dialog, the dismissed one
        // having already been removed by the idle above.
        assertNull(activity.supportFragmentManager.findFragmentByTag("ReviewAppDialogFragmentTag"))
    }
}
