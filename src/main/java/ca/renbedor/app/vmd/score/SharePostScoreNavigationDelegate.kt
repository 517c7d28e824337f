/*
 * Navigation delegate type for the share-score screen, with no members of its own.
 */
package ca.renbedor.app.vmd.score

import com.dralanor.trikot.viewmodels.declarative.controller.VMDNavigationDelegate

interface SharePostScoreNavigationDelegate : VMDNavigationDelegate {
}
