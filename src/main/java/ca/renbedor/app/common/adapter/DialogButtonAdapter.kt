/*
 * Shows picker choices in a dialog, as single-choice rows or as multiple-choice rows with a
 * checkbox or a switch. getItemViewType maps each button's picker style to a layout id, and
 * onCreateViewHolder inflates that layout and picks the matching holder. In single choice, a click
 * reports the button and closes the dialog. In multiple choice, a click flips the button's
 * selected flag, keeps the control in step with it, and reports the button while the dialog stays
 * open.
 */
package ca.renbedor.app.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.DialogButtonViewHolder
import ca.renbedor.app.common.activity.ViewModelDialogFragment
import ca.renbedor.app.databinding.PickerButtonMultipleChoiceCheckboxListItemViewBinding
import ca.renbedor.app.databinding.PickerButtonMultipleChoiceSwitchListItemViewBinding
import ca.renbedor.app.databinding.PickerButtonSingleChoiceListItemViewBinding
import ca.renbedor.app.viewmodels.dialog.DialogButton
import ca.renbedor.app.viewmodels.dialog.DialogButtonPickerStyle

@Deprecated("")
class DialogButtonAdapter(private val viewModelDialogFragment: ViewModelDialogFragment)
    : ListAdapter<DialogButton, DialogButtonViewHolder<DialogButton>>(DefaultDiffUtilCallback<DialogButton>()) {

    class DialogButtonSingleChoiceViewHolder(
        binding: PickerButtonSingleChoiceListItemViewBinding,
        private val viewModelDialogFragment: ViewModelDialogFragment
    ): DialogButtonViewHolder<DialogButton>(binding) {
        override fun bind(viewModel: DialogButton) {
            super.bind(viewModel)

            itemView.setOnClickListener {
                viewModelDialogFragment.handleClick(viewModel)
                // dismissAllowingStateLoss closes the dialog even after the fragment's state has
                // been saved, where dismiss would throw.
                viewModelDialogFragment.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The row and the checkbox each have their own listener, because a tap on the checkbox goes to
     * the checkbox and does not reach the row's listener.
     */
    class DialogButtonMultipleChoiceCheckboxViewHolder(
        private val binding: PickerButtonMultipleChoiceCheckboxListItemViewBinding,
        private val viewModelDialogFragment: ViewModelDialogFragment
    ): DialogButtonViewHolder<DialogButton>(binding) {
        override fun bind(viewModel: DialogButton) {
            super.bind(viewModel)

            // The checkbox is set from the model on each bind, because a recycled view may still
            // show the state of another button.
            binding.checkBox.isChecked = viewModel.selected

            binding.root.setOnClickListener {
                // Tapping the row flips the model first and then copies it to the checkbox. For
                // example, selected false becomes true, the box is ticked, and handleClick sees
                // selected true.
                viewModel.selected = !viewModel.selected
                binding.checkBox.isChecked = viewModel.selected
                viewModelDialogFragment.handleClick(viewModel)
            }
            binding.checkBox.setOnClickListener {
                // A checkbox has already toggled itself when its click listener runs, so the model
                // copies the new state instead of flipping it.
                viewModel.selected = binding.checkBox.isChecked
                viewModelDialogFragment.handleClick(viewModel)
            }
        }
    }

    /**
     * Works like the checkbox holder, with switch2 as the control.
     */
    class DialogButtonMultipleChoiceSwitchViewHolder(
        private val binding: PickerButtonMultipleChoiceSwitchListItemViewBinding,
        private val viewModelDialogFragment: ViewModelDialogFragment
    ): DialogButtonViewHolder<DialogButton>(binding) {
        override fun bind(viewModel: DialogButton) {
            super.bind(viewModel)

            binding.switch2.isChecked = viewModel.selected

            binding.root.setOnClickListener {
                viewModel.selected = !viewModel.selected
                binding.switch2.isChecked = viewModel.selected
                viewModelDialogFragment.handleClick(viewModel)
            }
            binding.switch2.setOnClickListener {
                viewModel.selected = binding.switch2.isChecked
                viewModelDialogFragment.handleClick(viewModel)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): DialogButtonViewHolder<DialogButton> {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Any layout id other than the two matched here inflates the multiple-choice switch
        // layout.
        return if (viewType == R.layout.picker_button_single_choice_list_item_view) {
            val singleChoiceBinding = DataBindingUtil.inflate<PickerButtonSingleChoiceListItemViewBinding>(layoutInflater, viewType, parent, false)

            // The !! throws if inflate returns null for a layout without data binding.
            return DialogButtonSingleChoiceViewHolder(singleChoiceBinding!!, viewModelDialogFragment)
        } else if (viewType == R.layout.picker_button_multiple_choice_checkbox_list_item_view) {
            val multipleChoiceCheckBoxBinding = DataBindingUtil.inflate<PickerButtonMultipleChoiceCheckboxListItemViewBinding>(layoutInflater, viewType, parent, false)

            return DialogButtonMultipleChoiceCheckboxViewHolder(multipleChoiceCheckBoxBinding!!, viewModelDialogFragment)
        } else {
            val multipleChoiceSwitchBinding = DataBindingUtil.inflate<PickerButtonMultipleChoiceSwitchListItemViewBinding>(layoutInflater, viewType, parent, false)

            return DialogButtonMultipleChoiceSwitchViewHolder(multipleChoiceSwitchBinding!!, viewModelDialogFragment)
        }
    }

    override fun onViewRecycled(holder: DialogButtonViewHolder<DialogButton>) {
        super.onViewRecycled(holder)

        // Called after the base handling each time a holder is recycled, pairing with bind in
        // onBindViewHolder.
        holder.unbind()
    }

    override fun getItemViewType(position: Int): Int {
        // A null style counts as SINGLE_CHOICE. Every style other than the two named falls to the
        // switch layout.
        return when(getItem(position).style ?: DialogButtonPickerStyle.SINGLE_CHOICE) {
            DialogButtonPickerStyle.SINGLE_CHOICE -> R.layout.picker_button_single_choice_list_item_view
            DialogButtonPickerStyle.MULTIPLE_CHOICE_CHECKBOX -> R.layout.picker_button_multiple_choice_checkbox_list_item_view
            else -> R.layout.picker_button_multiple_choice_switch_list_item_view
        }
    }

    override fun onBindViewHolder(holder: DialogButtonViewHolder<DialogButton>, position: Int) {
        // Each bind replaces the listeners, so the lambdas always refer to the button at this
        // position.
        holder.bind(getItem(position))
    }
}
