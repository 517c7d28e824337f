// Stand-in for contacts-android's SIM contact entities: a name and number stored on the SIM card.
package contacts.core.entities

sealed interface SimContactEntity {
    val name: String?
    val number: String?
}

/** A SIM contact read from the card. */
data class SimContact(
    val id: Long,
    override val name: String?,
    override val number: String?,
) : SimContactEntity

/** A SIM contact to be written to the card. */
data class NewSimContact(
    override var name: String? = null,
    override var number: String? = null,
) : SimContactEntity
