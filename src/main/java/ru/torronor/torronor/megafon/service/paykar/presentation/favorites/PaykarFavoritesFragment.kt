/*
 * Shows the user's favourite products as a list that stays in step with the server and with local
 * favourite and basket state. onCreate asks a fragment-scoped view model to fetch the favourites
 * using the stored token. onViewCreated attaches the adapter and starts three collectors: the
 * server result, the local favourites and the basket contents. Each collector rebuilds the list
 * from the server response merged with local state, or from the adapter's current list, and
 * submits it with a different update type. Item clicks write through the nav-graph-scoped
 * PaykarViewModel and patch the tapped row directly in the adapter.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.favorites

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentPaykarFavoritesBinding
import ru.torronor.torronor.megafon.service.paykar.core.util.UpdateListType
import ru.torronor.torronor.megafon.service.paykar.core.util.errorDialog
import ru.torronor.torronor.megafon.service.paykar.core.util.getErrorDialogListener
import ru.torronor.torronor.megafon.service.paykar.domain.listener.OnProductClickListener
import ru.torronor.torronor.megafon.service.paykar.domain.model.product.PaykarProductModel
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.PaykarProductListAdapter
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.service.paykar.presentation.common.components.snackbar.favoriteComponentSnackBar
import ru.torronor.torronor.megafon.service.paykar.presentation.paykar.PaykarViewModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.vibrateDevice

class PaykarFavoritesFragment : Fragment() {

    private var _binding: FragmentPaykarFavoritesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException because _binding is null.
     */
    val binding get() = _binding!!
    /**
     * Scoped to the paykar_nav_graph back stack entry, so every fragment in that graph shares this
     * instance while the graph stays on the back stack.
     */
    val paykarViewModel: PaykarViewModel by navGraphViewModels(R.id.paykar_nav_graph)
    /**
     * Created in onCreate rather than per view, so the remote favourites fetch runs once per
     * fragment instance and not each time the view is recreated.
     */
    lateinit var paykarFavoritesViewModel: PaykarFavoritesViewModel
    /**
     * Rebuilt in every onCreateView, so a recreated view starts with an empty adapter until the
     * observers fill it again.
     */
    lateinit var adapter: PaykarProductListAdapter

    private lateinit var encryptedPrefs: EncryptedPrefs

    private val onClickListener = object : OnProductClickListener<PaykarProductModel> {
        override fun onClick(model: PaykarProductModel) {
            // Passes null as the first argument and the tapped model as the second.
            findNavController().navigate(
                PaykarFavoritesFragmentDirections.actionPaykarFavoritesFragmentToPaykarProductFragment(
                    null, model
                )
            )
        }

        override fun genericClick(model: Any, tag: String, position: Int) {
            // Only the favorite tag is handled; clicks with any other tag do nothing.
            if (tag == "favorite_tag") {
                (model as PaykarProductModel).apply {
                    // The new state is the inverse of the current one. For example, a starred
                    // model yields false: it is removed locally and on the server, and its row is
                    // redrawn unstarred.
                    val isFavorite = !model.isFavorite
                    val productId = model.id
                    paykarViewModel.localActionWithFavorite(productId, isFavorite)
                    paykarViewModel.remoteActionWithFavorite(productId, isFavorite)
                    // Patches the row immediately, so the star changes without waiting for any
                    // flow to emit.
                    adapter.updateItem(
                        model.copy(isFavorite = isFavorite),
                        position,
                        UpdateListType.FAVORITE
                    )

                    requireContext().vibrateDevice()
                    // The snackbar is built from the new state, not the old one.
                    favoriteComponentSnackBar(
                        isFavorite,
                        requireView(),
                        requireContext()
                    ).show()
                }
            }
        }

        override fun onClickPlus(model: PaykarProductModel, position: Int) {
            // actionWithLocalProduct suspends, so it runs in a coroutine, while the vibration
            // below fires at once, before the result arrives. The flag is true for plus and false
            // for minus.
            lifecycleScope.launch {
                val result = paykarViewModel.actionWithLocalProduct(model, true)
                adapter.updateItem(result, position)
            }
            requireContext().vibrateDevice()
        }

        override fun onClickMinus(model: PaykarProductModel, position: Int) {
            lifecycleScope.launch {
                val result = paykarViewModel.actionWithLocalProduct(model, false)
                adapter.updateItem(result, position)
            }
            requireContext().vibrateDevice()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)
        paykarFavoritesViewModel = ViewModelProvider(this)[PaykarFavoritesViewModel::class.java]
        // When no token is stored, the request is still made, with an empty string.
        paykarFavoritesViewModel.getAllRemoteFavorites(encryptedPrefs.token ?: "")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaykarFavoritesBinding.inflate(inflater, container, false)
        // Built here because it needs a context and belongs to this view's RecyclerView.
        adapter = PaykarProductListAdapter(onClickListener, requireContext(), 2)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // System display metrics convert 8 dp into the pixel spacing applied around every item.
        val displayMetrics = Resources.getSystem().displayMetrics
        binding.catalogProductsListRecyclerview.apply {
            addItemDecoration(
                SpacesItemDecoration.allCornerSpace(
                    displayMetrics.dpToPx(
                        8
                    )
                )
            )
            // With no item animator, updateItem changes are redrawn without change animations.
            itemAnimator = null
            adapter = this@PaykarFavoritesFragment.adapter
        }
        setupUI()
        listeners()
        observers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; binding throws from here until the
        // next onCreateView.
        _binding = null
    }

    private fun setupUI() {
        // Picks the empty-state image by night mode. An undefined night mode matches neither
        // branch and keeps the layout's own image.
        when (binding.root.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
            Configuration.UI_MODE_NIGHT_NO -> {
                binding.emptyFavoritePageImage.setImageResource(R.drawable.image_empty_favorites_paykar)
            }
            Configuration.UI_MODE_NIGHT_YES -> {
                binding.emptyFavoritePageImage.setImageResource(R.drawable.image_empty_favorites_dark_paykar)
            }
        }
    }

    private fun listeners() {
        binding.apply {
            // Both the back button and the empty-state button pop the back stack.
            backButton.setOnClickListener {
                findNavController().popBackStack()
            }
            backToMainBtn.setOnClickListener {
                findNavController().popBackStack()
            }
        }
    }

    /**
     * The server's list with the basket counts and local favourites, null before it loads. Not the
     * adapter's list: that lags while a list submitted is diffed, and submitting it dropped the server's.
     */
    private suspend fun serverList() = (paykarFavoritesViewModel.allFavoritesResult.value as? Resource.Success)?.data?.data
        ?.let { paykarViewModel.updateFavoritesInList(paykarViewModel.convertResponseToLocalModel(it)) }

    /**
     * Each collector starts once the view lifecycle reaches RESUMED, pauses below it, and is
     * cancelled when the view is destroyed.
     */
    fun observers() {
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            paykarFavoritesViewModel.allFavoritesResult.onEach {
                when (it) {
                    is Resource.Error -> {
                        // The error branch only touches the UI while the fragment still has a
                        // view.
                        view?.let { _ ->
                            it.data?.errorMessage?.let { error ->
                                requireContext().errorDialog(
                                    error,
                                    getErrorDialogListener()
                                )
                            }
                            // The shimmer is hidden even when the error carries no message and no
                            // dialog is shown.
                            binding.shimmer.verticalProductsShimmer.apply {
                                visibility = View.GONE
                                stopShimmer()
                            }
                        }
                    }
                    is Resource.Inactive -> {
                    }
                    is Resource.Loading -> {
                        binding.shimmer.verticalProductsShimmer.apply {
                            visibility = View.VISIBLE
                            startShimmer()
                        }
                    }
                    is Resource.Success -> {
                        // An empty server list shows the empty state and the back-to-main button.
                        // A non-empty list shows only the RecyclerView.
                        it.data?.data?.let { productList ->
                            binding.apply {
                                catalogProductsListRecyclerview.visibility =
                                    if (productList.isEmpty()) View.GONE else View.VISIBLE
                                emptyFavoriteList.visibility =
                                    if (productList.isEmpty()) View.VISIBLE else View.GONE
                                backToMainBtn.visibility =
                                    if (productList.isEmpty()) View.VISIBLE else View.GONE
                            }
                            // The server products are converted to local models, their favourite
                            // flags are overlaid from local state, and the result is submitted
                            // with ALL.
                            val initialList =
                                paykarViewModel.convertResponseToLocalModel(productList)
                            val updatedList = paykarViewModel.updateFavoritesInList(initialList)
                            Log.e(
                                "TAG",
                                "observers: list = ${updatedList.map { it.id to it.isFavorite }}"
                            )
                            adapter.updateList(updatedList, UpdateListType.ALL)
                            binding.shimmer.verticalProductsShimmer.apply {
                                visibility = View.GONE
                                stopShimmer()
                            }
                        }
                    }
                }
            }.launchIn(this)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            paykarViewModel.paykarFavoriteProducts.onEach { localFavoriteList ->
                val updatedList = serverList() ?: paykarViewModel.updateFavoritesInList(adapter.currentList)
                // Does nothing until the server result has loaded, so a local emission before then
                // cannot replace the shimmer with the empty state.
                if (paykarFavoritesViewModel.allFavoritesResult.value is Resource.Success) {
                    Log.e("TAG", "observers: ${localFavoriteList.map { it.product_id }}")
                    adapter.updateList(updatedList, UpdateListType.FAVORITE)
                    binding.apply {
                        // Visibility here follows the local favourites list, not the submitted
                        // list. Unstarring the last item therefore shows the empty state even
                        // though the server list still contains it.
                        catalogProductsListRecyclerview.visibility =
                            if (localFavoriteList.isEmpty()) View.GONE else View.VISIBLE
                        emptyFavoriteList.visibility =
                            if (localFavoriteList.isEmpty()) View.VISIBLE else View.GONE
                        backToMainBtn.visibility =
                            if (localFavoriteList.isEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }.launchIn(this)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            // collectLatest cancels an unfinished refresh when a newer basket list arrives. Only
            // non-empty basket lists trigger a refresh.
            paykarViewModel.paykarBasketProducts.collectLatest {
                if (it.isNotEmpty()) {
                    if (paykarFavoritesViewModel.allFavoritesResult.value is Resource.Success) {
                        // Runs the server list, or the current adapter list when there is none,
                        // through updateList and submits the result with COUNT_IN_BASKET.
                        val updatedList = paykarViewModel.updateList(serverList() ?: adapter.currentList)
                        adapter.updateList(updatedList, UpdateListType.COUNT_IN_BASKET)
                    }
                }
            }
        }
    }
}
