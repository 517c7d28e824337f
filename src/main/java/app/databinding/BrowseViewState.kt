/*
 * Implements ViewBinding as a plain holder. It does no inflating or lookups of its own, so whoever
 * builds it must pass views already found in one inflated fragment_browse tree. Nullable
 * parameters take null where a variant lacks that view, and readers must check them before use.
 */
package app.databinding

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.material.appbar.MaterialToolbar

/**
 * View binding of fragment_browse, built by the browse screen's BindingInflater; the nullable views
 * are absent from some layout variants.
 */
class BrowseViewState(
    private val rootView: LinearLayoutCompat,
    val additionalContentRv: RecyclerView,
    val clarificationsItemCard: TitleCardBinding,
    val comiteeItemCard: TitleCardBinding,
    val contentView: NestedScrollView?,
    val definitionsItemCard: TitleCardBinding,
    val expertModeRulesFinderItemCard: BrowseCardBinding?,
    val randaIcon: ImageView?,
    val rulesAmateurItemCard: TitleCardBinding,
    val rulesFinderItemCard: BrowseCardBinding,
    val rulesItemCard: BrowseCardBinding,
    val surveyEntryPoint: TitleCardBinding,
    val toolbar: MaterialToolbar?,
    val toolbarTitleTextView: TextView?,
) : ViewBinding {
    /**
     * getRoot narrows the return type to LinearLayoutCompat, so callers need no cast.
     */
    override fun getRoot(): LinearLayoutCompat = rootView
}
