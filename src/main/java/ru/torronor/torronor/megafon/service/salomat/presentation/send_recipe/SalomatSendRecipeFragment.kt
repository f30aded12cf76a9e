/*
 * Lets the user pick gallery images, review or remove them, type a comment and send everything
 * through a view model shared across a navigation graph. The photo list lives in the view model's
 * photos flow: picking appends to it, removing filters it, and the adapter and send button redraw
 * from each new value. Sending is driven by sendRecipeResult, which switches the progress
 * indicator and button and navigates away on success. Any state other than Inactive also blocks
 * adding, opening or removing photos. Picking runs in this order: a permission check, then the
 * permission launcher, then the picker launcher, whose result appends a URI.
 */
package ru.torronor.torronor.megafon.service.salomat.presentation.send_recipe

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.utils.dpToPx
import ru.torronor.torronor.megafon.databinding.FragmentSalomatSendRecipeBinding
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.service.paykar.presentation.common.adapter.SpacesItemDecoration
import ru.torronor.torronor.megafon.service.salomat.presentation.send_recipe.adapter.SalomatRecipesAdapter
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.lifecycleScopeOnResume
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class SalomatSendRecipeFragment : Fragment() {
    private var _binding: FragmentSalomatSendRecipeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = checkNotNull(_binding)

    /**
     * Scoped to the navigation graph, so photos and comment survive a trip to the photo screen and
     * back.
     */
    private val viewModel by navGraphViewModels<SalomatSendRecipeViewModel>(R.id.salomat_recipe_nav_graph)

    private val adapter: SalomatRecipesAdapter by lazy {
        // Created once per fragment and outlives individual views, so it is detached in
        // onDestroyView.
        SalomatRecipesAdapter().apply { setItems(emptyList()) }
    }
    private lateinit var encryptedPrefs: EncryptedPrefs

    /**
     * Both launchers are property initializers because registerForActivityResult must be called
     * before the fragment reaches the created state.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // A cancelled pick or a result without a URI leaves the list unchanged.
                val data = result.data?.data ?: return@registerForActivityResult
                // Assigning a new list, not mutating the old one, makes the flow emit; picking the
                // same image twice adds it twice.
                viewModel.photos.value = viewModel.photos.value.toMutableList().apply {
                    add(data)
                }
            }
        }

    private val requestPermissionToStorage: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            Intent(Intent.ACTION_PICK)
                .setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "image/*")

            when {
                // On API levels above S the picker opens even when the permission is denied, e.g.
                // denied on API 33 still opens it.
                isGranted || Build.VERSION.SDK_INT > Build.VERSION_CODES.S -> {
                    val intent = Intent(Intent.ACTION_PICK)
                    intent.apply { type = "image/*" }
                    resultLauncher.launch(intent)
                }
            }
        }

    val permissionHelper = PermissionHelper(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        encryptedPrefs = EncryptedPrefs.getInstance(requireActivity().application)
        // Sets the pop-up flag on the first creation only; later creations find it true and skip
        // the write.
        if (encryptedPrefs.isSalomatSendRecipePopUpShowed().not()) {
            encryptedPrefs.isSalomatSendRecipePopUpShowed(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentSalomatSendRecipeBinding.inflate(inflater, container, false)
        .also { b -> _binding = b }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observers()
        listeners()
    }

    override fun onDestroyView() {
        // Detaching lets the destroyed view hierarchy be released while the lazily held adapter
        // lives on.
        binding.recipesRecyclerview.adapter = null
        _binding = null
        super.onDestroyView()
    }

    private fun listeners() = with(binding) {
        button.setOnClickListener {
            viewModel.sendRecipe()
        }
        backButton.setOnClickListener {
            findNavController().popBackStack()
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                // Stored on every keystroke; null text becomes an empty string.
                viewModel.comment = text?.toString() ?: ""
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun observers() {
        viewLifecycleOwner.lifecycleScopeOnResume {
            viewModel.photos.collect {
                adapter.setItems(it)
                // With zero photos the send button is disabled; one or more enables it.
                binding.button.isEnabled = it.isNotEmpty()
            }
        }

        viewLifecycleOwner.lifecycleScopeOnResume {
            viewModel.sendRecipeResult.collect {
                with(binding) {
                    if (it is Resource.Success) {
                        uploadingProgress.isGone = true
                        button.isVisible = true
                        // popUpTo salomatFragment with inclusive false clears this screen from the
                        // back stack, so back from history returns to salomatFragment.
                        findNavController().navigate(
                            R.id.action_global_salomat_history_nav_graph,
                            Bundle().apply { putBoolean("showOrdersPage", false) },
                            NavOptions.Builder().setPopUpTo(R.id.salomatFragment, false).build()
                        )
                    } else if (it is Resource.Loading) {
                        // Hiding the button while loading prevents a second send during upload.
                        uploadingProgress.isVisible = true
                        button.isGone = true
                    } else if (it is Resource.Error) {
                        uploadingProgress.isGone = true
                        button.isVisible = true
                    } else {
                        // Any other state, such as Inactive, restores the idle layout.
                        uploadingProgress.isGone = true
                        button.isVisible = true
                    }
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // System metrics convert the 8 dp spacing using the device density.
        val displayMetrics = Resources.getSystem().displayMetrics
        binding.recipesRecyclerview.addItemDecoration(
            SpacesItemDecoration.allCornerSpace(displayMetrics.dpToPx(8))
        )

        adapter.onAddPhotoClick = setOnAddPhotoClick@{
            // Taps are ignored while loading, after success and after an error, until the state is
            // Inactive again.
            if (viewModel.sendRecipeResult.value !is Resource.Inactive) return@setOnAddPhotoClick
            // Below API M there are no runtime permissions, so the picker opens directly in the
            // else branch.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!permissionHelper.isPermissionGranted(
                        binding.root.context,
                        READ_EXTERNAL_STORAGE
                    )
                ) {
                    // A missing permission goes through the helper with a settings explanation
                    // string. A granted one goes through the launcher, whose callback receives
                    // true and opens the picker.
                    permissionHelper.requestPermission(
                        READ_EXTERNAL_STORAGE,
                        getString(R.string.files_and_media_settings_description)
                    )
                } else {
                    requestPermissionToStorage.launch(READ_EXTERNAL_STORAGE)
                }
            } else {
                val intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                resultLauncher.launch(intent)
            }
        }

        adapter.onPhotoClick = setOnPhotoClick@{ url, pos ->
            if (viewModel.sendRecipeResult.value !is Resource.Inactive) return@setOnPhotoClick
            val imageUrl = url.toString()
            // Navigation arguments carry the position as a string, e.g. index 2 becomes "2".
            val position = pos.toString()
            findNavController().navigate(
                SalomatSendRecipeFragmentDirections.actionSalomatSendRecipeFragmentToSalomatRecipePhotoFragment(
                    imageUrl, position
                )
            )
        }

        adapter.onPhotoDismissClick = setOnPhotoDismissClick@{ url ->
            if (viewModel.sendRecipeResult.value !is Resource.Inactive) return@setOnPhotoDismissClick
            // The photo is removed only after the user confirms; remove drops the first matching
            // URI.
            showConfirmDialog(message = getString(R.string.salomat_remove_recipe_photo)) {
                viewModel.photos.value = viewModel.photos.value.toMutableList().apply {
                    remove(url)
                }
            }
        }

        // The adapter is attached after all its callbacks are assigned.
        binding.recipesRecyclerview.adapter = adapter
    }
}
