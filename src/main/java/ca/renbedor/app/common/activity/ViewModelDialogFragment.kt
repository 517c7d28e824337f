/*
 * Shows a dialog whose layout, buttons and window size all depend on the view model's style. The
 * binding is inflated lazily according to that style, and onCreateView reads the same style to
 * cast the binding and configure it. It also makes this fragment the controller's navigation
 * delegate. Clicks on dialog buttons go through handleClick, which reports to the target fragment
 * or else the activity, and then dismiss the dialog. navigateToNextPage and onDestroy only act
 * when the promotional binding is in use.
 */
package ca.renbedor.app.common.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.ViewDataBinding

import ca.renbedor.app.common.DialogFragmentListener
import ca.renbedor.app.common.adapter.DialogActionSheetButtonAdapter
import ca.renbedor.app.common.adapter.DialogButtonAdapter
import ca.renbedor.app.common.extension.setCurrentItem
import ca.renbedor.app.common.view.Button
import ca.renbedor.app.databinding.DialogActionSheetBinding
import ca.renbedor.app.databinding.DialogFragmentBinding
import ca.renbedor.app.databinding.HelpDialogFragmentBinding
import ca.renbedor.app.databinding.PickerDialogFragmentBinding
import ca.renbedor.app.databinding.PromotionalDialogFragmentBinding
import ca.renbedor.app.promotional.PromotionalDialogAdapter
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogCloseButtonStyle
import ca.renbedor.app.viewmodels.dialog.DialogNavigationDelegate
import ca.renbedor.app.viewmodels.dialog.DialogStyle
import ca.renbedor.app.viewmodels.dialog.DialogViewModel
import ca.renbedor.app.viewmodels.dialog.DialogViewModelController

import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.setHeight
import com.dralanor.coffeeshop.extensions.setWidth
import com.dralanor.coffeeshop.util.screen.DimenUtils
import com.dralanor.trikot.viewmodels.asDrawable
import com.dralanor.trikot.viewmodels.LifecycleOwnerWrapper
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

import ca.renbedor.app.R

