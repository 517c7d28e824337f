/*
 * Renders the competition map screen in Compose around a Google Maps MapView, and keeps the map's
 * markers, selection and walking paths in step with a competition map view model. The composables
 * stack the search page, the map, the header with its filters, an info toast, a center-to-user
 * button and the bottom cards in one Box, using zIndex to fix which one draws on top.
 * initializeMap suspends until the map is ready, then subscribes to pins, centering requests, path
 * content and kiosk zoom, and routes taps into handleMarkerClicked or unselectCurrentMarker. The
 * caller owns the camera position, the marker list and the two selection states, and the helpers
 * read and write those same objects, so the selected Marker, its identifier and the view model's
 * selectPin change together. Marker icons are drawn at once from inflated layouts, then drawn
 * again on a background thread after remote images download.
 */
package ca.renbedor.app.competition.map

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import androidx.core.graphics.ColorUtils
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import ca.renbedor.app.R
import ca.renbedor.app.common.OverlapDecorator
import ca.renbedor.app.common.compose.GolfTheme
import ca.renbedor.app.common.compose.MapHeaderShape
import ca.renbedor.app.common.compose.backgroundHeaderGradient
import ca.renbedor.app.common.compose.clickableWithAction
import ca.renbedor.app.common.compose.createMapHeaderBottomLinePath
import ca.renbedor.app.common.compose.competitionTabBarHeight
import ca.renbedor.app.common.compose.flavorSizeScale
import ca.renbedor.app.common.compose.isKiosk
import ca.renbedor.app.common.compose.NavyBlue
import ca.renbedor.app.common.compose.components.VMDBaseView
import ca.renbedor.app.common.compose.components.VMDLazyRow
import ca.renbedor.app.vmd.competition.map.BaseCompetitionMapViewModel
import ca.renbedor.app.vmd.competition.map.CompetitionMapViewModel
import ca.renbedor.app.vmd.competition.map.MapLocation
import ca.renbedor.app.vmd.competition.map.content.CompetitionMapFilterContent
import ca.renbedor.app.vmd.competition.map.content.CompetitionMapPinContent
import ca.renbedor.app.vmd.competition.map.subviewmodels.CompetitionMapCardViewModel
import ca.renbedor.app.vmd.kiosk.map.KioskMapViewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.collections.MarkerManager
import com.google.maps.android.data.Layer
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonLineStringStyle
import com.google.maps.android.ktx.awaitMap
import com.google.maps.android.ui.IconGenerator
import com.dralanor.coffeeshop.extensions.dpToPx
import com.dralanor.coffeeshop.extensions.removeAllItemDecorators
import com.dralanor.coffeeshop.extensions.resColor
import com.dralanor.coffeeshop.util.concurrent.ThreadUtil
import com.dralanor.compose.utils.statusBarPadding
import com.dralanor.trikot.streams.reactive.observe
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.observeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.extensions.subscribeAsState
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.LocalImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDButton
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDImage
import com.dralanor.trikot.viewmodels.declarative.compose.viewmodel.VMDText
import com.squareup.picasso.Picasso
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

@Composable
fun CompetitionMapView(competitionMapViewModel: CompetitionMapViewModel, mapView: MapView) {
    val viewModel by competitionMapViewModel.observeAsState()
    val systemUiController = rememberSystemUiController()
    // A transparent status bar with light icons lets the header gradient run under it;
    // statusBarPadding() is then added to the header height and paddings so content starts below
    // the bar.
    systemUiController.setStatusBarColor(Color.Transparent, darkIcons = false)
    // Defaults to hidden (true) until the publisher emits, so the map's my-location dot stays off
    // until the button is shown.
    val centerToUserButtonHidden = viewModel.centerToUserButton
        .publisherForProperty(viewModel.centerToUserButton::isHidden)
        .subscribeAsState(true)
        .value

    // awaitMap suspends until the map is ready, so the flag is applied even on a first composition
    // where the map has not loaded yet; the my-location layer is enabled exactly when the
    // center-to-user button is visible.
    val coroutineScope = CoroutineScope(Dispatchers.Main)
    coroutineScope.launch {
        mapView.awaitMap().isMyLocationEnabled = !centerToUserButtonHidden
    }

    VMDBaseView(viewModel) {
        Box(modifier = Modifier.fillMaxSize()) {
            val searchPage by viewModel.searchPage.observeAsState()
            // At zIndex 30 the search page draws above the header (3) and the toast (2), so while
            // visible it covers the map and every other layer.
            AnimatedVisibility(
                visible = !searchPage.isHidden,
                modifier = Modifier
                    .zIndex(30f)
                    .fillMaxSize(),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                CompetitionMapSearchView(searchPage)
            }
            // The factory hands back the caller's MapView, so the map placed in the layout is the
            // same object that initializeMap configures.
            AndroidView(
                factory = { mapView },
                modifier = Modifier.fillMaxSize(),
            )
            MapHeaderView(
                Modifier
                    .align(Alignment.TopCenter)
                    .zIndex(3f),
                statusBarPadding(),
                viewModel.filters,
                competitionMapViewModel,
            )
            AnimatedVisibility(
                visible = viewModel.bottomCards != null,
                modifier = Modifier.align(Alignment.BottomCenter),
            ) {
                BottomCardsContent(viewModel)
            }

            val centerToUserButtonContent by viewModel.centerToUserButton.observeAsState()
            if (!centerToUserButtonContent.isHidden) {
                // Top padding of 130dp plus the status bar puts the 56dp button's top 10dp above
                // the header's bottom edge, which sits at 140dp plus the status bar.
                VMDButton(
                    viewModel = viewModel.centerToUserButton,
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(
                            top = 130.dp + statusBarPadding(),
                            end = 20.dp,
                        )
                        .size(56.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.5f)),
                ) { imageContent ->
                    LocalImage(imageContent.image)
                }
            }

            // Composed last but given zIndex 2 inside FilterInfoToast, so it stays beneath the
            // header (zIndex 3) and appears to slide out from under it.
            FilterInfoToast(viewModel, statusBarPadding())
        }
    }
}

