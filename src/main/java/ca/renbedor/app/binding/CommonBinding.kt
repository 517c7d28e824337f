/*
 * Binding adapters that let layout XML attach reactive view-model streams to Android views: text,
 * images, visibility, buttons and RecyclerView or ViewPager2 lists. Each adapter that takes a
 * LifecycleOwnerWrapper observes its publisher with the wrapper's lifecycleOwner, so every update
 * runs the lambda that writes to the view. List adapters send lists through the submitList
 * extension, which only reaches ListAdapter instances. The "WithLayout" variants first install a
 * GenericGolfViewModelAdapter when the view has none. The others expect an adapter to be set
 * before data arrives.
 */
package ca.renbedor.app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import ca.renbedor.app.R
import ca.renbedor.app.common.adapter.GenericGolfViewModelAdapter
import ca.renbedor.app.viewmodels.score.holebyhole.subviewmodel.HoleButtonViewModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.resDrawable
import com.dralanor.coffeeshop.extensions.setPaddingBottom
import com.dralanor.coffeeshop.extensions.setPaddingTop
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.ButtonViewModel
import com.dralanor.trikot.viewmodels.ButtonViewModelBinder
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.ListViewModel
import com.dralanor.trikot.viewmodels.ViewModel
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.bindAction
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.setDrawableBottom
import org.reactivestreams.Publisher
import kotlin.jvm.JvmStatic

object CommonBinding {
    /**
     * Three adapters share the "src" attribute: a publisher of state selectors, a publisher of
     * plain resources, and a single static resource. Which one applies depends on the type of the
     * bound expression.
     */
    @BindingAdapter("text", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindText(textView: TextView, text: Publisher<String>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        text.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            textView.text = it
        }
    }

    @BindingAdapter("src", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindImage(imageView: ImageView, image: Publisher<StateSelector<TrikotImageResource>>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        image.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // A null second argument is passed to asDrawable for every image in this object.
            imageView.setImageDrawable(it.asDrawable(imageView.context, null))
        }
    }

    @BindingAdapter("src", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindImageResource(imageView: ImageView, image: Publisher<TrikotImageResource>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        image.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            imageView.setImageDrawable(it.asDrawable(imageView.context, null))
        }
    }

