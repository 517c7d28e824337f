package ca.renbedor.app.score

import ca.renbedor.app.service.location.Location

import com.google.android.gms.maps.model.LatLng

/**
 * Drops every other field of the location value and keeps only the coordinates Maps needs.
 */
val Location.Value.latLng get() = LatLng(latitude, longitude)
