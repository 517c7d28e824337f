package ca.renbedor.app.vmd.competition.map.subviewmodels

import ca.renbedor.app.model.competition.CompetitionCoursePaths

import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModel

/**
 * Competition Map Paths View Model
 *
 * Used for rendering Hole Path Data.
 */
interface CompetitionMapPathsViewModel : VMDViewModel {
  /**
   * Path data is handed over as it comes, with no change made here.
   */
  val paths: CompetitionCoursePaths
}
