/*
 * Receives the external user id and adds or removes tags by key.
 */
package ca.renbedor.app.service

interface OneSignalService {
    fun externalUserIdChanged(externalUserId: String?)
    fun sendTags(tags: Map<String, String>)
    fun deleteTags(tags: List<String>)
}
