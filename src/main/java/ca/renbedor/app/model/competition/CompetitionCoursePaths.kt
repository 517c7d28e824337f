/*
 * Holds a competition course's walking paths as a GeoJSON FeatureCollection, which needs the
 * spatial-k serializer to be encoded with kotlinx.serialization.
 */
package ca.renbedor.app.model.competition

import io.github.dellisd.spatialk.geojson.FeatureCollection
import io.github.dellisd.spatialk.geojson.serialization.FeatureCollectionSerializer
import kotlinx.serialization.Serializable

@Serializable
data class CompetitionCoursePaths(
    @Serializable(with = FeatureCollectionSerializer::class)
    val walking: FeatureCollection,
)