/**
 * Height of the header below the status bar; the header's total height and the toast's resting
 * offset are both computed from it.
 */
val competitionMapHeaderHeight = 140.dp

@Composable
private fun MapHeaderView(
    modifier: Modifier = Modifier,
    spacingTop: Dp,
    filters: VMDListViewModel<CompetitionMapFilterContent>,
    competitionMapViewModel: CompetitionMapViewModel,
) {
    // Clipping to MapHeaderShape before the gradient confines the background to that outline;
    // drawBehind then paints the path from createMapHeaderBottomLinePath in 50% white, over the
    // gradient but beneath the title, button and filters.
    val mapHeaderContainerModifier =
        modifier.fillMaxWidth().height(competitionMapHeaderHeight + spacingTop)
            .clip(shape = MapHeaderShape()).backgroundHeaderGradient()
            .drawBehind {
                val path = size.createMapHeaderBottomLinePath()
                this.drawPath(path, Color.White, alpha = 0.5f)
            }

    Box(modifier = mapHeaderContainerModifier) {
        Column {
            // Adding spacingTop to the top padding starts the title row 8dp below the status bar
            // rather than under it.
            Row(
                modifier = Modifier.padding(
                    start = 16.dp,
                    top = spacingTop + 8.dp,
                    end = 16.dp,
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The title is optional; when present its weight of 1 takes the free width and
                // pushes the search button to the end of the row, and when null the button sits at
                // the start.
                competitionMapViewModel.title?.let {
                    VMDText(
                        it,
                        modifier = Modifier.weight(1f),
                        color = Color.White,
                        textAlign = TextAlign.Start,
                        style = GolfTheme.typography.header1,
                    )
                }

                VMDButton(
                    competitionMapViewModel.searchButton,
                    Modifier
                        .clip(RoundedCornerShape(15.dp))
                        .background(Color.Black.copy(alpha = 0.4f)),
                ) {
                    // Reads text and image straight from the search button's content, so the label
                    // follows whatever the view model sets.
                    val content = competitionMapViewModel.searchButton.content
                    Row(
                        modifier = Modifier
                            .padding(vertical = 8.dp)
                            .padding(start = 13.dp, end = 20.dp),
                        horizontalArrangement = Arrangement.spacedBy(7.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        LocalImage(image = content.image)
                        Text(
                            text = content.text,
                            color = Color.White,
                            style = GolfTheme.typography.searchField,
                        )
                    }
                }
            }

            // The filter row sits under the title row inside the same clipped header, so it shares
            // the gradient and shape.
            MapFiltersView(model = filters, competitionMapViewModel = competitionMapViewModel)
        }
    }
}

@Composable
private fun FilterInfoToast(model: CompetitionMapViewModel, spacingTop: Dp) {
    // The target is header height plus status bar minus 24dp while a toast exists, else 0dp.
    // Example: with a 24dp status bar the header is 164dp tall and the toast moves to 140dp, so
    // its top 24dp tuck under the header and 62dp show. At 0dp the 86dp box lies wholly behind the
    // header; animateDpAsState animates between the two.
    val animyOffset by animateDpAsState(
        model.filterInfoToast?.let {
            competitionMapHeaderHeight + spacingTop - 24.dp
        } ?: 0.dp,
    )
    // The Box is always composed so it can animate back up; the click reads filterInfoToast at tap
    // time and does nothing when there is no toast.
    Box(
        modifier = Modifier
            .padding(top = animyOffset)
            .height(86.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(topStart = 0.dp, topEnd = 0.dp, bottomEnd = 16.dp, bottomStart = 16.dp))
            .background(GolfTheme.colors.backgroundSecondary)
            .zIndex(2f)
            .clickableWithAction { model.filterInfoToast?.tapAction?.invoke() },
    ) {
        // Content is dropped as soon as the toast becomes null, so the card slides back up empty.
        model.filterInfoToast?.let {
            Row(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(start = 16.dp, bottom = 16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // 8dp of padding inside the 34dp white circle leaves an 18dp icon, tinted navy to
                // match the text.
                VMDImage(
                    it.icon,
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(Color.White)
                        .padding(8.dp),
                    colorFilter = ColorFilter.tint(
                        Color.NavyBlue,
                    ),
                )
                Text(
                    text = it.text,
                    modifier = Modifier.padding(start = 8.dp),
                    color = Color.NavyBlue,
                    style = GolfTheme.typography.header9,
                )
            }
        }
    }
}

@Composable
private fun MapFiltersView(
    modifier: Modifier = Modifier,
    model: VMDListViewModel<CompetitionMapFilterContent>,
    competitionMapViewModel: CompetitionMapViewModel,
) {
    // The list state is held here so the LaunchedEffect below can scroll the same row.
    val lazyListState = rememberLazyListState()
    VMDLazyRow(
        modifier = modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        viewModel = model,
        listState = lazyListState,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 16.dp,
        ),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
    ) { filter ->
        CompetitionMapFilterItem(filter)
    }

    val selectedFilterIds = competitionMapViewModel.selectedFilterIds
    // Keyed on selectedFilterIds, the effect restarts whenever the selection changes and scrolls
    // the row to the first selected filter; with nothing selected it does nothing.
    LaunchedEffect(selectedFilterIds) {
        // Only the first selected filter is followed; indexOf returns the position of the first
        // element equal to it.
        val selected = model.elements.firstOrNull { it.isSelected }
        selected?.let {
            val selectedFilterIndex = model.elements.indexOf(it)
            launch(Dispatchers.Main) {
                lazyListState.animateMapFilterItem(selectedFilterIndex)
            }
        }
    }
}

@OptIn(ExperimentalSnapperApi::class)
@Composable
fun MapBottomCardView(model: VMDListViewModel<CompetitionMapCardViewModel>) {
    // A single card spans the full screen width; with two or more, a scaled 40dp is subtracted so
    // the next card peeks in. Example: on a 400dp screen where flavorSizeScale returns 40dp, each
    // of several cards is 360dp wide.
    val cardWidth =
        LocalConfiguration.current.screenWidthDp.dp - if (model.elements.size == 1) 0.dp else flavorSizeScale(
            40.dp,
        )

    val listState = rememberLazyListState()
    // Snapper snaps each fling to the start of an item, with ActLikeViewPagerFling choosing the
    // target index.
    VMDLazyRow(
        viewModel = model,
        listState = listState,
        flingBehavior = rememberSnapperFlingBehavior(
            lazyListState = listState,
            snapOffsetForItem = SnapOffsets.Start,
            snapIndex = ActLikeViewPagerFling(),
        ),
    ) { viewModel ->
        CompetitionMapPinCardView(
            viewModel = viewModel,
            modifier = Modifier
                .width(cardWidth)
                .padding(
                    bottom = if (isKiosk()) {
                        // Kiosk builds keep only a scaled 36dp margin; the other branch adds
                        // competitionTabBarHeight so cards stay above the tab bar.
                        flavorSizeScale(36.dp)
                    } else {
                        flavorSizeScale(16.dp) + competitionTabBarHeight
                    },
                )
                .height(flavorSizeScale(100.dp)),
        )
    }
}

/**
 * Suspends until the Google map is ready, then configures it and ties every subscription to
 * lifecycleOwner. The MutableState and list arguments are shared with the caller and with the
 * marker helpers, so selection and camera position survive as long as the caller keeps them.
 */
suspend fun initializeMap(
    mapView: MapView,
    viewModel: BaseCompetitionMapViewModel,
    lifecycleOwner: LifecycleOwner,
    statusBarHeight: Dp,
    cameraPosition: MutableState<CameraPosition>,
    markers: MutableList<Marker>,
    selectedMarker: MutableState<Marker?>,
    selectedMarkerId: MutableState<String?>,
) {
    val googleMap = mapView.awaitMap().apply {
        // clear removes markers, shapes and layers left on the map by an earlier call before new
        // ones are added.
        clear()
        // Padding is in pixels: the top reserves 100dp plus the status bar for the header and the
        // bottom reserves the tab bar height, so the camera centers and places controls within the
        // visible strip.
        setPadding(
            0,
            100.dpToPx + statusBarHeight.value.dpToPx.toInt(),
            0,
            competitionTabBarHeight.value.dpToPx.toInt(),
        )
        // Every camera move is copied into shared state, so the moveCamera below, and a later
        // call, restore the last position the user saw.
        setOnCameraMoveListener {
            cameraPosition.value = this.cameraPosition
        }
        // A tap on the map outside a marker clears the selection; marker taps go to the collection
        // listener instead.
        setOnMapClickListener {
            unselectCurrentMarker(
                selectedMarker,
                mapView,
                viewModel,
                selectedMarkerId,
                markers,
            )
        }
        mapType = GoogleMap.MAP_TYPE_SATELLITE
        // The platform's own location button is off because the composable draws its own
        // center-to-user button.
        uiSettings.isMyLocationButtonEnabled = false
        uiSettings.isMapToolbarEnabled = false
        // Moves without animation to the stored target and zoom, so reopening the map starts where
        // it was left.
        moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                cameraPosition.value.target,
                cameraPosition.value.zoom,
            ),
        )
    }

    // Markers go through a MarkerManager collection rather than the map directly because the same
    // manager is handed to GeoJsonLayer below; the manager dispatches clicks to each collection's
    // own listener.
    val markerManager = MarkerManager(googleMap)
    val markerCollection = markerManager.newCollection()
    markerCollection.setOnMarkerClickListener { marker ->
        handleMarkerClicked(
            marker,
            selectedMarker,
            markers,
            selectedMarkerId,
            viewModel,
            mapView,
        )
    }

    // Captures the map context, marker list and collection so each pins emission only has to pass
    // the new list.
    fun bindPins(pins: List<CompetitionMapPinContent>) {
        updatePins(
            pins = pins,
            context = mapView.context,
            markers = markers,
            selectedMarkerId = selectedMarkerId,
            markerCollection = markerCollection,
        )
    }

    // Binds the current pins at once, then again on each change of the pins property.
    bindPins(viewModel.pins)
    viewModel.publisherForProperty(viewModel::pins)
        .observe(lifecycleOwner) { pins -> bindPins(pins) }

    // Each centering request moves the camera and, for a pin, also toggles that pin's selection
    // through handleMarkerClicked.
    viewModel.centerMapToLocation.observe(lifecycleOwner) { mapLocation ->
        updateMapLocation(
            googleMap = googleMap,
            location = mapLocation,
            cameraPosition = cameraPosition,
            competitionMapViewModel = viewModel,
            markers = markers,
            selectedMarker = selectedMarker,
            selectedMarkerId = selectedMarkerId,
            mapView = mapView,
        )
    }

    // Only the latest layer is kept; a new path removes the previous layer from the map before
    // replacing this reference.
    var geoJsonLayer: Layer? = null

    // A null content only removes the shown layer; a non-null one replaces it with a freshly built
    // and styled layer.
    viewModel.publisherForProperty(viewModel::mapPathsViewModel)
        .observe(lifecycleOwner) { mapPathContent ->
            if (mapPathContent == null) {
                geoJsonLayer?.removeLayerFromMap()
                return@observe
            }
            geoJsonLayer?.removeLayerFromMap()
            val paths = mapPathContent.paths

            // Only the walking paths are drawn; toJson output is parsed into a JSONObject because
            // GeoJsonLayer reads one. The marker manager is shared, and the polygon, polyline and
            // ground overlay manager slots are passed null.
            val layer = GeoJsonLayer(
                googleMap,
                JSONObject(paths.walking.toJson()),
                markerManager,
                null,
                null,
                null,
            ).also {
                geoJsonLayer = it
            }
            // Each feature starts black at 1dp, then takes stroke, stroke-opacity and stroke-width
            // from its GeoJSON properties where present.
            layer.features.forEach {
                val lineStringStyle = GeoJsonLineStringStyle()
                lineStringStyle.color = Color.Black.toArgb()
                lineStringStyle.lineStringWidth = 1f.dpToPx

                // Opacity is only applied together with a stroke color. Example: stroke "#FF0000"
                // with stroke-opacity "0.5" gives alpha (0.5 * 255).toInt() = 127, so the line is
                // half-transparent red. parseColor and toFloat throw on values they cannot read.
                var strokeOpacity = 1f
                if (it.hasProperty("stroke-opacity")) {
                    strokeOpacity = it.getProperty("stroke-opacity").toFloat()
                }
                if (it.hasProperty("stroke")) {
                    val stroke = it.getProperty("stroke")
                    lineStringStyle.color = ColorUtils.setAlphaComponent(
                        android.graphics.Color.parseColor(stroke),
                        (strokeOpacity * 255).toInt(),
                    )
                }

                // stroke-width is treated as dp, so a value of 3 becomes 3.dpToPx pixels.
                if (it.hasProperty("stroke-width")) {
                    val strokeWidth = it.getProperty("stroke-width").toFloat()
                    lineStringStyle.lineStringWidth = strokeWidth.dpToPx
                }
                it.lineStringStyle = lineStringStyle
            }
            // Added only after every feature is styled, so lines first appear with their final
            // colors and widths.
            layer.addLayerToMap()
        }

    // Only the kiosk view model exposes zoom requests; the camera keeps its current target and
    // changes zoom alone.
    if (viewModel is KioskMapViewModel) {
        viewModel.zoomToLevel.observe(lifecycleOwner) { zoomLevel ->
            googleMap.moveCamera(
                CameraUpdateFactory.newLatLngZoom(cameraPosition.value.target, zoomLevel),
            )
        }
    }
}

