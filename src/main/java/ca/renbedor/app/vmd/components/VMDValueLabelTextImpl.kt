package ca.renbedor.app.vmd.components

import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl

/**
 * A value and its label, each a text view model the owner keeps updating.
 */
data class VMDValueLabelTextImpl(
    override val value: VMDTextViewModelImpl,
    override val label: VMDTextViewModelImpl
) : VMDValueLabelText
