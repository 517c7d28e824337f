/*
 * Loads an ImageView's picture from an image view model through Picasso once the view has been
 * measured. bind replaces a null model with a hidden fallback model, waits for the first pre-draw
 * so the view's width and height are known, then observes the model's image flow for that size and
 * hands each emitted flow to processImageFlow. processImageFlow loads the flow's URL if it has
 * one, otherwise shows its image resource, otherwise its placeholder resource. After a URL load
 * succeeds or fails, a follow-up flow from onSuccess or onError is processed the same way under a
 * fresh cancellable manager; with no follow-up, the model's imageState is set instead.
 */
package ca.renbedor.app.binding

import android.graphics.drawable.ColorDrawable
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.BindingAdapter
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.withCancellableManager
import com.dralanor.trikot.viewmodels.ImageFlow
import com.dralanor.trikot.viewmodels.ImageHeight
import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.ImageWidth
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.bindViewModel
import com.dralanor.trikot.viewmodels.mutable.MutableImageViewModel
import com.dralanor.trikot.viewmodels.properties.ImageState
import com.dralanor.trikot.viewmodels.properties.StateSelector
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource
import com.dralanor.trikot.viewmodels.resourceId
import com.dralanor.trikot.viewmodels.toIntColor
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation

object GolfImageViewModelBinder {

    /**
     * Stands in when the binding gets a null model: its image flow is a fresh behavior subject
     * created with no value, and the model is marked hidden.
     */
    private val NoImageViewModel: ImageViewModel = MutableImageViewModel { _, _ -> Publishers.behaviorSubject() }.apply { this.hidden = just(true) }

    /**
     * With requireAll false, a layout may set any subset of these attributes, so transformation
     * and placeholderScaleType can arrive as null.
     */
    @BindingAdapter(
        value = [
            "view_model",
            "lifecycleOwnerWrapper",
            "transformation",
            "placeholderScaleType"
        ],
        requireAll = false
    )
    @JvmStatic
    fun bind(
        imageView: ImageView,
        imageViewModel: ImageViewModel?,
        lifecycleOwnerWrapper: LifecycleOwnerWrapper,
        transformation: Transformation? = null,
        placeholderScaleType: ImageView.ScaleType? = null,
    ) {
        val nonNullImageViewModel = imageViewModel ?: NoImageViewModel
        // bindViewModel gets the model exactly as passed, possibly null, while the image flow
        // below always reads from nonNullImageViewModel.
        imageView.bindViewModel(imageViewModel, lifecycleOwnerWrapper)
        // Captured before any placeholder scale type is applied, so each later success or resource
        // display can put the layout's own scale type back.
        val originalScaleType = imageView.scaleType
        // The size is read on the first pre-draw because before layout the view's width and height
        // are still 0; the listener removes itself after that one call.
        OneShotPreDrawListener.add(imageView) {
            // Each emitted flow arrives paired with a CancellableManager, which processImageFlow
            // uses to own the follow-up subscriptions started for that flow.
            nonNullImageViewModel.imageFlow(ImageWidth(imageView.width), ImageHeight(imageView.height))
                .withCancellableManager()
                .observe(lifecycleOwnerWrapper.lifecycleOwner) { (cancellableManager, imageFlow) ->
                    processImageFlow(nonNullImageViewModel, imageFlow, imageView, transformation, originalScaleType, placeholderScaleType, cancellableManager)
                }
        }
    }