/**
 * Handles a marker tap as a toggle. The previously selected marker, or failing that the marker
 * whose pin matches selectedMarkerId, first gets its unselected icon and zIndex 1. Tapping the
 * marker that is already selected clears both selection states and calls selectPin(null); tapping
 * any other marker selects it, raises it to zIndex 2 and draws the selected icon. Example: tap A
 * selects A, tap B returns A to normal and selects B, tap B again clears the selection.
 */
private fun handleMarkerClicked(
    marker: Marker,
    selectedMarker: MutableState<Marker?>,
    markers: List<Marker>,
    selectedMarkerId: MutableState<String?>,
    competitionMapViewModel: BaseCompetitionMapViewModel,
    mapView: MapView,
): Boolean {
    val previousSelectedMarker = selectedMarker.value
    val matchingMarker =
        previousSelectedMarker
            ?: markers.firstOrNull { it.getPinContent()?.identifier == selectedMarkerId.value }
    matchingMarker?.let {
        val pinContent = it.getPinContent()
        pinContent?.let { content ->
            val bitmap = generatePinBitmap(mapView.context, content, isSelected = false)
            it.setIconOnlyIfNotNull(bitmap)
            // Every reverted marker gets zIndex 1 whatever its pin type, even though addMarker
            // gives holes 0 and grouped players 2.
            it.zIndex = 1f
            // Grouped players get no synchronous bitmap, so their icon only changes when this
            // download finishes.
            updateMarkerIconAfterImageDownload(it, content, mapView.context, false)
        }
    }

    val pinContent = marker.getPinContent()

    // selectedMarker still holds the previous marker here, so this compares the old selection's
    // identifier with the tapped one; with no previous Marker it is false and the tap selects.
    val newMarkerSelected = selectedMarker.value?.getPinContent()?.let { previousPinContent ->
        previousPinContent.identifier == pinContent?.identifier
    } ?: false

    if (newMarkerSelected) {
        // Disable previous and new selected IDs
        selectedMarker.value = null
        selectedMarkerId.value = null
        competitionMapViewModel.selectPin(null)
    } else {
        pinContent?.let {
            selectedMarkerId.value = it.identifier
            competitionMapViewModel.selectPin(it.identifier)
            // Persist marker state
            selectedMarker.value = marker
            marker.zIndex = 2f
            val bitmap = generatePinBitmap(mapView.context, it, true)
            marker.setIconOnlyIfNotNull(bitmap)
            updateMarkerIconAfterImageDownload(marker, it, mapView.context, true)
        }
    }
    // Returning false lets the map also run its default marker behavior, such as moving the camera
    // to the marker.
    return false
}

