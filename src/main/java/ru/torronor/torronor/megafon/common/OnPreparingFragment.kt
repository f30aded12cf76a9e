/*
 * Shows a fixed placeholder screen inflated from FragmentOnPreparingBinding. It holds the binding
 * only between onCreateView and onDestroyView.
 */
package ru.torronor.torronor.megafon.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.torronor.torronor.megafon.databinding.FragmentOnPreparingBinding

class OnPreparingFragment : Fragment() {

    companion object {
        fun newInstance() = OnPreparingFragment()
    }

    private var _binding: FragmentOnPreparingBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnPreparingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding a destroyed view tree while
        // the fragment itself lives on, for example on the back stack.
        _binding = null
    }

}
