package app.usecase

import app.repository.CountSource
import javax.inject.Inject
import javax.inject.Named

/**
 * This holds the injected version code and count source that VersionNewerLambda compares.
 */
class VersionConfig @Inject constructor(
    @Named("appVersionCode") val appVersionCode: Int,
    val remoteConfigRepository: CountSource
) {
    /**
     * One value per collection: whether the remote config names a newer version (VersionNewerLambda).
     */
    operator fun invoke() = VersionNewerLambda(this)()
}