/**
 * Clears the selection as in the toggle-off branch of handleMarkerClicked, first drawing the
 * current marker's unselected icon and zIndex 1.
 */
private fun unselectCurrentMarker(
    selectedMarker: MutableState<Marker?>,
    mapView: MapView,
    competitionMapViewModel: BaseCompetitionMapViewModel,
    selectedMarkerId: MutableState<String?>,
    markers: List<Marker>,
) {
    val previousSelectedMarker = selectedMarker.value
    val matchingMarker =
        previousSelectedMarker
            ?: markers.firstOrNull { it.getPinContent()?.identifier == selectedMarkerId.value }
    matchingMarker?.let {
        val pinContent = it.getPinContent()
        pinContent?.let { content ->
            val bitmap = generatePinBitmap(mapView.context, content, isSelected = false)
            it.setIconOnlyIfNotNull(bitmap)
            it.zIndex = 1f
            updateMarkerIconAfterImageDownload(it, content, mapView.context, false)
        }
    }

    selectedMarker.value = null
    selectedMarkerId.value = null
    competitionMapViewModel.selectPin(null)
}

/**
 * Diffs the shown markers against the new pins by identifier and coordinate: markers with no
 * matching pin are removed, and pins with no matching marker are added. A pin whose coordinate
 * changed is therefore removed and re-added, and existing markers are left as they are.
 */
