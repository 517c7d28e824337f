/*
 * Shows the quiz difficulty picker in a standalone activity. After injecting dependencies from the
 * application component, it adds a QuizDifficultyFragment on first creation with the
 * show-as-dialog flag set. That flag makes the fragment offer a close action and drop its up arrow
 * and title.
 */
package com.garmelia.android.rulesofgolf.common.presentation.quiz.difficulty

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.databinding.LayoutContainerBinding
import app.di.AppComponent
import app.di.ComponentHolder
import com.garmelia.android.rulesofgolf.common.R

class QuizDifficultyDialogActivity : BaseActivity() {
    private val binding by lazy { LayoutContainerBinding.inflate(layoutInflater, null, false) }

    override fun createContentView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Manual injection from the application component
        (ComponentHolder.component as AppComponent?)?.let { component ->
            viewModelFactory = component.mapProvider.get()
            textProvider = component.textProviderProvider.get()
            analytics = component.loggerProvider.get()
            licenseChecker = component.licenseCheckerProvider.get()
        }
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the FragmentManager brings back the fragment
        // with its original arguments.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<QuizDifficultyFragment>(R.id.fragment_container_view, args = bundleOf(
                    QuizDifficultyFragment.KEY_SHOW_AS_DIALOG to true
                ))
            }
        }
    }
}
