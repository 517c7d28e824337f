/*
 * Header row holder that exposes its binding so the adapter can set the title text.
 */
package search

import androidx.recyclerview.widget.RecyclerView
import app.databinding.TitleBinding

class SearchHeaderViewHolder(val binding: TitleBinding) : RecyclerView.ViewHolder(binding.rootLayout)
