/*
 * Binds one game setup settings group and animates its row open or closed whenever the view
 * model's hidden stream emits. The first emission only sets the height, to 0 or wrap content, with
 * no animation. Hiding shrinks the height to 0 and the top margin to 1 dp. Showing measures the
 * natural height and grows from 0 to it while the margin goes from 1 dp to 16 dp. When that
 * finishes it restores wrap content and, for the second-to-last item only, scrolls the enclosing
 * scroll view to its bottom.
 */
package ca.renbedor.app.game

import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup

import androidx.core.animation.doOnEnd
import androidx.core.widget.NestedScrollView

import ca.renbedor.app.common.MarginTopAnimator
import ca.renbedor.app.common.adapter.GolfViewHolder
import ca.renbedor.app.databinding.GameSetupScoringMultipleItemBinding
import ca.renbedor.app.viewmodels.game.common.GameSetupSettingRowGroupViewModel

import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.util.animator.HeightAnimator
import com.dralanor.trikot.streams.reactive.observe

class GameSetupGroupWithSubsectionViewHolder(
    val scrollView: NestedScrollView,
    binding: GameSetupScoringMultipleItemBinding,
    private val itemCount: Int
) : GolfViewHolder<GameSetupScoringMultipleItemBinding, GameSetupSettingRowGroupViewModel>(binding) {

    /**
     * Starts out false so the first hidden value only sets the height to 0 or wrap content instead
     * of animating from the current size.
     */
    private var isVisibilityInitialized = false
    override fun bind(viewModel: GameSetupSettingRowGroupViewModel) {
        super.bind(viewModel)
        viewModel.hidden.observe(this) {
            if (isVisibilityInitialized) {
                if (it) {
                    AnimatorSet().apply {
                        duration = HEIGHT_ANIMATION_DURATION
                        playTogether(
                            HeightAnimator(
                                binding.root,
                                binding.root.height,
                                0
                            ),
                            MarginTopAnimator(
                                binding.root,
                                *intArrayOf(
                                    (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                                        ?: 0,
                                    MINIMUM_MARGIN_TOP
                                )
                            ),
                        )
                    }.start()
                } else {
                    // Evaluated when the value arrives, this matches only the second-to-last
                    // position. For example, with itemCount 5 only adapterPosition 3 qualifies.
                    val isCollapsingItem = adapterPosition == itemCount - 2
                    // The row may currently be 0 high, so it is measured at its exact width with
                    // unbounded height to learn the full content height the animation should
                    // reach.
                    binding.root.measure(
                        View.MeasureSpec.makeMeasureSpec(
                            binding.root.width,
                            View.MeasureSpec.EXACTLY
                        ),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    AnimatorSet().apply {
                        duration = HEIGHT_ANIMATION_DURATION
                        playTogether(
                            HeightAnimator(
                                binding.root,
                                0,
                                binding.root.measuredHeight
                            ).apply {
                                doOnEnd {
                                    // Resetting to wrap content lets later content changes resize
                                    // the row instead of leaving it pinned at the measured pixel
                                    // height.
                                    binding.root.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

                                    if (isCollapsingItem) {
                                        // This gives the scroll offset that lines the content's
                                        // end up with the visible bottom. For example, a child
                                        // bottom of 2000, a view height of 800 and a bottom
                                        // padding of 40 give 1240.
                                        val bottom =
                                            scrollView.getChildAt(0).bottom - scrollView.height + scrollView.paddingBottom
                                        scrollView.smoothScrollTo(0, bottom, SCROLL_ANIMATION_DURATION.toInt())
                                    }
                                }
                            },
                            MarginTopAnimator(
                                binding.root,
                                *intArrayOf(
                                    MINIMUM_MARGIN_TOP,
                                    16.dpToPx
                                )
                            ),
                        )
                    }.start()
                }
            } else {
                isVisibilityInitialized = true
                // The first emission sets the size directly, so a row that starts hidden does not
                // visibly collapse when it is bound.
                binding.root.setHeight(if (it) 0 else ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    companion object {
        private const val HEIGHT_ANIMATION_DURATION = 300L
        private const val SCROLL_ANIMATION_DURATION = 700L
        /**
         * Hidden rows keep a 1 dp top margin rather than 0, and the show animation starts from
         * this value.
         */
        private val MINIMUM_MARGIN_TOP = 1.dpToPx
    }
}
