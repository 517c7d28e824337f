/*
 * Recolours the hole-by-hole fragment's shared header for a light background: almost-black text
 * and divider on white, with the black_40_round_button_background drawable behind the close
 * button. HoleByHoleGPSPageView calls it each time the course viewer page type is selected, and
 * its own transparent-header styling is the counterpart used for the satellite map.
 */
package ca.renbedor.app.score

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

import ca.renbedor.app.R
import ca.renbedor.app.databinding.HoleByHoleFragmentBinding

object HoleByHoleFragmentHelper {

    fun configureWhiteHeader(
        binding: HoleByHoleFragmentBinding,
        resources: Resources,
        context: Context
    ) {
        binding.header.handicap.setTextColor(resources.getColor(R.color.almostBlack, null))
        binding.header.par.setTextColor(resources.getColor(R.color.almostBlack, null))
        binding.header.holeNumber.setTextColor(resources.getColor(R.color.almostBlack, null))
        binding.header.holeNumberPrefix.setTextColor(resources.getColor(R.color.almostBlack, null))
        binding.header.yardage.setTextColor(resources.getColor(R.color.almostBlack, null))
        binding.header.header.background = ColorDrawable(Color.WHITE)
        binding.header.headerInfoDivider.background =
            ColorDrawable(resources.getColor(R.color.almostBlack, null))

        // Multiplying by white leaves the icon's pixels unchanged, so this replaces the dark tint
        // that the satellite header puts on the close icon.
        binding.header.closeButton.imageView.setColorFilter(
            ContextCompat.getColor(context, R.color.white),
            PorterDuff.Mode.MULTIPLY
        )

        binding.header.closeButton.background = ResourcesCompat.getDrawable(
            resources,
            R.drawable.black_40_round_button_background,
            null
        )
    }
}
