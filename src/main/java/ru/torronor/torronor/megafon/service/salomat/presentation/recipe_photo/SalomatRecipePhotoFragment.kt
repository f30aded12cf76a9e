/*
 * Shows recipe photos in a swipeable pager, opened on the photo chosen on the previous screen. The
 * view model is scoped to the recipe navigation graph, so this screen reads the same photos list
 * as the other send-recipe screens in that graph. The adapter is built from that list on first
 * access in onCreateView. onViewCreated then moves the pager to the photo whose URI arrived in the
 * navigation arguments.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.recipe_photo

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatRecipePhotoBinding
import ru.torronor.torronor.megafon.service.salomat.presentation.recipe_photo.adapter.SalomatRecipePhotoAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.send_recipe.SalomatSendRecipeViewModel

class SalomatRecipePhotoFragment : Fragment() {
    
    private var _binding: FragmentSalomatRecipePhotoBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    
    val viewModel by navGraphViewModels<SalomatSendRecipeViewModel>(R.id.salomat_recipe_nav_graph)
    val args by lazy { SalomatRecipePhotoFragmentArgs.fromBundle(requireArguments()) }
    /**
     * Created once per fragment instance, so a recreated view reuses the same adapter.
     */
    val adapter by lazy { SalomatRecipePhotoAdapter(viewModel.photos.value) }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatRecipePhotoBinding.inflate(inflater, container, false)
        
        binding.viewPager.adapter = adapter
        
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Parses the string argument and matches it by Uri equality; if the photo is third in the
        // list, position is 2.
        val position = viewModel.photos.value.indexOf(Uri.parse(args.photoUri))
        // indexOf returns -1 when no photo matches, and the pager then stays on its first page;
        // false skips the scroll animation so the chosen photo appears at once.
        if (position >= 0) binding.viewPager.setCurrentItem(position, false)
        
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }
    }
}
