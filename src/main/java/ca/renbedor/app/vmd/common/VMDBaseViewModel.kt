/*
 * The contract for view models that are told when their screen appears and disappears.
 */
package ca.renbedor.app.vmd.common

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

interface VMDBaseViewModel : VMDViewModel {

    fun onAppear()

    fun onDisappear()
}
