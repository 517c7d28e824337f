/*
 * Abstract base for profile screen view models: keeps the selected tab as a published property,
 * exposes it by name in the property mapping, and lets a publisher drive it or callers observe it.
 */
package ca.renbedor.app.vmd.profile

import ca.renbedor.app.vmd.common.VMDScreenViewModelImpl
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.internal.published
import org.reactivestreams.Publisher

abstract class BaseProfileViewModelImpl(
    selectedTabInitialValue: ProfileViewModel.TabType,
    cancellableManager: CancellableManager
) : VMDScreenViewModelImpl(cancellableManager), ProfileViewModel {

  private val selectedTabDelegate by lazy { published(selectedTabInitialValue, this) }

  override var selectedTab: ProfileViewModel.TabType by selectedTabDelegate

  /**
   * Extends the parent mapping with this delegate under the name selectedTab; the property and
   * this map share one lazy instance.
   */
  override val propertyMapping by lazy {
    super.propertyMapping.toMutableMap().apply {
      this["selectedTab"] = selectedTabDelegate
    }
  }

  fun bindSelectedTab(publisher: Publisher<ProfileViewModel.TabType>) {
    updatePropertyPublisher(::selectedTab, cancellableManager, publisher)
  }

  fun bind(selectedTab: Publisher<ProfileViewModel.TabType>) {
    updatePropertyPublisher(::selectedTab, cancellableManager, selectedTab)
  }

  fun publisherForSelectedTab(): Publisher<ProfileViewModel.TabType> =
    publisherForProperty(::selectedTab)
}
