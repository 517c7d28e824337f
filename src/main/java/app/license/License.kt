/*
 * Holds a license's version, app id list and optional expiry date, with Gson names for the JSON
 * fields, and moves it across Android Parcels. writeToParcel writes the version name, the id list
 * and then the date as a Serializable. CREATOR reads them back in exactly that order, so the two
 * must change together. equals and hashCode compare all three fields.
 */
package app.license

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.Date

class License(
    @SerializedName("version")
    private val version: LicenseVersion,
    @SerializedName("app_id")
    private val appId: List<String>,
    @SerializedName("expire_date")
    private val expireDate: Date?
) : Parcelable {

    /**
     * The value here is a plain constructor parameter, not a property, so it cannot be read back
     * from an entry.
     */
    enum class LicenseVersion(value: Int) {
        V1(1)
    }

    fun getAppIds(): List<String> =
        appId

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(version.name)
        out.writeStringList(appId)
        out.writeSerializable(expireDate)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is License) return false

        if (version != other.version) return false
        if (appId != other.appId) return false
        if (expireDate != other.expireDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = version.hashCode()
        result = 31 * result + appId.hashCode()
        result = 31 * result + (expireDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "License(version=$version, appId=$appId, expireDate=$expireDate)"
    }

    companion object CREATOR : Parcelable.Creator<License> {
        /**
         * valueOf throws when the stored name matches no entry, and each !! throws when the parcel
         * holds null there.
         */
        override fun createFromParcel(parcel: Parcel) = License(
            version = LicenseVersion.valueOf(parcel.readString()!!),
            appId = parcel.createStringArrayList()!!,
            expireDate = parcel.readSerializable() as Date?
        )

        override fun newArray(size: Int): Array<License?> {
            return arrayOfNulls(size)
        }
    }
}
