// Stand-in for contacts-android's new raw contact entities: a name and phone numbers to be saved as a contact.
package contacts.core.entities

data class NewName(val displayName: String? = null)

data class NewPhone(val type: Type? = null, val number: String? = null) {
    enum class Type { HOME, MOBILE, WORK, OTHER }
}

class NewRawContact {
    var name: NewName? = null
        private set

    private val mutablePhones = mutableListOf<NewPhone>()
    val phones: List<NewPhone> get() = mutablePhones

    fun setName(name: NewName?) {
        this.name = name
    }

    fun addPhone(phone: NewPhone) {
        mutablePhones.add(phone)
    }
}
