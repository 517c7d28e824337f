/*
 * Tag header row holder. SearchResultsAdapter sets its label text and background directly through
 * binding.
 */
package search

import app.databinding.LabelRowBinding

class TagHeaderViewHolder(val binding: LabelRowBinding) : BaseViewHolder(binding.root)