private fun updatePins(
    pins: List<CompetitionMapPinContent>,
    context: Context,
    markers: MutableList<Marker>,
    selectedMarkerId: MutableState<String?>,
    markerCollection: MarkerManager.Collection,
) {
    val iterator = markers.iterator()
    while (iterator.hasNext()) {
        val marker = iterator.next()
        if (!isMarkerInCurrentPins(marker, pins)) {
            try {
                markerCollection.remove(marker)
                // Removing through the iterator keeps the loop valid while the list shrinks; if
                // the collection throws, the marker stays in the list and the error is logged.
                iterator.remove()
            } catch (e: Exception) {
                Log.e("", "Exception occurred removing marker : ${e.message}")
            }
        }
    }

    pins.forEach { pin ->
        if (!isPinInCurrentMarkers(pin, markers)) {
            addMarker(pin, context, markers, selectedMarkerId, markerCollection)
        }
    }
}

/**
 * A pin matches a marker only when both identifier and coordinate are equal.
 */
private fun isPinInCurrentMarkers(pin: CompetitionMapPinContent, markers: List<Marker>): Boolean {
    markers.forEach {
        val content = it.getPinContent() ?: return false
        if (pin.identifier == content.identifier && pin.coordinate == content.coordinate) {
            return true
        }
    }
    return false
}

