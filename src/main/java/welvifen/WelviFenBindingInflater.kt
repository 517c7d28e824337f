/*
 * Function object that inflates FragmentWelviFenBinding from a LayoutInflater for
 * WelviFenFragment.
 */
package welvifen

import android.view.LayoutInflater
import com.garmelia.android.rulesofgolf.common.databinding.FragmentWelviFenBinding

object WelviFenBindingInflater: (LayoutInflater) -> FragmentWelviFenBinding {
    override fun invoke(inflater: LayoutInflater): FragmentWelviFenBinding = FragmentWelviFenBinding.inflate(inflater) }
