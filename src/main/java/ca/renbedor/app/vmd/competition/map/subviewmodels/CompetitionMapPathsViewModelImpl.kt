package ca.renbedor.app.vmd.competition.map.subviewmodels

import ca.renbedor.app.model.competition.CompetitionCoursePaths

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl

/**
 * Competition Map Paths View Model Implementation
 *
 */
class CompetitionMapPathsViewModelImpl(
  cancellableManager: CancellableManager,
  override val paths: CompetitionCoursePaths,
) : CompetitionMapPathsViewModel, VMDViewModelImpl(cancellableManager)
