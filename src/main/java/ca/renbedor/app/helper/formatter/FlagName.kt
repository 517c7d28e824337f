/*
 * Maps a region code to a flag asset name. The UK nation subcodes get their own assets, and every
 * other code uses its first two letters, so "CA-QC" gives "flag_ca".
 */
package ca.renbedor.app.helper.formatter

fun String.toFlagAssetName(): String =
    when (this.lowercase()) {
        "gb-cym", "gb-wls" -> "flag_gb_wls"
        "gb-eng" -> "flag_gb_eng"
        "gb-nir" -> "flag_gb_nir"
        "gb-sct" -> "flag_gb_sct"
        else -> "flag_${this.lowercase().take(2)}"
    }
