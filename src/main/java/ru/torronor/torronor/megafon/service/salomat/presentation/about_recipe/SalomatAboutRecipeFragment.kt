/*
 * Shows one recipe request passed in through navigation arguments: its product list, images,
 * comment, creation time and a three-step status indicator chosen by status_id. The recipe lives
 * in a local MutableStateFlow seeded from the arguments, and each emission redraws the list, the
 * action button, the details and the status block. For status 3 the button adds the products to
 * the basket and opens it; for statuses 1 and 2 it asks for confirmation and cancels through the
 * view model. A successful cancel rewrites status_id to -1 both locally and in the recipes list
 * shared across the history nav graph.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.about_recipe

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.bumptech.glide.Glide
import kotlinx.coroutines.flow.MutableStateFlow
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentSalomatAboutRecipeBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.ProductEndingFormat
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.service.salomat.data.remote.response.recipe.SalomatRecipeResponseModel
import ru.torronor.torronor.megafon.service.salomat.presentation.core.adapters.SalomatOrderProductsAdapter
import ru.torronor.torronor.megafon.service.salomat.presentation.history.recipes.SalomatRecipesViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.sharedPreferences.SharedPrefs

/** This Fragment shows info about recipe.
 *  Here user can see 3 status' and description for them
 * */
class SalomatAboutRecipeFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, and cleared afterwards so the fragment does
     * not hold views of a destroyed layout.
     */
    private var _binding: FragmentSalomatAboutRecipeBinding? = null
    /**
     * Throws if read outside that window, for example from code that runs after onDestroyView.
     */
    private val binding get() = _binding!!
    private val viewModel: SalomatAboutRecipeViewModel by viewModels()
    /**
     * Scoped to salomat_history_nav_graph, so this is the same instance the history screens in
     * that graph use, and writes to recipesFlow reach their list.
     */
    private val recipesViewModel: SalomatRecipesViewModel by navGraphViewModels(R.id.salomat_history_nav_graph)
    /**
     * Lazy, so the arguments are read on first use; requireArguments throws if the fragment was
     * created without a bundle.
     */
    private val args: SalomatAboutRecipeFragmentArgs by lazy { SalomatAboutRecipeFragmentArgs.fromBundle(requireArguments()) }
    /**
     * A mutable copy of the argument recipe, replaced after a cancel so the collector below
     * redraws the screen with the new status.
     */
    private val recipe: MutableStateFlow<SalomatRecipeResponseModel> by lazy { MutableStateFlow(args.recipe) }
    /**
     * Created with the fragment rather than with the view, so it outlives view recreation and is
     * reattached in each onCreateView.
     */
    private val productsAdapter = SalomatOrderProductsAdapter(true)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSalomatAboutRecipeBinding.inflate(inflater, container, false)
        binding.compositionRecyclerview.adapter = productsAdapter
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached before the binding is dropped, because the adapter lives longer
        // than the RecyclerView it was attached to.
        binding.compositionRecyclerview.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listeners()
        setupObserver()
    }

    private fun setupObserver() {
        viewLifecycleOwner.lifecycleScopeOnResume {
            // Every emission runs all four setup steps in this order; for status -1, both setupUI
            // and setupRequestState hide statusContainer.
            recipe.collect {
                setupRecyclerview(it)
                setupUI(it)
                setupDetails(it)
                setupRequestState(it)
            }
        }
        viewLifecycleOwner.lifecycleScopeOnResume {
            viewModel.cancelResult.collect {
                // The progress bar is visible only while the cancel request is loading.
                binding.progressBar.isVisible = it is Resource.Loading

                if (it is Resource.Success){
                    // -1 is the status this screen treats as cancelled. The copied recipe differs
                    // from the current value, so the flow emits again and the screen redraws with
                    // the button and status steps hidden.
                    recipe.value = recipe.value.copy(status_id = -1)
                    // Mirrors the change into the shared list by id and leaves other entries
                    // untouched. For example, with ids [5, 7] and recipe 7 cancelled, only entry 7
                    // gets status -1.
                    recipesViewModel.recipesFlow.value = recipesViewModel.recipesFlow.value.map { model ->
                        if (recipe.value.id == model.id) model.copy(status_id = -1) else model
                    }
                } else if (it is Resource.Loading) binding.button.visibility = View.GONE
            }
        }
    }

    private fun setupUI(model: SalomatRecipeResponseModel) {
        // A status other than 3, 1, 2 or -1 matches no branch, so the button keeps whatever state
        // it already has.
        when (model.status_id) {
            3 -> {
                // Context.getColor exists only from API 23 (M); older devices go through
                // ContextCompat. Both branches give the same color.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    binding.button.setCardBackgroundColor(requireContext().getColor(R.color.n_basic_green))
                else
                    binding.button.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.n_basic_green
                        )
                    )
                binding.buttonText.text = getString(R.string.add_to_basket_keyword)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    binding.buttonText.setTextColor(requireContext().getColor(R.color.white))
                else
                    binding.buttonText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.white
                        )
                    )

                binding.button.setOnClickListener {
                    // Navigation to the basket happens in the callback handed to
                    // addProductsToBasket, not directly on the click.
                    viewModel.addProductsToBasket(model.products) {
                        findNavController().navigate(
                            SalomatAboutRecipeFragmentDirections.actionGlobalSalomatBasketFragment()
                        )
                    }
                }
            }
            // Statuses 1 and 2 are the stages in which the request can still be cancelled.
            1, 2 -> {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    binding.button.setCardBackgroundColor(requireContext().getColor(R.color.n_fill_color_tertiary))
                else
                    binding.button.setCardBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.n_fill_color_tertiary
                        )
                    )
                binding.buttonText.text = getString(R.string.cancel_request)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    binding.buttonText.setTextColor(requireContext().getColor(R.color.n_secondary_red))
                else
                    binding.buttonText.setTextColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.n_secondary_red
                        )
                    )

                // Shown explicitly here because a Loading cancel result sets the button to GONE.
                binding.button.isVisible = true
                binding.button.setOnClickListener {
                    // The cancel starts only after the user confirms; its outcome comes back
                    // through cancelResult.
                    showConfirmDialog(
                        message = getString(R.string.salomat_cancel_recipe),
                        onConfirm = {
                            viewModel.cancelRecipe(model.id)
                        }
                    )
                }
            }
            -1 -> {
                binding.button.isVisible = false
                binding.statusContainer.isVisible = false
            }
        }
    }

    private fun listeners() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        // A tap opens the product detail screen by product id; the !! throws if the tapped product
        // has no id.
        productsAdapter.onItemClick = {
            findNavController().navigate(
                SalomatAboutRecipeFragmentDirections.actionGlobalAboutProductsSalomatFragment(
                    it.id!!
                )
            )
        }
    }

    private fun setupRecyclerview(model: SalomatRecipeResponseModel) {
        productsAdapter.submitList(model.products.map { it.copy(amount = it.amount) })

        if (model.products.isNotEmpty()) {
            binding.productsContainer.visibility = View.VISIBLE
            binding.compositionTitle.visibility = View.VISIBLE
            // The count text is built from the number of products and the current language stored
            // in SharedPrefs.
            binding.countProduct.text = ProductEndingFormat.getProductsText(
                model.products.size,
                SharedPrefs.getInstance(requireContext()).currentLanguage.toString()
            )
        } else {
            binding.productsContainer.visibility = View.GONE
            binding.compositionTitle.visibility = View.GONE
        }
    }

    private fun setupRequestState(model: SalomatRecipeResponseModel) {
        // Three steps are shown: expectation, processing and processed. Status 1 animates the
        // first bar, status 2 fills the first and animates the second, and status 3 fills all
        // three.
        when (model.status_id) {
            3 -> {
                binding.processingIcon.setImageResource(R.drawable.process_active)
                binding.processedIcon.setImageResource(R.drawable.success_active)

                binding.expectationProgress.isIndeterminate = false
                // A value of 100 is the fill used on every bar that is marked as a finished step.
                binding.expectationProgress.progress = 100
                binding.processedProgress.isIndeterminate = false
                binding.processedProgress.progress = 100
                binding.processingProgress.isIndeterminate = false
                binding.processingProgress.progress = 100

                binding.recipeTitle.text = getString(R.string.salomat_recipe_processing_title)
                binding.recipeDescription.text =
                    getString(R.string.salomat_recipe_processing_description)

            }
            2 -> {
                binding.processingIcon.setImageResource(R.drawable.process_active)
                binding.processedIcon.setImageResource(R.drawable.success_inactive)

                binding.expectationProgress.isIndeterminate = false
                binding.expectationProgress.progress = 100
                // An indeterminate bar marks the step that is currently in progress.
                binding.processingProgress.isIndeterminate = true
                binding.processedProgress.isIndeterminate = false

                binding.recipeTitle.text = getString(R.string.salomat_recipe_processing_title)
                binding.recipeDescription.text =
                    getString(R.string.salomat_recipe_processing_description)
            }
            1 -> {
                binding.processingIcon.setImageResource(R.drawable.process_inactive)
                binding.processedIcon.setImageResource(R.drawable.success_inactive)

                binding.expectationProgress.isIndeterminate = true
                binding.processedProgress.isIndeterminate = false
                binding.processingProgress.isIndeterminate = false

                binding.recipeTitle.text = getString(R.string.salomat_recipe_created_title)
                binding.recipeDescription.text =
                    getString(R.string.salomat_recipe_created_description)
            }
            -1 -> {
                // cancelled
                binding.statusContainer.isVisible = false
                // A cancelled request hides the whole step indicator and keeps only the cancel
                // title and description.
                binding.recipeTitle.text = getString(R.string.salomat_recipe_cancel_title)
                binding.recipeDescription.text =
                    getString(R.string.salomat_recipe_cancel_description)
            }
        }
    }

    private fun setupDetails(model: SalomatRecipeResponseModel) {
        // For example, id 42 gives the request keyword followed by "A-42".
        binding.title.text =
            "${getString(R.string.request_keyword)} A-${model.id}"
        model.images
        // getOrNull(0) passes null for an empty image list instead of throwing.
        Glide.with(requireContext()).asBitmap().load(model.images.getOrNull(0)).centerCrop()
            .into(binding.firstImage)
        // The second container is shown only when a second image exists and is hidden otherwise,
        // so a redraw resets its visibility. Images after the second are not shown.
        model.images.getOrNull(1)?.let {
            binding.secondImageContainer.isVisible = true
            Glide.with(requireContext()).asBitmap().load(it).centerCrop().into(binding.secondImage)
        } ?: kotlin.run { binding.secondImageContainer.isVisible = false }
        binding.comment.text = model.comment
        // created_at is shown as received, without any formatting.
        binding.loadTime.text = model.created_at
    }
}