    @BindingAdapter("viewModel", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindHoleButton(
        view: TextView,
        viewModel: HoleButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The cast selects the ButtonViewModel binding overload that takes no lifecycle wrapper,
        // unlike bindGreyedOutIfDisabled.
        ButtonViewModelBinder.bind(view, viewModel as ButtonViewModel)
        viewModel.checked.observe(lifecycleOwnerWrapper.lifecycleOwner) { checked ->
            view.isActivated = checked

            // A checked button gets 10dp on top and 6dp below to make room for the check drawable.
            // Unchecked resets both to 0, so toggling back restores the original layout.
            view.setPaddingTop(if (checked) 10.dpToPx else 0)
            view.setPaddingBottom(if (checked) 6.dpToPx else 0)

            // Passing null when unchecked removes the check mark, so the view never shows a stale
            // mark.
            view.setDrawableBottom(
                if (checked)
                    view.context.resDrawable(R.drawable.hole_button_check)
                else
                    null
            )
        }
    }

    @BindingAdapter("primary_button", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindPrimaryButton(
        floatingActionButton: FloatingActionButton,
        viewModel: ButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // The icon is updated from each imageResource emission. Background and click handling are
        // wired separately below.
        viewModel.imageResource.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            floatingActionButton.setImageDrawable(it.asDrawable(floatingActionButton.context, null))
        }

        floatingActionButton.bindBackground(viewModel, lifecycleOwnerWrapper)
        floatingActionButton.bindAction(viewModel, lifecycleOwnerWrapper)
    }

    @BindingAdapter("src")
    @JvmStatic
    fun bindImage(imageView: ImageView, image: TrikotImageResource) {
        imageView.setImageDrawable(
            image.asDrawable(imageView.context, null)
        )
    }

    /**
     * Forwards to the View extension of the same name, so XML can attach a view model's action
     * through the "action" attribute.
     */
    @BindingAdapter("action", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindAction(view: View, viewModel: ViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        view.bindAction(viewModel, lifecycleOwnerWrapper)
    }

    @BindingAdapter("goneIfHidden", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindGoneIfHidden(view: View, hidden: Publisher<Boolean>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // GONE rather than INVISIBLE, so a hidden view also gives up its layout space.
            // visibleIfHidden below applies the inverse mapping.
            view.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    @BindingAdapter("bindActionAndVisibility", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindActionAndVisibility(view: View, viewModel: ViewModel, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        view.bindAction(viewModel, lifecycleOwnerWrapper)

        viewModel.hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    @BindingAdapter("visibleIfHidden", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindVisibleIfHidden(view: View, hidden: Publisher<Boolean>, lifecycleOwnerWrapper: LifecycleOwnerWrapper) {
        hidden.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.visibility = if (it) View.VISIBLE else View.GONE
        }
    }

    @BindingAdapter("itemsPublisher", "lifecycleOwnerWrapper")
    @JvmStatic
    fun <T : ViewModel> bindItemsPublisher(
        view: RecyclerView,
        itemsPublisher: Publisher<List<T>>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // No adapter is created here. If view.adapter is null when a list arrives, that list is
        // dropped.
        itemsPublisher?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.adapter?.submitList(it)
        }
    }

    @BindingAdapter("itemsPublisher", "lifecycleOwnerWrapper", "itemLayout")
    @JvmStatic
    fun <T : ListItemViewModel> bindItemsPublisherWithLayout(
        view: RecyclerView,
        itemsPublisher: Publisher<List<T>>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        @LayoutRes layoutResId: Int
    ) {
        // An adapter already on the view is kept. In that case layoutResId is ignored.
        if (view.adapter == null) {
            view.adapter = GenericGolfViewModelAdapter<T>(
                lifecycleOwnerWrapper.lifecycleOwner,
                layoutMapper = { layoutResId }
            )
        }

        itemsPublisher?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.adapter?.submitList(it)
        }
    }

    @BindingAdapter("listViewModel", "lifecycleOwnerWrapper", "itemLayout")
    @JvmStatic
    fun <T : ListItemViewModel> bindListViewModelWithLayout(
        view: RecyclerView,
        listViewModel: ListViewModel<T>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        @LayoutRes layoutResId: Int
    ) {
        // The adapter is installed before delegating, so the first emission from elements has a
        // target.
        if (view.adapter == null) {
            view.adapter = GenericGolfViewModelAdapter<T>(
                lifecycleOwnerWrapper.lifecycleOwner,
                layoutMapper = { layoutResId }
            )
        }

        bindListViewModel(view, listViewModel, lifecycleOwnerWrapper)
    }

    @BindingAdapter("listViewModel", "lifecycleOwnerWrapper")
    @JvmStatic
    fun <T : ListItemViewModel> bindListViewModel(
        view: RecyclerView,
        listViewModel: ListViewModel<T>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // A null listViewModel binds nothing and leaves visibility unchanged.
        listViewModel?.let { listViewModel ->
            listViewModel.elements.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
                view.adapter?.submitList(it)
            }
            listViewModel.hidden.distinctUntilChanged().observe(lifecycleOwnerWrapper.lifecycleOwner) {
                view.visibility = if (it) View.GONE else View.VISIBLE
            }
        }
    }

    @BindingAdapter("items")
    @JvmStatic
    fun <T : ViewModel> bindItems(view: RecyclerView, list: List<T>?) {
        // Applied once per binding evaluation, with no lifecycle observation. A null list is
        // passed straight through to submitList.
        view.adapter?.submitList(list)
    }

    @BindingAdapter("items", "itemLayout", "lifecycleOwnerWrapper")
    @JvmStatic
    fun <T : ListItemViewModel> bindItemsWithLayout(
        view: RecyclerView,
        list: List<T>?,
        @LayoutRes layoutResId: Int,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        if (view.adapter == null) {
            view.adapter = GenericGolfViewModelAdapter<T>(
                lifecycleOwnerWrapper.lifecycleOwner,
                layoutMapper = { layoutResId }
            )
        }

        // Unlike bindItems, this guarantees an adapter exists before the list is submitted.
        view.adapter?.submitList(list)
    }

    @BindingAdapter("listItemPublisher", "lifecycleOwnerWrapper")
    @JvmStatic
    fun <T : ListItemViewModel> bindViewPageItems(
        view: ViewPager2,
        itemsPublisher: ListViewModel<T>?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // ViewPager2's adapter is a RecyclerView.Adapter, so the same extension applies. The pager
        // must already hold a ListAdapter, or every list is ignored.
        itemsPublisher?.elements?.distinctUntilChanged()?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.adapter?.submitList(it)
        }
        itemsPublisher?.hidden?.distinctUntilChanged()?.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            view.visibility = if (it) View.GONE else View.VISIBLE
        }
    }

    @BindingAdapter("greyedOutIfDisabled", "lifecycleOwnerWrapper")
    @JvmStatic
    fun bindGreyedOutIfDisabled(
        view: View,
        viewModel: ButtonViewModel,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper
    ) {
        // ButtonViewModelBinder still handles the usual button binding. The observer below only
        // adds a visual cue.
        ButtonViewModelBinder.bind(view, viewModel, lifecycleOwnerWrapper)
        viewModel.enabled.observe(lifecycleOwnerWrapper.lifecycleOwner) {
            // A disabled button is drawn at 40% opacity, and enabling it restores full opacity.
            view.alpha = if (it) 1.0f else 0.4f
        }
    }
}
