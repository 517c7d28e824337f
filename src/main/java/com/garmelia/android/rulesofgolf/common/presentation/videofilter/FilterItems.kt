package com.garmelia.android.rulesofgolf.common.presentation.videofilter

import app.model.VideoFilter

/**
 * The filter screen's rows for one group of filters: the header, then one row a filter (see
 * FilterItemsMapper); an empty group gives no rows.
 */
@Suppress("UNCHECKED_CAST")
fun List<VideoFilter>.toFilterItems(header: String): List<FilterItem> =
    FilterItemsMapper.toFilterItems(this, header) as List<FilterItem>
