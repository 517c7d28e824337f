/*
 * Declares a header view model that exposes two title lines, a sponsor label and a sponsor logo as
 * text and image component view models.
 */
package ca.renbedor.app.vmd.more.subviewmodel

import ca.renbedor.app.vmd.common.VMDBaseViewModel

import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel

interface MoreHeaderViewModel : VMDBaseViewModel {
    val titleLine1: VMDTextViewModel
    val titleLine2: VMDTextViewModel
    val sponsorLabel: VMDTextViewModel
    val sponsorLogo: VMDImageViewModel
}
