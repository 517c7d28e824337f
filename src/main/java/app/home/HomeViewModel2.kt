/*
 * Holds the featured-quiz and promoted-app data for the home screen. Each load method launches a
 * collector in viewModelScope that runs the matching use case and writes Success data into a
 * MutableStateFlow, read by the UI through its StateFlow view; these coroutines are cancelled when
 * the ViewModel is cleared.
 */
package app.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.model.AppLinkData
import app.model.EntryPointData
import app.usecase.RuleListUseCase
import app.usecase.RuleSectionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class HomeViewModel2
@Inject
constructor(
    getEntryPointData: RuleSectionUseCase,
    geAppLinkData: RuleListUseCase
) : ViewModel() {
  val entryPointUseCase: RuleSectionUseCase = getEntryPointData

  val appLinkUseCase: RuleListUseCase = geAppLinkData

  // Public and mutable because the outcome collectors write it; null means there is nothing to
  // show.
  val entryPointData: MutableStateFlow<EntryPointData?> = MutableStateFlow(null)

  val entryPointFlow: StateFlow<EntryPointData?> = entryPointData

  val appLinkData: MutableStateFlow<AppLinkData?> = MutableStateFlow(null)

  val appLinkFlow: StateFlow<AppLinkData?> = appLinkData

  fun loadFeaturedQuiz() {
    viewModelScope.launch { EntryOutcomeCollector(this@HomeViewModel2).collect() }
  }

  fun loadPromotedApp() {
    viewModelScope.launch { AppLinkOutcomeCollector(this@HomeViewModel2).collect() }
  }
}
