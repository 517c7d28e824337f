/*
 * Hosts one fragment, chosen by an enum ordinal carried in the launching intent, in a single
 * container. start() writes the ordinal of the requested FragmentKind into the argument bundle and
 * launches the activity. onCreate first copies dependencies from the app component into the base
 * class fields, then calls super. Only on first creation does it read the ordinal back, drop it
 * from the extras and add the matching fragment with the remaining extras as its arguments.
 * Callers and this activity must share the same FragmentKind entry order, since only the index
 * travels.
 */
package com.garmelia.android.rulesofgolf.common.presentation.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.add
import androidx.fragment.app.commit
import app.base.BaseActivity
import app.base.FragmentKind
import app.databinding.FragmentContainerBinding2
import app.definitions.ui.DefinitionsListFragment
import app.di.AppComponent
import app.di.ComponentHolder
import app.repository2.ClarificationsFragment
import app.rules.ui.RuleInfoFragment
import com.garmelia.android.rulesofgolf.common.R
import com.garmelia.android.rulesofgolf.common.presentation.quiz.difficulty.QuizDifficultyFragment
import definitioninfo.DefinitionInfoFragment
import rules.list.RulesListFragment
import veldenix.VeldeNixFragment

class FragmentContainerActivity : BaseActivity() {

    private val navigationDirection: FragmentKind? by lazy {
        when (intent) {
            null -> null
            else -> FragmentKind.entries[intent.getIntExtra(ARG_KEY_NAVIGATION_DIRECTION, 0)]
        }
    }

    private val binding by lazy { FragmentContainerBinding2.inflate(layoutInflater) }

    override fun createContentView(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        // The cast is to a nullable type, so without a component these four fields are simply left
        // unassigned.
        val component = ComponentHolder.component as AppComponent?
        component?.let {
            viewModelFactory = it.mapProvider.get()
            textProvider = it.textProviderProvider.get()
            analytics = it.loggerProvider.get()
            licenseChecker = it.licenseCheckerProvider.get()
        }

        // The fields are assigned first so that they are already set when BaseActivity's onCreate
        // runs.
        super.onCreate(savedInstanceState)

        // After recreation the fragment manager restores the earlier fragment, so adding again
        // here would stack a second copy in the container.
        if (savedInstanceState == null) {
            val extras = intent.extras
            // Removing the key leaves only the caller's own arguments in the bundle handed to the
            // fragment.
            extras?.remove(ARG_KEY_NAVIGATION_DIRECTION)
            // FragmentKind values not listed here, and a null direction, add nothing and leave the
            // container empty.
            when (navigationDirection) {
                FragmentKind.RulesListFragment -> {
                    supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<RulesListFragment>(R.id.fragmentContainer, args = extras)
                    }
                }

                FragmentKind.DefinitionsListFragment -> {
                    supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<DefinitionsListFragment>(R.id.fragmentContainer, args = extras)
                    }
                }

                FragmentKind.ClarificationsListFragment -> {
                    supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<ClarificationsFragment>(R.id.fragmentContainer, args = extras)
                    }
                }

                FragmentKind.QuizDifficultyFragment -> {
                    supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<QuizDifficultyFragment>(R.id.fragmentContainer, args = extras)
                    }
                }

                FragmentKind.RuleInfoFragment -> {
                    supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<RuleInfoFragment>(R.id.fragmentContainer, args = extras)
                    }
                }

                FragmentKind.DefinitionInfoFragment -> {
                    supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<DefinitionInfoFragment>(R.id.fragmentContainer, args = extras)
                    }
                }

                FragmentKind.VeldeNixDetailsFragment -> {
                    supportFragmentManager.commit {
                        setReorderingAllowed(true)
                        add<VeldeNixFragment>(R.id.fragmentContainer, args = extras)
                    }
                }

                else -> {}
            }
        }
    }

    companion object {
        private const val ARG_KEY_NAVIGATION_DIRECTION = "ARG_KEY_NAVIGATION_DIRECTION"

        fun start(context: Context, navigationDirection: FragmentKind, args: Bundle?) {
            // When args is given, the ordinal is written into the caller's own bundle; otherwise a
            // fresh bundle holds only the ordinal. For example, start(ctx, RuleInfoFragment, null)
            // sends a bundle holding just RuleInfoFragment.ordinal.
            val bundle = args?.apply {
                putInt(ARG_KEY_NAVIGATION_DIRECTION, navigationDirection.ordinal)
            } ?: Bundle().also {
                it.putInt(ARG_KEY_NAVIGATION_DIRECTION, navigationDirection.ordinal)
            }
            val starter = Intent(context, FragmentContainerActivity::class.java).putExtras(bundle)
            context.startActivity(starter)
        }
    }

}
