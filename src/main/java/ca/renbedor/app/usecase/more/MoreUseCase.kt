/*
 * Contract for the more screen: section stream, config refresh, store-environment check.
 */
package ca.renbedor.app.usecase.more

import org.reactivestreams.Publisher

interface MoreUseCase {
    fun sectionsData(): Publisher<MoreSectionData>
    fun refresh()
    fun isStoreEnv(): Boolean
}