    /**
     * Picks one display in order of precedence: URL load, then image resource, then placeholder
     * resource. Recursive calls keep the same view, model, transformation and scale types, so only
     * the flow and its manager change from step to step.
     */
    fun processImageFlow(
        imageViewModel: ImageViewModel,
        imageFlow: ImageFlow,
        imageView: ImageView,
        transformation: Transformation?,
        originalScaleType: ImageView.ScaleType,
        placeholderScaleType: ImageView.ScaleType?,
        cancellableManager: CancellableManager
    ) {
        imageFlow.url?.let { url ->
            val placeholderResId = imageFlow.placeholderImageResource?.resourceId(imageView.context)
            imageFlow.tintColor?.let {
                // During a URL load the tint color is used as the view's background, not as a tint
                // on the loaded image.
                imageView.background = ColorDrawable(it.toIntColor())
            }
            val creator = if (placeholderResId != null) {
                // The placeholder scale type is only applied when there is a placeholder to show;
                // onSuccess, or onError when it shows a fallback drawable, restores
                // originalScaleType.
                if (placeholderScaleType != null) {
                    imageView.scaleType = placeholderScaleType
                }
                Picasso.get().load(url).placeholder(placeholderResId)
            } else {
                Picasso.get().load(url)
            }
            // RequestCreator.transform adds the transformation to the same request, so its return
            // value can be dropped.
            transformation?.let { creator.transform(it) }
            creator.into(
                imageView,
                object : Callback {
                    override fun onSuccess() {
                        imageView.scaleType = originalScaleType
                        imageFlow.onSuccess?.let { onSuccess ->
                            CancellableManagerProvider().let { cancellableManagerProvider ->
                                cancellableManager.add(cancellableManagerProvider)
                                onSuccess.subscribe(cancellableManager) {
                                    processImageFlow(
                                        imageViewModel = imageViewModel,
                                        imageFlow = it,
                                        imageView = imageView,
                                        transformation = transformation,
                                        originalScaleType = originalScaleType,
                                        placeholderScaleType = placeholderScaleType,
                                        cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
                                    )
                                }
                            }
                        } ?: run {
                            // SUCCESS is set only at the end of a chain, when the loaded flow has
                            // no onSuccess follow-up.
                            imageViewModel.imageState = ImageState.SUCCESS
                        }
                    }

                    override fun onError(e: Exception?) {
                        imageFlow.onError?.let { onError ->
                            CancellableManagerProvider().let { cancellableManagerProvider ->
                                cancellableManager.add(cancellableManagerProvider)
                                onError.subscribe(cancellableManager) {
                                    processImageFlow(
                                        imageViewModel = imageViewModel,
                                        imageFlow = it,
                                        imageView = imageView,
                                        transformation = transformation,
                                        originalScaleType = originalScaleType,
                                        placeholderScaleType = placeholderScaleType,
                                        cancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()
                                    )
                                }
                            }
                        } ?: run {
                            // Set only when there is no onError follow-up; the flow's image
                            // resource is then shown as the fallback, without the tint the
                            // resource branch below applies.
                            imageViewModel.imageState = ImageState.ERROR

                            imageFlow.imageResource?.let { imageResource ->
                                imageResource.asDrawable(imageView.context)?.let { drawable ->
                                    imageView.scaleType = originalScaleType
                                    imageView.setImageDrawable(drawable)
                                }
                            }
                        }
                    }
                }
            )
        } ?: imageFlow.imageResource?.let { imageResource ->
            if (imageResource == TrikotImageResource.none) {
                // TrikotImageResource.none clears the view rather than falling through to the
                // placeholder.
                imageView.setImageDrawable(null)
            } else {
                // If asDrawable returns null nothing is shown, yet the trailing Unit keeps this
                // branch non-null, so the placeholder branch below is still skipped.
                imageResource.asDrawable(imageView.context, imageFlow.tintColor?.let { StateSelector(it) })?.let { drawable ->
                    imageView.scaleType = originalScaleType
                    imageView.setImageDrawable(drawable)
                }
            }
            // The placeholder is only used when there is no image resource at all
            Unit
        } ?: run {
            // Reached only when the flow has neither a URL nor an image resource; the placeholder
            // is tinted the same way as an image resource.
            imageFlow.placeholderImageResource?.let { imageResource ->
                imageResource.asDrawable(imageView.context, imageFlow.tintColor?.let { StateSelector(it) })?.let { drawable ->
                    imageView.scaleType = originalScaleType
                    imageView.setImageDrawable(drawable)
                }
            }
        }
    }
}