class ViewModelDialogFragment : BaseViewModelDialogFragment<DialogNavigationDelegate, DialogViewModel>(), DialogNavigationDelegate {
    /**
     * Resolved on first access, so the controller is looked up only once per fragment instance and
     * then reused by binding, onCreateView and the click handlers.
     */
    override val viewModelController: DialogViewModelController by lazy { getViewModelController(DialogViewModelController::class) }
    /**
     * Each of the five styles maps to exactly one binding type. The casts in onCreateView depend
     * on this when and that one reading the same style value.
     */
    override val binding: ViewDataBinding by lazy {
        viewModelController.viewModel.style.run {
            when (this) {
                DialogStyle.PICKER -> PickerDialogFragmentBinding.inflate(layoutInflater)
                DialogStyle.PROMOTIONAL -> PromotionalDialogFragmentBinding.inflate(layoutInflater)
                DialogStyle.HELP -> HelpDialogFragmentBinding.inflate(layoutInflater)
                DialogStyle.ACTION_SHEET -> DialogActionSheetBinding.inflate(layoutInflater)
                DialogStyle.DEFAULT -> DialogFragmentBinding.inflate(layoutInflater)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window is made transparent so the layout's own background shows, and its title bar
        // is removed. requestFeature has to run before the dialog's content is set, which is why
        // this happens in onCreateView before the view is returned.
        dialog?.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.requestFeature(Window.FEATURE_NO_TITLE)
        }

        // Setting the delegate lets the view model call navigateToNextPage on this fragment.
        viewModelController.navigationDelegate = this

        when (viewModelController.viewModel.style) {
            DialogStyle.PICKER -> {
                val dialogBinding = binding as PickerDialogFragmentBinding
                dialogBinding.viewModel = viewModelController.viewModel
                dialogBinding.lifecycleOwner = this
                dialogBinding.lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)

                viewModelController.viewModel.bottomMention?.let {
                    dialogBinding.sponsor.bind(it.text, it.image)
                }

                // NORMAL_BOTTOM_CENTER shows the bottom close button and lets the title container
                // wrap its content. Every other close style shows the x button instead, fixes the
                // title height at 32dp and hides the separator.
                if (viewModelController.viewModel.closeButtonStyle == DialogCloseButtonStyle.NORMAL_BOTTOM_CENTER) {
                    dialogBinding.titleContainer.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

                    dialogBinding.xCloseButton.visibility = View.GONE
                    dialogBinding.closeButton.visibility = View.VISIBLE
                } else {
                    dialogBinding.closeButton.visibility = View.GONE
                    dialogBinding.xCloseButton.visibility = View.VISIBLE
                    dialogBinding.titleContainer.setHeight(32.dpToPx)
                    dialogBinding.closeButtonSeparator.visibility = View.GONE

                    dialogBinding.xCloseButton.setOnClickListener {
                        dismiss()
                    }
                }

                // The adapter is given this fragment and receives every button in the list, not
                // just the first one or two.
                dialogBinding.items.adapter = DialogButtonAdapter(this).apply {
                    submitList(viewModelController.viewModel.buttons)
                }
            }
            DialogStyle.PROMOTIONAL -> {
                // Fixes the width at 312dp, converted to pixels, and lets the height follow the
                // content.
                dialog?.window?.setLayout(312.dpToPx, ViewGroup.LayoutParams.WRAP_CONTENT)
                val dialogBinding = binding as PromotionalDialogFragmentBinding
                dialogBinding.viewModel = viewModelController.viewModel

                dialogBinding.viewPager.adapter = PromotionalDialogAdapter(requireContext(), viewModelController.viewModel.promotionalPages)
            }
            DialogStyle.HELP -> {
                val dialogBinding = binding as HelpDialogFragmentBinding
                // first() throws if the list is empty, so the HELP style needs at least one
                // button. Any buttons after the first are ignored.
                val button = viewModelController.viewModel.buttons.first()

                dialogBinding.viewModel = viewModelController.viewModel
                // fillWidthButton is always false here, so the single HELP button keeps its own
                // width.
                buildButton(dialogBinding.actionButton, button, false)

                // The click is reported before dismiss so that the listener receives the button
                // first.
                dialogBinding.actionButton.setOnClickListener {
                    handleClick(button)
                    dismiss()
                }

                dialogBinding.close.setOnClickListener {
                    dismiss()
                }
            }
            DialogStyle.ACTION_SHEET -> {
                val dialogBinding = binding as DialogActionSheetBinding
                val deviceWidth = DimenUtils.getScreenWidth(requireContext())
                // The screen width from DimenUtils is already in pixels and is passed to
                // setLayout and to the items list below as is.
                dialog?.window?.setLayout(deviceWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
                // Window attributes are fetched, given bottom gravity and assigned back, because
                // changing the fetched object alone is not applied to the window. If the dialog or
                // window is null, nothing changes.
                val params = dialog?.window?.attributes
                if (params != null) {
                    params.gravity = Gravity.BOTTOM
                }
                dialog?.window?.attributes = params
                dialogBinding.viewModel = viewModelController.viewModel
                dialogBinding.lifecycleOwner = this
                dialogBinding.lifecycleOwnerWrapper = LifecycleOwnerWrapper(this)
                // The list gets the same pixel width as the window so the sheet spans the screen.
                dialogBinding.items.setWidth(deviceWidth)
                dialogBinding.items.adapter = DialogActionSheetButtonAdapter(this).apply {
                    submitList(viewModelController.viewModel.buttons)
                }
            }
            DialogStyle.DEFAULT -> {
                // True when more than one button is not CLEAR. For example, PRIMARY with DARK
                // counts 2 and gives true, while PRIMARY with CLEAR counts 1 and gives false.
                val fillWidthButton = viewModelController.viewModel.buttons.filter { it.buttonStyle != DialogButtonStyle.CLEAR }.count() > 1
                val dialogBinding = binding as DialogFragmentBinding
                val button = viewModelController.viewModel.buttons.first()

                dialogBinding.viewModel = viewModelController.viewModel
                buildButton(dialogBinding.actionButton, button, fillWidthButton)

                dialogBinding.actionButton.setOnClickListener {
                    handleClick(button)
                    dismiss()
                }

                dialogBinding.close.setOnClickListener {
                    dismiss()
                }

                // The second button is shown only when there are exactly two buttons. With one
                // button, or with three or more, the cancel button is hidden and only the first
                // button is used.
                if (viewModelController.viewModel.buttons.size == 2) {
                    val secondButton = viewModelController.viewModel.buttons[1]

                    buildButton(dialogBinding.cancelButton, secondButton, fillWidthButton)
                    dialogBinding.cancelButton.visibility = View.VISIBLE

                    dialogBinding.cancelButton.setOnClickListener {
                        handleClick(secondButton)
                        dismiss()
                    }
                } else {
                    dialogBinding.cancelButton.visibility = View.GONE
                }
            }
        }

        return binding.root
    }

    /**
     * Sets the title and then styles the button by its buttonStyle. PRIMARY and DARK expect
     * buttonIcon to be a TrikotImageResource, because the cast fails for any other type. Both of
     * them show the icon and set width 0 only when fillWidthButton is true.
     */
    private fun buildButton(buttonBinding: Button, dialogButton: DialogButton, fillWidthButton: Boolean) {
        buttonBinding.text.setText(dialogButton.title)
        when(dialogButton.buttonStyle) {
            DialogButtonStyle.PRIMARY -> {
                buttonBinding.setBackgroundResource(R.drawable.red_button_background)
                buttonBinding.text.setTextColor(resources.getColor(R.color.white, null))

                buttonBinding.imageView.setImageDrawable((dialogButton.buttonIcon as TrikotImageResource).asDrawable(buttonBinding.context))
                buttonBinding.imageView.visibility = View.VISIBLE
                if (fillWidthButton) buttonBinding.layoutParams.width = 0
            }
            DialogButtonStyle.DARK -> {
                buttonBinding.setBackgroundResource(R.drawable.black_button_background)
                buttonBinding.text.setTextColor(resources.getColor(R.color.white, null))

                buttonBinding.imageView.setImageDrawable((dialogButton.buttonIcon as TrikotImageResource).asDrawable(buttonBinding.context))
                buttonBinding.imageView.visibility = View.VISIBLE
                if (fillWidthButton) buttonBinding.layoutParams.width = 0
            }
            // CLEAR keeps the view's default background and does not set or show an icon.
            // setTextSize with a float argument is interpreted in sp.
            DialogButtonStyle.CLEAR -> {
                buttonBinding.text.setTextColor(resources.getColor(R.color.almostBlack, null))
                buttonBinding.text.setTextSize(14F)
            }
        }
    }

    //region DialogNavigationDelegate
    override fun navigateToNextPage() {
        (binding as? PromotionalDialogFragmentBinding)?.let {
            // Moves the pager forward by one page, passing 300 to the setCurrentItem extension.
            // For any binding other than the promotional one, the safe cast yields null and
            // nothing happens.
            it.viewPager.setCurrentItem(it.viewPager.currentItem + 1, 300)
        }
    }
    //endregion

    fun handleClick(clickedButton: DialogButton) {
        // The target fragment takes precedence over the activity. If a target exists but does not
        // implement DialogFragmentListener, the click is dropped and the activity is not tried.
        if (targetFragment != null) {
            (targetFragment as? DialogFragmentListener)?.handleActionFromDialog(clickedButton)
        } else {
            (activity as? DialogFragmentListener)?.handleActionFromDialog(clickedButton)
        }
    }

    /**
     * After the base teardown, only the promotional pager's adapter is told to clean up. For the
     * other styles, the safe casts skip this step.
     */
    override fun onDestroy() {
        super.onDestroy()
        (binding as? PromotionalDialogFragmentBinding)?.let {
            (it.viewPager.adapter as? PromotionalDialogAdapter)?.onDestroy()
        }
    }
}
