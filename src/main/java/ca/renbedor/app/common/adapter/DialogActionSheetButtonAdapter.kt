/*
 * Shows a dialog's buttons as a list, styled by each button's action-sheet style. getItemViewType
 * turns the style into a layout resource id, and onCreateViewHolder uses that id both as the
 * layout to inflate and to pick the holder class. Each holder's bind sets a click listener that
 * reports the button to the owning fragment and then closes the dialog. Holders are unbound when
 * RecyclerView recycles them.
 */
package ca.renbedor.app.common.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import ca.renbedor.app.R
import ca.renbedor.app.common.activity.DialogButtonViewHolder
import ca.renbedor.app.common.activity.ViewModelDialogFragment
import ca.renbedor.app.databinding.ActionSheetItemCancelViewBinding
import ca.renbedor.app.databinding.ActionSheetItemDestructiveViewBinding
import ca.renbedor.app.databinding.ActionSheetItemViewBinding
import ca.renbedor.app.viewmodels.dialog.ActionSheetStyle
import ca.renbedor.app.viewmodels.dialog.DialogButton
import androidx.recyclerview.widget.ListAdapter

@Deprecated("")
class DialogActionSheetButtonAdapter(private val viewModelDialogFragment: ViewModelDialogFragment)
        : ListAdapter<DialogButton, DialogButtonViewHolder<DialogButton>>(DefaultDiffUtilCallback<DialogButton>()) {

    /**
     * Holder for DEFAULT-style buttons. The destructive and cancel holders below behave the same
     * and differ only in their binding type.
     */
    class DialogActionSheetButtonViewHolder(
        binding: ActionSheetItemViewBinding,
        private val viewModelDialogFragment: ViewModelDialogFragment
    ): DialogButtonViewHolder<DialogButton>(binding) {
        override fun bind(viewModel: DialogButton) {
            super.bind(viewModel)

            itemView.setOnClickListener {
                // handleClick runs before dismiss, so the fragment gets the choice before the
                // dialog closes.
                viewModelDialogFragment.handleClick(viewModel)
                viewModelDialogFragment.dismiss()
            }
        }
    }

    class DialogActionSheetButtonDestructiveViewHolder(
        binding: ActionSheetItemDestructiveViewBinding,
        private val viewModelDialogFragment: ViewModelDialogFragment
    ): DialogButtonViewHolder<DialogButton>(binding) {
        override fun bind(viewModel: DialogButton) {
            super.bind(viewModel)

            itemView.setOnClickListener {
                viewModelDialogFragment.handleClick(viewModel)
                viewModelDialogFragment.dismiss()
            }
        }
    }

    class DialogActionSheetButtonCancelViewHolder(
        binding: ActionSheetItemCancelViewBinding,
        private val viewModelDialogFragment: ViewModelDialogFragment
    ): DialogButtonViewHolder<DialogButton>(binding) {
        override fun bind(viewModel: DialogButton) {
            super.bind(viewModel)

            itemView.setOnClickListener {
                viewModelDialogFragment.handleClick(viewModel)
                viewModelDialogFragment.dismiss()
            }
        }
    }

    /**
     * viewType holds a layout id from getItemViewType. Any id that is neither the destructive nor
     * the cancel layout falls through to the default item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, @LayoutRes viewType: Int): DialogButtonViewHolder<DialogButton> {
        val layoutInflater = LayoutInflater.from(parent.context)

        return if (viewType == R.layout.action_sheet_item_destructive_view) {
            val destructiveBinding = DataBindingUtil.inflate<ActionSheetItemDestructiveViewBinding>(layoutInflater, viewType, parent, false)

            // The !! throws if DataBindingUtil.inflate returns null, which it does when the layout
            // is not a data-binding layout.
            return DialogActionSheetButtonDestructiveViewHolder(destructiveBinding!!, viewModelDialogFragment)
        } else if (viewType == R.layout.action_sheet_item_cancel_view) {
            val cancelBinding = DataBindingUtil.inflate<ActionSheetItemCancelViewBinding>(layoutInflater, viewType, parent, false)

            return DialogActionSheetButtonCancelViewHolder(cancelBinding!!, viewModelDialogFragment)
        } else {
            val defaultBinding = DataBindingUtil.inflate<ActionSheetItemViewBinding>(layoutInflater, viewType, parent, false)

            return DialogActionSheetButtonViewHolder(defaultBinding!!, viewModelDialogFragment)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // As an expression, the when must cover every ActionSheetStyle for this to compile. For
        // example, DESTRUCTIVE yields action_sheet_item_destructive_view, and onCreateViewHolder
        // then builds a DialogActionSheetButtonDestructiveViewHolder.
        return when(getItem(position).actionSheetStyle) {
            ActionSheetStyle.DEFAULT -> R.layout.action_sheet_item_view
            ActionSheetStyle.DESTRUCTIVE -> R.layout.action_sheet_item_destructive_view
            ActionSheetStyle.CANCEL -> R.layout.action_sheet_item_cancel_view
        }
    }

    override fun onViewRecycled(holder: DialogButtonViewHolder<DialogButton>) {
        super.onViewRecycled(holder)

        // Called after the base handling each time a holder goes back to the pool, pairing with
        // the bind call in onBindViewHolder.
        holder.unbind()
    }

    override fun onBindViewHolder(holder: DialogButtonViewHolder<DialogButton>, position: Int) {
        // Each bind sets a new click listener in place of the old one, so a reused holder reports
        // the button it shows now.
        holder.bind(getItem(position))
    }
}
