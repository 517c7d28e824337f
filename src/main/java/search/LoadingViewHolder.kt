/*
 * Row holder that only wraps its inflated layout; nothing is bound into it.
 */
package search

import app.databinding.ConstraintLayoutBinding

class LoadingViewHolder(binding: ConstraintLayoutBinding) : BaseViewHolder(binding.root)
