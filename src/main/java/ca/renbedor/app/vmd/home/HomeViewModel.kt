/*
 * Exposes the read-only components the home screen renders, from sponsor branding and the golfer
 * search button to the feed tile list. It also has two writable fields where the view can store
 * the list's current index position and scroll offset.
 */
package ca.renbedor.app.vmd.home

import ca.renbedor.app.vmd.common.VMDBaseViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDButtonViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.VMDTextViewModel
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageResource

interface HomeViewModel : VMDBaseViewModel {

    val sponsorLabel: VMDTextViewModel
    val sponsorLogo: VMDImageResource

    val golferSearchButton: VMDButtonViewModel<ImageWithIndicatorContent>

    val welcomeLabel: VMDTextViewModel

    val tiles: VMDListViewModel<HomeFeedTile>

    var currentIndexPosition: Int

    var currentIndexScrollOffset: Int

}
