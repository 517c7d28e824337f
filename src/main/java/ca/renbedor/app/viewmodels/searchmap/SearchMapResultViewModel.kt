/*
 * Read-only contract for one map result tile: its position on the map and its kind, an image with
 * loading and fallback placeholders, and display texts, of which the nullable ones may be absent.
 */
package ca.renbedor.app.viewmodels.searchmap

import ca.renbedor.app.service.location.Location
import com.dralanor.trikot.viewmodels.ListItemViewModel
import com.dralanor.trikot.viewmodels.resource.TrikotImageResource

interface SearchMapResultViewModel : ListItemViewModel {
    val coordinate: Location.Value
    val type: SearchMapResultType
    val imageUrl: String?
    val loadingPlaceHolder: TrikotImageResource
    val placeholderImageResource: TrikotImageResource
    val warningMessage: String?
    val title: String
    val subTitle: String
    val promotionBanner: String?
}
