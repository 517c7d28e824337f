/*
 * Inflates the browse screen layout and gathers its child views into a BrowseViewState. It is a
 * function from LayoutInflater to that state, so a fragment can hand it over as its binding
 * inflater. Views the state needs are looked up one by one, and a missing one throws a
 * NullPointerException that names its resource. Optional views are passed on as null. The root
 * view is cast to LinearLayoutCompat.
 */
package com.garmelia.android.rulesofgolf.common.presentation.browse

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.databinding.BrowseCardBinding
import app.databinding.BrowseViewState
import app.databinding.TitleCardBinding
import com.google.android.material.appbar.MaterialToolbar
import com.garmelia.android.rulesofgolf.common.R

object BindingInflater: (LayoutInflater) -> BrowseViewState {
    override fun invoke(layoutInflater: LayoutInflater): BrowseViewState {
        // inflate views from xml
        val fragmentBrowse: Int = R.layout.fragment_browse
        // With a null parent and attachToRoot false, the inflated root stays detached, and the
        // caller decides where it goes.
        val view: View = layoutInflater.inflate(fragmentBrowse,null, false)
        // views
        var id: Int = R.id.additionalContentRv
        // findChildViewById returns null when no child has this id, and the elvis block then
        // throws with the full resource name, which has the form package:id/entry.
        val additionalContentRv: RecyclerView = ViewBindings.findChildViewById(view, id) ?: run {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        id = R.id.clarificationsItemCard
        val clarificationsItemView: View = ViewBindings.findChildViewById(view, id) ?: run {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        // The card is an included layout, so it gets bound to its own TitleCardBinding.
        val clarificationsItemCard: TitleCardBinding = TitleCardBinding.bind(
            clarificationsItemView
        )
        id = R.id.comiteeItemCard
        val comiteeItemView: View = ViewBindings.findChildViewById(view, id) ?: run {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val comiteeItemCard: TitleCardBinding = TitleCardBinding.bind(comiteeItemView)
        id = R.id.contentView
        // Optional view: a missing one is passed as null rather than failing, and it does not
        // throw.
        val contentView: NestedScrollView? = ViewBindings.findChildViewById(view, id)
        id = R.id.definitionsItemCard
        val definitionsItemView: View = ViewBindings.findChildViewById(view, id) ?: run {
            val missingId: String = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(missingId))
        }
        val definitionsItemCard: TitleCardBinding = TitleCardBinding.bind(
            definitionsItemView
        )
        id = R.id.expertModeRulesFinderItemCard
        val expertModeRulesFinderItemCardView: View? = ViewBindings.findChildViewById(view, id)
        // The expert mode card is bound only if it was found, and otherwise the state holds null.
        val expertModeRulesFinderItemCard = if (expertModeRulesFinderItemCardView != null) BrowseCardBinding.bind(expertModeRulesFinderItemCardView) else null
        id = R.id.randaIcon
        val randaIcon: ImageView? = ViewBindings.findChildViewById(view, id)
        id = R.id.rulesAmateurItemCard
        val rulesAmateurItemCard = ViewBindings.findChildViewById<View>(view, id)
        // Each remaining required view is checked in a nested if. Any null leaves the whole chain
        // and reaches the throw below, with id still set to that view's id.
        if (rulesAmateurItemCard != null) {
            val rulesAmateurItemCard: TitleCardBinding = TitleCardBinding.bind(
                rulesAmateurItemCard
            )
            // id must be updated before each lookup, or a failure here would be reported under the
            // previous view's name.
            id = R.id.rulesFinderItemCard
            val rulesFinderItemCard = ViewBindings.findChildViewById<View>(view, id)
            if (rulesFinderItemCard != null) {
                val rulesFinderItemCard: BrowseCardBinding = BrowseCardBinding.bind(
                    rulesFinderItemCard
                )
                id = R.id.rulesItemCard
                val rulesItemCard = ViewBindings.findChildViewById<View>(view, id)
                if (rulesItemCard != null) {
                    val rulesItemCard: BrowseCardBinding = BrowseCardBinding.bind(
                        rulesItemCard
                    )
                    id = R.id.surveyEntryPoint
                    val surveyEntryPoint = ViewBindings.findChildViewById<View>(view, id)
                    if (surveyEntryPoint != null) {
                        val surveyEntryPoint: TitleCardBinding = TitleCardBinding.bind(
                            surveyEntryPoint
                        )
                        // The toolbar and its title do not touch id, because they are optional and
                        // never reach the throw.
                        val toolbar: MaterialToolbar? = ViewBindings.findChildViewById(view, R.id.toolbar)
                        val toolbarTitleTextView: TextView? =
                            ViewBindings.findChildViewById(view, R.id.toolbarTitleTextView)
                        // The cast throws ClassCastException if the layout root is not a
                        // LinearLayoutCompat.
                        return BrowseViewState(
                            rootView = view as LinearLayoutCompat,
                            additionalContentRv = additionalContentRv,
                            clarificationsItemCard = clarificationsItemCard,
                            comiteeItemCard = comiteeItemCard,
                            contentView = contentView,
                            definitionsItemCard = definitionsItemCard,
                            expertModeRulesFinderItemCard = expertModeRulesFinderItemCard,
                            randaIcon = randaIcon,
                            rulesAmateurItemCard = rulesAmateurItemCard,
                            rulesFinderItemCard = rulesFinderItemCard,
                            rulesItemCard = rulesItemCard,
                            surveyEntryPoint = surveyEntryPoint,
                            toolbar = toolbar,
                            toolbarTitleTextView = toolbarTitleTextView
                        )
                    }
                }
            }
        }
        // Reached only when one of the nested required lookups returned null, and id then names
        // that view.
        val missingId: String = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(missingId))
    }
}