private fun isMarkerInCurrentPins(marker: Marker, pins: List<CompetitionMapPinContent>): Boolean {
    // A marker without pin content in its tag never matches, so updatePins removes it.
    val content = marker.getPinContent() ?: return false
    pins.forEach {
        if (it.identifier == content.identifier && it.coordinate == content.coordinate) {
            return true
        }
    }
    return false
}

/**
 * Moves the camera for a centering request at DEFAULT_ZOOM. A coordinate either animates or jumps,
 * as the request says; a pin id is looked up in the view model's pins, the camera animates to it
 * and its marker goes through handleMarkerClicked, so requesting the already selected pin
 * deselects it.
 */
private fun updateMapLocation(
    googleMap: GoogleMap,
    location: MapLocation,
    cameraPosition: MutableState<CameraPosition>,
    competitionMapViewModel: BaseCompetitionMapViewModel,
    markers: MutableList<Marker>,
    selectedMarker: MutableState<Marker?>,
    selectedMarkerId: MutableState<String?>,
    mapView: MapView,
) {
    when (location) {
        is MapLocation.Coordinate -> {
            val coordinate = location.value
            cameraPosition.value =
                CameraPosition.fromLatLngZoom(LatLng(coordinate.latitude, coordinate.longitude), DEFAULT_ZOOM)
            val cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                cameraPosition.value.target,
                cameraPosition.value.zoom,
            )
            if (location.animateCamera) {
                googleMap.animateCamera(cameraUpdate)
            } else {
                googleMap.moveCamera(cameraUpdate)
            }
        }
        is MapLocation.Pin -> {
            // Every pin whose identifier equals the requested id is handled in turn; an unknown id
            // leaves the camera and selection unchanged.
            for (pinContent in competitionMapViewModel.pins) {
                if (location.id == pinContent.identifier) {
                    val latitude = pinContent.coordinate.latitude
                    val longitude = pinContent.coordinate.longitude
                    cameraPosition.value =
                        CameraPosition.fromLatLngZoom(LatLng(latitude, longitude), DEFAULT_ZOOM)
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            cameraPosition.value.target,
                            cameraPosition.value.zoom,
                        ),
                    )
                    val marker =
                        markers.find { it.getPinContent()?.identifier == pinContent.identifier }

                    marker?.let { handleMarkerClicked(it, selectedMarker, markers, selectedMarkerId, competitionMapViewModel, mapView) }
                }
            }
        }
    }
}

private fun addMarker(
    pinContent: CompetitionMapPinContent,
    context: Context,
    markers: MutableList<Marker>,
    selectedMarkerId: MutableState<String?>,
    markerCollection: MarkerManager.Collection,
) {
    val markerOptions = MarkerOptions()
    // Stacking order is grouped players above points of interest above holes.
    val zIndex = when (pinContent) {
        is CompetitionMapPinContent.GroupedPlayersContent -> 2f
        is CompetitionMapPinContent.POIContent -> 1f
        is CompetitionMapPinContent.HoleContent -> 0f
    }

    markerOptions.zIndex(zIndex)
    markerOptions.position(LatLng(pinContent.coordinate.latitude, pinContent.coordinate.longitude))
    // A pin re-added while its identifier is selected is drawn with the selected icon again.
    val isSelected = selectedMarkerId.value == pinContent.identifier
    markerOptions.setIconOnlyIfNotNull(generatePinBitmap(context, pinContent, isSelected))

    // The pin content is stored in the tag so getPinContent can read it back in taps and diffs.
    val marker = markerCollection.addMarker(markerOptions)
    marker?.let { nonNullMarker ->
        nonNullMarker.tag = pinContent
        markers.add(nonNullMarker)
    }
    // Called even when addMarker returned null; the null marker is skipped when the icon is set.
    updateMarkerIconAfterImageDownload(marker, pinContent, context, isSelected)
}

