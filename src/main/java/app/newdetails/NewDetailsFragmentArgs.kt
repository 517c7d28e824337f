/*
 * Converts the single code name navigation argument between a Bundle, under the "codename" key,
 * and a typed value that defaults to empty.
 */
package app.newdetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class NewDetailsFragmentArgs(val codename:String = "") :
    NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("codename", this.codename)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): NewDetailsFragmentArgs {
            bundle.classLoader = NewDetailsFragmentArgs::class.java.classLoader

            val __codename : String
            if(bundle.containsKey("codename")) {
                // If the key is present but holds null, this throws rather than falling back to
                // the empty default.
                __codename = bundle.getString("codename") ?: throw IllegalArgumentException("Argument \"codename\" is marked as non-null but was passed a null value.")
            } else {
                __codename = ""
            }
            return NewDetailsFragmentArgs(__codename)
        }
    }




}
