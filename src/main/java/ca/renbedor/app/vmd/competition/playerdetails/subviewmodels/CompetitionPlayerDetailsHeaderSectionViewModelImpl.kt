/*
 * Builds the player details header from navigation data first, then rebinds each part to a stream
 * of loaded player details. The starting values come from the navigation data or from fixed "-"
 * text, so the header shows something before the stream emits. The init block wires each component
 * to a mapped view of the same publisher. Image and flag are published delegates that
 * updatePropertyPublisher reassigns. The text, placeholder and stats components bind their own
 * content.
 */
package ca.renbedor.app.vmd.competition.playerdetails.subviewmodels

import ca.renbedor.app.helper.formatter.toFlagAssetName
import ca.renbedor.app.usecase.competition.CompetitionPlayerDetailsViewData
import ca.renbedor.app.vmd.competition.playerdetails.CompetitionPlayerDetailsNavigationData
import ca.renbedor.app.vmd.components.VMDTextPairContentIdentifiable
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.viewmodels.declarative.components.VMDImageViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDImageViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDTextViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.properties.VMDImageDescriptor
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.VMDPublishedProperty
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

class CompetitionPlayerDetailsHeaderSectionViewModelImpl(
  navigationData: CompetitionPlayerDetailsNavigationData,
  playerDetails: Publisher<CompetitionPlayerDetailsViewData>,
  cancellableManager: CancellableManager
) : VMDViewModelImpl(cancellableManager), CompetitionPlayerDetailsHeaderSectionViewModel {
  /**
   * Uses a published delegate so reassignments from the stream are reported. It starts as null
   * when the navigation data has no image URL. Otherwise it starts as a remote image that falls
   * back to the navigation placeholder.
   */
  private val imageDelegate: VMDPublishedProperty<VMDImageViewModel?> = published(
    navigationData.imageUrl?.let { VMDComponents.Image.remote(it, navigationData.imagePlaceholder, cancellableManager) },
    this
  )
  override var image: VMDImageViewModel? by imageDelegate

  override val imagePlaceholder: VMDImageViewModelImpl = VMDComponents.Image.local(navigationData.imagePlaceholder, cancellableManager)

  private val flagDelegate: VMDPublishedProperty<String> = published(navigationData.flag, this)
  override var flag: String by flagDelegate

  override val name = VMDComponents.Text.withContent(navigationData.fullName, cancellableManager)

  /**
   * Shows "-" until the player details stream emits.
   */
  override val hometown = VMDComponents.Text.withContent("-", cancellableManager)

  override val country = VMDComponents.Text.withContent("-", cancellableManager)

  /**
   * Three "-" pairs with ids "1" to "3" hold the layout until real rankings arrive. The spread
   * array is passed as varargs.
   */
  override val stats: VMDListViewModelImpl<VMDTextPairContentIdentifiable> = VMDComponents.List.of(*arrayOf(
    VMDTextPairContentIdentifiable("-", "-", "1"),
    VMDTextPairContentIdentifiable("-", "-", "2"),
    VMDTextPairContentIdentifiable("-", "-", "3")
  ),
    cancellableManager = cancellableManager
  )

  // Registers the published properties so their changes are reported by name
  override val propertyMapping: Map<String, VMDPublishedProperty<*>> by lazy {
    // Extends the base mapping instead of replacing it, so inherited properties stay registered.
    // The map is built lazily, on first access.
    super.propertyMapping.toMutableMap().also {
      it["image"] = imageDelegate
      it["flag"] = flagDelegate
    }
  }

  init {
    // Each emission replaces image with a new remote image view model built from that player's URL
    // and placeholder, or with null when the URL is missing. The cast makes map produce the
    // nullable interface type that the property expects.
    updatePropertyPublisher(
      ::image,
      cancellableManager,
      playerDetails.map { player -> player.imageUrl?.let { VMDComponents.Image.remote(it, player.placeholder, cancellableManager) } as VMDImageViewModel? }
    )

    imagePlaceholder.bindImage(playerDetails.map { VMDImageDescriptor.Local(it.placeholder) })
    updatePropertyPublisher(::flag, cancellableManager, playerDetails.map { it.countryCode.toFlagAssetName() })
    name.bindText(playerDetails.map { it.fullName })
    // A missing hometown becomes an empty string, which replaces the starting "-" instead of
    // keeping it.
    hometown.bindText(playerDetails.map { it.hometown ?: "" })
    country.bindText(playerDetails.map { it.country })

    // Null rankings are dropped, but the ids keep their original index. For example, with only
    // ranking1 and ranking3 present, the list holds two items with ids "0" and "2". Each label is
    // uppercased.
    stats.bindElements(playerDetails.map { player ->
      listOf(player.ranking1, player.ranking2, player.ranking3).mapIndexedNotNull { index, data ->
        data?.let { VMDTextPairContentIdentifiable(it.value, it.name.uppercase(), index.toString()) }
      }
    })
  }
}