/**
 * Redraws a marker icon with remote images. Picasso's get() blocks and is not allowed on the main
 * thread, so each download runs on a new Thread and setIcon is posted back to the UI thread. Any
 * failure is caught and leaves the earlier icon in place; hole pins have no image and are skipped.
 */
private fun updateMarkerIconAfterImageDownload(
    marker: Marker?,
    pinContent: CompetitionMapPinContent,
    context: Context,
    isSelected: Boolean,
) {
    if (pinContent is CompetitionMapPinContent.POIContent) {
        Thread {
            try {
                val downloadedImage = Picasso.get().load(pinContent.iconUrl).get()
                // The POI bitmap is built on the background thread, then only the setIcon call is
                // posted.
                val bitmap = generatePinBitmap(context, pinContent, isSelected, downloadedImage)
                ThreadUtil.runOnUiThread {
                    marker?.let {
                        try {
                            it.setIcon(bitmap)
                        } catch (e: Exception) {
                            // No-op
                        }
                    }
                }
            } catch (e: Exception) {
                // No-op
            }
        }.start()
    } else if (pinContent is CompetitionMapPinContent.GroupedPlayersContent) {
        val urls = pinContent.players.map { it.imageUrl }
        // With no players nothing is downloaded, so the marker keeps the default icon it got when
        // generatePinBitmap returned null.
        if (urls.isNotEmpty()) {
            Thread {
                try {
                    // Images download one after another; if any one fails the whole update is
                    // dropped.
                    val downloadedImages = pinContent.players.map { player ->
                        Picasso.get().load(player.imageUrl).get()
                    }
                    ThreadUtil.runOnUiThread {
                        // Unlike the POI branch, the grouped bitmap is built on the UI thread
                        // after all images are in.
                        val bitmap = generatePinBitmapGroupedPlayers(
                            context,
                            isSelected,
                            downloadedImages,
                            pinContent.pinNamePlayer1,
                            pinContent.pinNamePlayer2,
                        )
                        marker?.let {
                            try {
                                it.setIcon(bitmap)
                            } catch (e: Exception) {
                                // No-op
                            }
                        }
                    }
                } catch (e: Exception) {}
            }.start()
        }
    }
}

/**
 * Draws the first icon for POI and hole pins; grouped players return null so setIconOnlyIfNotNull
 * keeps the current icon until their images download.
 */
private fun generatePinBitmap(
    context: Context,
    pinContent: CompetitionMapPinContent,
    isSelected: Boolean,
    downloadedIcon: Bitmap? = null,
): BitmapDescriptor? = when (pinContent) {
    is CompetitionMapPinContent.POIContent -> generatePOIContentBitmapDescriptor(
        context,
        pinContent,
        isSelected,
        downloadedIcon,
    )
    is CompetitionMapPinContent.HoleContent -> generateHoleContentBitmapDescriptor(
        context,
        pinContent,
        isSelected,
    )
    else -> null
}

/**
 * Draws the grouped players icon from already downloaded images.
 */
private fun generatePinBitmapGroupedPlayers(
    context: Context,
    isSelected: Boolean,
    playerImages: List<Bitmap>,
    pinNamePlayer1: String?,
    pinNamePlayer2: String?,
): BitmapDescriptor = generateGroupedPlayersContentBitmapDescriptor(
    context,
    isSelected,
    playerImages,
    pinNamePlayer1,
    pinNamePlayer2,
)

/**
 * Draws a POI marker from one of two layouts. Selected: the icon is tinted white and the
 * background filled with the pin color. Unselected: the icon is tinted with the pin color and the
 * background gets a 2dp stroke of it. hexColor must be a string parseColor accepts, such as
 * "#RRGGBB".
 */
