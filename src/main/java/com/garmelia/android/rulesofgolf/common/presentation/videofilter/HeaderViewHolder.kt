/*
 * Holds the label row binding that FilterAdapter fills with a header's text.
 */
package com.garmelia.android.rulesofgolf.common.presentation.videofilter

import app.databinding.LabelRowBinding2
import app.ui2.ItemViewHolder

internal class HeaderViewHolder(val binding: LabelRowBinding2) : ItemViewHolder(binding.root)
