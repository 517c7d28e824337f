package contacts.core.util

import contacts.core.entities.NewName
import contacts.core.entities.NewPhone
import contacts.core.entities.NewRawContact
import contacts.core.entities.SimContactEntity

/**
 * Creates a [NewRawContact] from a [SimContactEntity].
 *
 * @return NewRawContact
 */
fun SimContactEntity.toNewRawContact(): NewRawContact =
        NewRawContact().apply {
            // Each SIM entry yields exactly one name and one phone, and the phone is given a null
            // first argument.
            setName(NewName(this@toNewRawContact.name))
            addPhone(NewPhone(null, number = this@toNewRawContact.number))
        }

/**
 * Creates a collection of [NewRawContact] from multiple [SimContactEntity] items.
 *
 * @return Collection of [NewRawContact]
 */
fun Collection<SimContactEntity>.toNewRawContacts(): List<NewRawContact> = map {
    it.toNewRawContact()
}

/**
 * Creates a sequence of [NewRawContact] from multiple [SimContactEntity] items.
 *
 * @return Sequence of [NewRawContact]
 */
fun Sequence<SimContactEntity>.toNewRawContacts(): Sequence<NewRawContact> = map {
    // Lazy: nothing is converted until the sequence is consumed.
    it.toNewRawContact()
}
