/*
 * Emits whether the remote config count exceeds the app's version code.
 */
package app.usecase

import kotlinx.coroutines.flow.flow

class VersionNewerLambda(private val useCase: VersionConfig) {

    operator fun invoke() = flow {
        emit(useCase.remoteConfigRepository.count() > useCase.appVersionCode)
    }
}