private fun generatePOIContentBitmapDescriptor(
    context: Context,
    pinContent: CompetitionMapPinContent.POIContent,
    isSelected: Boolean,
    downloadedIcon: Bitmap? = null,
): BitmapDescriptor {
    val iconGenerator = IconGenerator(context)
    // A null background drops IconGenerator's default bubble so only the inflated layout is drawn.
    iconGenerator.setBackground(null)
    val rootView = LayoutInflater.from(context).inflate(
        if (isSelected) {
            R.layout.marker_poi_selected
        } else {
            R.layout.marker_poi
        },
        null,
        false,
    )
    val icon = rootView.findViewById<ImageView>(R.id.marker_icon)
    if (isSelected) {
        ImageViewCompat.setImageTintList(icon, ColorStateList.valueOf(context.resColor(R.color.white)))
        (icon.background as? GradientDrawable)?.setColor(
            android.graphics.Color.parseColor(pinContent.hexColor),
        )
    } else {
        ImageViewCompat.setImageTintList(
            icon,
            ColorStateList.valueOf(android.graphics.Color.parseColor(pinContent.hexColor)),
        )
        (icon.background as? GradientDrawable)
            ?.setStroke(2.dpToPx, android.graphics.Color.parseColor(pinContent.hexColor))
    }
    // The downloaded image replaces the layout's image but keeps the tint list set above.
    downloadedIcon?.let { icon.setImageBitmap(it) }
    iconGenerator.setContentView(rootView)
    val bitmap = iconGenerator.makeIcon()
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Picks one of four layouts from isFlag and isSelected and renders it to a bitmap.
 */
private fun generateHoleContentBitmapDescriptor(
    context: Context,
    pinContent: CompetitionMapPinContent.HoleContent,
    isSelected: Boolean,
): BitmapDescriptor {
    val iconGenerator = IconGenerator(context)
    iconGenerator.setBackground(null)
    val rootView = LayoutInflater.from(context).inflate(
        if (pinContent.isFlag) {
            if (isSelected) {
                R.layout.marker_pin_hole_flag_selected
            } else {
                R.layout.marker_pin_hole_flag
            }
        } else {
            if (isSelected) {
                R.layout.marker_pin_hole_number_selected
            } else {
                R.layout.marker_pin_hole_number
            }
        },
        null,
        false,
    )

    iconGenerator.setContentView(rootView)
    // makeIcon with the hole number writes it into IconGenerator's text view when the inflated
    // layout has one.
    val bitmap = iconGenerator.makeIcon(pinContent.holeNumber)
    return BitmapDescriptorFactory.fromBitmap(bitmap)
}

/**
 * Draws the grouped players icon: overlapping player images, names only when selected, and a
 * smaller bitmap when unselected.
 */
private fun generateGroupedPlayersContentBitmapDescriptor(
    context: Context,
    isSelected: Boolean,
    playerImages: List<Bitmap>,
    pinNamePlayer1: String?,
    pinNamePlayer2: String?,
): BitmapDescriptor {
    val iconGenerator = IconGenerator(context)
    iconGenerator.setBackground(null)
    val rootView = LayoutInflater.from(context).inflate(R.layout.grouped_players_marker, null, false)
    rootView.findViewById<TextView>(R.id.player_name_1).apply {
        text = pinNamePlayer1
        visibility = if (isSelected) View.VISIBLE else View.GONE
    }
    rootView.findViewById<TextView>(R.id.player_name_2).apply {
        text = pinNamePlayer2
        // The second name is also hidden when null, so a single-player group shows one name.
        visibility = if (pinNamePlayer2 != null && isSelected) View.VISIBLE else View.GONE
    }
    rootView.findViewById<RecyclerView>(R.id.grouped_players_icons).apply {
        // Clearing decorators first keeps exactly one OverlapDecorator, whose negative left offset
        // of 20 makes images overlap.
        removeAllItemDecorators()
        addItemDecoration(OverlapDecorator(Rect(-20, 0, 0, 0)))
        adapter = GroupedPlayerAdapter().apply {
            submitList(playerImages)
        }
    }

    iconGenerator.setContentView(rootView)

    val bitmap = iconGenerator.makeIcon()

    // The unselected icon is cut to 80% of each side without filtering. Example: a 200x100 bitmap
    // becomes 160x80.
    return BitmapDescriptorFactory.fromBitmap(
        if (!isSelected) {
            // Scale it by 0.8
            Bitmap.createScaledBitmap(
                bitmap,
                (bitmap.width * 0.80f).toInt(),
                (bitmap.height * 0.80f).toInt(),
                false,
            )
        } else {
            bitmap
        },
    )
}

/**
 * Returns null when the tag is unset or holds another type.
 */
fun Marker.getPinContent(): CompetitionMapPinContent? = tag as? CompetitionMapPinContent

/**
 * A null bitmap leaves the options' icon unset, so the map uses its default marker.
 */
private fun MarkerOptions.setIconOnlyIfNotNull(bitmap: BitmapDescriptor?) {
    if (bitmap != null) {
        this.icon(bitmap)
    }
}

/**
 * A null bitmap keeps whatever icon the marker already shows.
 */
private fun Marker.setIconOnlyIfNotNull(bitmap: BitmapDescriptor?) {
    if (bitmap != null) {
        this.setIcon(bitmap)
    }
}

const val DEFAULT_LAT = 45.49377200959794
const val DEFAULT_LON = -73.90180734088644
/**
 * Zoom applied by updateMapLocation whenever the camera centers on a coordinate or a pin.
 */
const val DEFAULT_ZOOM = 18.0f
