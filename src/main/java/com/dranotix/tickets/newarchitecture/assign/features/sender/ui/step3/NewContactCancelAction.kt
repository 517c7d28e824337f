/*
 * Adapts a cancel callback into a function object that forwards each call.
 */
package com.dranotix.tickets.newarchitecture.assign.features.sender.ui.step3

internal class NewContactCancelAction(
    private val onCancel: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onCancel()
    }
}
