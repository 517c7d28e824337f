/*
 * A selectable setting row: a title, a subtitle, and an image that shows whether it is selected.
 */
package ca.renbedor.app.viewmodels.game.common

import com.dralanor.trikot.viewmodels.ImageViewModel
import com.dralanor.trikot.viewmodels.LabelViewModel
import com.dralanor.trikot.viewmodels.ListItemViewModel

interface GameSetupSettingRowViewModel : ListItemViewModel {
    val title : LabelViewModel
    val subTitle : LabelViewModel
    val selectedImage: ImageViewModel
}
