/*
 * Hosts the quiz screen. It fills its dependencies from the application component, then on first
 * creation adds a QuizFragment whose arguments are this activity's intent extras. Callers build
 * the intent through createIntent, so the keys written there are the ones the fragment receives.
 */
package com.garmelia.android.rulesofgolf.common.presentation.quiz

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.databinding.FragmentHostBinding
import app.di.AppComponent
import app.di.ComponentHolder
import app.model.Quiz
import app.quiz.QuizFragment
import com.garmelia.android.rulesofgolf.common.R

class QuizActivity : BaseActivity() {

    private val binding by lazy { FragmentHostBinding.inflate(layoutInflater, null, false) }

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
        // The dependencies are assigned before super.onCreate so they are already set when the
        // base class's onCreate runs. If the component is null they stay unassigned.
        super.onCreate(savedInstanceState)
        // On recreation the FragmentManager restores the existing fragment, so adding only when
        // there is no saved state keeps a second QuizFragment out of the container.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add<QuizFragment>(R.id.navigationHost, args = intent.extras)
            }
        }
    }

    companion object {
        fun createIntent(context: Context, quizType: Quiz.QuizType?, numberOfQuestions: Int?, featuredQuizTitle: String?): Intent {
            return Intent(context, QuizActivity::class.java).apply {
                putExtra("quizType", quizType)
                putExtra("numberOfQuestions", numberOfQuestions)
                putExtra("featuredQuizTitle", featuredQuizTitle)
            }
        }
    }
}
