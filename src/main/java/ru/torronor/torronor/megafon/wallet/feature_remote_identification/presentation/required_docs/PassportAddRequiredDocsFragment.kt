/*
 * Shows the documents a remote identification still needs, lets the user attach an image to each
 * one, and submits them. The required fields come from viewModel.requireDocsResult, which is
 * requested whenever that state is Inactive. Attached images live in viewModel.fields, a map keyed
 * by doc_type, and every card and the send button are drawn from these two states. With a card
 * held in field, the bottom sheet either navigates to a camera screen carrying that doc_type or
 * opens the gallery through resultLauncher, whose callback turns the result into a Bitmap and
 * stores it through addDocs. The send state in sendRequireDocsResult drives a progress dialog, an
 * error dialog or navigation to the success screen.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.WindowInsets
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import kotlinx.coroutines.launch
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs_new.logoutActionDialog
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.service.paykar.core.util.errorDialog
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar
import ru.torronor.torronor.megafon.utills.file.toBitmap
import ru.torronor.torronor.megafon.utills.ui.BaseComposableWalletFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.data.response.requred_docs.IdentificationDocField
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.domain.model.RequiredDocModel

/**
 * Screen built entirely in Compose; the base fragment receives an empty lambda, and
 * walletViewModel used on success comes from that base class.
 */
class PassportAddRequiredDocsFragment :
    BaseComposableWalletFragment({}) {

    companion object {
        const val SELFIE_KEY = "PHOTO"
        /**
         * Bundle key under which the selected card's doc_type survives fragment recreation; it is
         * written in onSaveInstanceState and read in onCreate only.
         */
        private const val SELECTED_DOC_TYPE_KEY = "selected_doc_type"
    }

    // Scoped to the identification navigation graph, so the loaded fields and attached images are
    // shared by destinations in that graph and survive while the user is away on the camera
    // screen.
    internal val viewModel: PassportAddRequiredDocsViewModel by navGraphViewModels(
        R.id.identification_nav_graph
    )

    // Built at construction with the fragment itself; each launch goes through ifPermissionGranted
    // with a permission and a settings description string.
    private val permissionHelper = PermissionHelper(this)
    // Assigned in onCreate, because the Activity Result API requires registration before the
    // fragment is started.
    private lateinit var resultLauncher: ActivityResultLauncher<Intent>

    // One dialog instance reused across send attempts; being lazy, it is only created the first
    // time it is shown or checked.
    private val progressDialog by lazy {
        ProgressDialogFragment()
    }

    // The card the user last tapped, shared by the picker, the camera navigation and the result
    // callback. It is a plain property; its doc_type is kept in the saved state and looked up again
    // after fragment recreation.
    var field: IdentificationDocField? = null

    // doc_type read back from the saved state; the result callback uses it to find the card again
    // when field is null after recreation, and clears it once the result is stored.
    private var restoredDocType: String? = null

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved as a string and matched with toString in the callback, so the comparison holds
        // whatever type doc_type has; nothing is saved when no card is selected.
        field?.doc_type?.let { outState.putString(SELECTED_DOC_TYPE_KEY, it.toString()) }
    }

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        restoredDocType = savedInstanceState?.getString(SELECTED_DOC_TYPE_KEY)
        // Handles the gallery intent from launchGallery. Only RESULT_OK is processed; any other
        // result code leaves field and restoredDocType as they are.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                if (field == null) {
                    // Rebuilds the selection from the loaded response, for example a saved
                    // doc_type matched against each field's doc_type; if the response is not
                    // loaded yet or nothing matches, field stays null.
                    field = restoredDocType?.let { type ->
                        viewModel.requireDocsResult.value.data?.data?.fields?.find { it.doc_type.toString() == type }
                    }
                }
                // With no selection the key is an empty string, an entry no card reads, so the
                // send button stays disabled.
                val fileKey = field?.doc_type ?: ""
                // A capture intent can return its image as a Bitmap in the "data" extra; otherwise
                // the result is treated as a content URI.
                when (val res = result?.data?.extras?.get("data")) {
                    is Bitmap -> {
                        addDocs(res, fileKey)
                    }

                    else -> {
                        // A picked gallery image arrives as a URI, decoded through toBitmap; if
                        // decoding gives null nothing is stored.
                        result?.data?.let { data ->
                            data.data?.let { uri ->
                                uri.toBitmap(requireContext())?.let { bitmap ->
                                    addDocs(bitmap, fileKey)
                                }
                            }
                        }
                    }
                }
                // Cleared only after addDocs, because addDocs reads field_name from field for the
                // stored model.
                field = null
                restoredDocType = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is a ComposeView whose whole content is Screen.
        return ComposeView(requireContext()).apply { setContent { Screen() } }
    }

    @Composable
    private fun Screen() {
        // Three state sources: the required fields request, the attached images map, and the send
        // request.
        val requireDocsResult = viewModel.requireDocsResult.collectAsState()
        val docsList = viewModel.fields.collectAsState()
        val sendRequireDocsResult = viewModel.sendRequireDocsResult.collectAsState()

        // The MutableState object itself is passed to PhotoFieldClickAction, while the delegate
        // below reads and writes the same value here.
        val imagePickerShown = remember { mutableStateOf(false) }
        var showImagePicker by imagePickerShown

        // При ошибке загрузки данных - покзываем диалог с ошибкой
        LaunchedEffect(requireDocsResult.value) {
            // Keyed on the result value, so the effect runs again on every state change of the
            // request.
            when (requireDocsResult.value) {
                is Resource.Error -> {
                    requireDocsResult.value.data?.errorMessage?.let {
                        // The error dialog only appears when the error carries a payload with a
                        // message.
                        logoutActionDialog(it).show()
                    }
                }

                is Resource.Loading ->  {

                }
                is Resource.Success -> {

                }
                is Resource.Inactive -> {
                    // Inactive starts the initial load; the effect then sees Loading and later
                    // Success or Error.
                    viewModel.getRequireDocs()
                }
            }

        }

        // При отправке анкеты - показываем диалог загрузки, при успехе - переходим на экран результата
        LaunchedEffect(sendRequireDocsResult.value) {
            // Every state other than Loading removes the progress dialog before the outcome is
            // handled.
            if(sendRequireDocsResult.value is Resource.Loading) {
                progressDialog.show(childFragmentManager, null)
            } else {
                // dismiss is only called while the dialog is attached, because this branch also
                // runs for the first non-loading state when the dialog was never shown.
                if (progressDialog.isAdded) {
                    progressDialog.dismiss()
                }
                when(sendRequireDocsResult.value) {
                    is Resource.Error -> {
                        sendRequireDocsResult.value.data?.let {
                            requireContext().errorDialog(it.errorMessage) { _, _ -> }
                        }
                    }
                    is Resource.Loading -> {

                    }
                    is Resource.Success -> {
                        // Asks the wallet view model to refresh the main wallet data before
                        // leaving the flow.
                        walletViewModel.requireWalletMain()
                        // Pops the back stack up to walletLimitsFragment, keeping that screen, so
                        // back from the success screen skips the identification screens.
                        findNavController().navigate(
                            PassportAddRequiredDocsFragmentDirections.actionPassportAddRequiredDocsFragmentToIdentificationSuccessResultFragment(),
                            navOptions = NavOptions.Builder()
                                .setPopUpTo(R.id.walletLimitsFragment, false)
                                .build()
                        )
                    }
                    else -> {

                    }
                }
            }

        }


        // Основной UI экрана
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(color = colorResource(R.color.screenBackgroundColor))
        ) {
            // Back arrow pops this fragment from the navigation stack.
            BasicLifeTopAppBar(
                null,
                navigationClick = findNavController()::popBackStack,
                paddingValues = PaddingValues(horizontal = 1.dp),
                backgroundColor = Color.Transparent
            )
            // Only Success and Loading draw a body; on Error or Inactive just the top bar shows.
            when (requireDocsResult.value) {
                is Resource.Success -> {
                    val response = requireDocsResult.value.data?.data
                    Column(
                        modifier = Modifier.padding(horizontal = 16.dp)
                    ) {
                        // Takes all remaining height, which keeps the send button pinned to the
                        // bottom.
                        Column(
                            modifier = Modifier.weight(1f)
                        ) {
                            VerticalSpacer()
                            Text(
                                text = response?.title ?: "",
                                color = colorResource(R.color.text_color),
                                fontSize = 28.sp,
                                fontFamily = robotoMedium
                            )
                            VerticalSpacer(8.dp)
                            Text(
                                text = response?.subtitle ?: "",
                                color = colorResource(R.color.n_label_color_secondary),
                                fontSize = 14.sp,
                                fontFamily = robotoRegular
                            )
                            VerticalSpacer(24.dp)
                            // One card per required field; a card's state is found by looking up
                            // its doc_type in the attached images map.
                            response?.fields?.forEach { field ->
                                val data = docsList.value[field.doc_type]
                                val isAdded = docsList.value[field.doc_type] != null
                                Card(
                                    // The selfie field opens the selfie capture; the others
                                    // the image picker sheet.
                                    onClick = PhotoFieldClickAction(
                                        field,
                                        this@PassportAddRequiredDocsFragment,
                                        imagePickerShown
                                    ),
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(60.dp),
                                    shape = RoundedCornerShape(16.dp),
                                    colors = CardDefaults.cardColors(
                                        containerColor = colorResource(R.color.cardview_background_new)
                                    ),
                                ) {
                                    Row(
                                        modifier = Modifier
                                            .fillMaxSize()
                                            .padding(horizontal = 16.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        horizontalArrangement = Arrangement.SpaceBetween
                                    ) {
                                        // An attached card shows the thumbnail and generated file
                                        // name; an empty one shows the field placeholder.
                                        if (isAdded && data != null) {
                                            Image(
                                                modifier = Modifier.size(48.dp),
                                                bitmap = data.bitmap.asImageBitmap(),
                                                contentDescription = "pic",
                                                contentScale = ContentScale.FillBounds,
                                            )
                                            Text(
                                                text = data.fileName,
                                                fontFamily = robotoRegular,
                                                color = colorResource(R.color.n_label_color_primary),
                                                lineHeight = 18.sp,
                                                fontSize = 14.sp,
                                                modifier = Modifier.padding(start = 8.dp),
                                                maxLines = 2,
                                                overflow = TextOverflow.Ellipsis
                                            )
                                        } else {
                                            Text(
                                                text = field.placeholder,
                                                fontFamily = robotoRegular,
                                                color = colorResource(R.color.n_label_color_primary),
                                                lineHeight = 18.sp,
                                                fontSize = 14.sp,
                                                modifier = Modifier.padding(end = 8.dp),
                                                maxLines = 2,
                                                overflow = TextOverflow.Ellipsis
                                            )
                                        }
                                        // Badge colour and icon switch together between an add
                                        // mark and a check mark according to isAdded.
                                        Column(
                                            modifier = Modifier
                                                .size(24.dp)
                                                .background(
                                                    shape = RoundedCornerShape(8.dp),
                                                    color = if (!isAdded) colorResource(R.color.keyboard_satteliteton)
                                                    else colorResource(R.color.scheme_tertiary_700)
                                                ),
                                            verticalArrangement = Arrangement.Center,
                                            horizontalAlignment = Alignment.CenterHorizontally
                                        ) {
                                            Icon(
                                                modifier = Modifier.size(16.dp),
                                                imageVector = if (!isAdded) Icons.Filled.Add
                                                else Icons.Filled.Check,
                                                contentDescription = "icon",
                                                tint = if(!isAdded) colorResource(R.color.text_color)
                                                else Color.White
                                            )
                                        }
                                    }

                                }
                                VerticalSpacer()
                            }
                        }
                        // Sending is allowed when every field has a stored entry under its
                        // doc_type, and it is disabled while the response or its field list is null.
                        val isSendEnabled = response?.fields?.let { it1 ->
                            it1.all { f -> docsList.value[f.doc_type] != null }
                        } ?: false
                        // Sends what the view model holds; the result arrives through
                        // sendRequireDocsResult and the second effect above.
                        Button(
                            onClick = {
                                viewModel.sendRequireDocs()
                            },
                            modifier = Modifier
                                .fillMaxWidth(),
                            enabled = isSendEnabled,
                            colors = ButtonDefaults.buttonColors(
                                containerColor = colorResource(R.color.n_basic_green)
                            )
                        ) {
                            Text(
                                text = stringResource(R.string.send),
                                fontSize = 16.sp,
                                color = Color.White,
                                textAlign = TextAlign.Center,
                                fontFamily = robotoRegular,
                                fontWeight = FontWeight.Normal,
                                modifier = Modifier.fillMaxWidth()
                            )
                        }
                        VerticalSpacer()
                    }
                }
                is Resource.Loading -> {
                    // Экран загрузки
                    Box(
                        modifier = Modifier.fillMaxSize(),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularProgressIndicator()
                    }
                }
                else -> {
                }
            }


            // The sheet stays in composition while the flag is true; choosing an option does not
            // reset the flag, only dismissal or cancel does.
            if(showImagePicker) {
                ImagePickerBottomSheet(
                    onDismissRequest = { showImagePicker = false },
                    onTakePhoto = {
                        launchSystemCamera()
                    },
                    onChooseFromFiles = {
                        launchGallery()
                    }
                )
            }
        }
    }

    // Bottom sheet with two choices, camera or file and gallery, and a cancel button; actions are
    // passed in by Screen.
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun ImagePickerBottomSheet(
        onTakePhoto: () -> Unit,
        onChooseFromFiles: () -> Unit,
        onDismissRequest: () -> Unit,
    ) {
        // Sheet state and scope are remembered so the cancel button can animate the sheet away.
        val sheetState = rememberModalBottomSheetState()
        val scope = rememberCoroutineScope()

        // Zero insets let the content draw up to the sheet edges.
        ModalBottomSheet(
            onDismissRequest = onDismissRequest,
            sheetState = sheetState,
            containerColor = colorResource(R.color.bottomSheetBackgroundColor),
            scrimColor = Color.Black.copy(alpha = 0.5f),
            contentWindowInsets = { WindowInsets(0,0,0,0) }
        ) {
            PasskeyCard(colorResource(R.color.n_mobile_app_feature_bg_color)) {
                HorizontalSpacer(8.dp)
                Text(
                    text = stringResource(R.string.choose_how_to_get_the_photo),
                    fontFamily = robotoRegular,
                    color = colorResource(R.color.text_color),
                    fontSize = 20.sp
                )
                VerticalSpacer(24.dp)
                ImagePicker(
                    imageId = R.drawable.camera,
                    text = stringResource(R.string.take_a_photo)
                ) {
                    onTakePhoto()
                }
                VerticalSpacer(24.dp)

                Divider(
                    modifier = Modifier.padding(start = 30.dp),
                    color = Color.Black.copy(alpha = 0.1f),
                    thickness = 1.dp,
                )
                VerticalSpacer(24.dp)

                ImagePicker(
                    imageId = R.drawable.gallery,
                    text = stringResource(R.string.choose_from_a_file_or_gallery)
                ) {
                    onChooseFromFiles()
                }
            }
            VerticalSpacer(24.dp)
            // Cancel first waits for the hide animation, then calls onDismissRequest to drop the
            // sheet from composition.
            ButtonMegafonOrange(
                text = stringResource(R.string.cancel),
                onClick = {
                    scope.launch {
                        sheetState.hide()
                        onDismissRequest()
                    }
                }
            )
            VerticalSpacer()
        }
    }

    // Navigates to the in-app camera screen instead of using resultLauncher, passing the selected
    // doc_type as the argument.
    private fun launchSystemCamera() {
        permissionHelper.ifPermissionGranted(
            requireContext(),
            Pair(
                Manifest.permission.CAMERA,
                getString(R.string.camera_settings_description_keyword))
        ) {
            // Nothing happens when no card is selected or its doc_type is null.
            field?.doc_type?.let {
                findNavController().navigate(PassportAddRequiredDocsFragmentDirections.actionPassportAddRequiredDocsFragmentToIdentificationCameraFragment(it))
            }
        }
    }

    // Opens the system picker for images; its result returns to the callback registered in
    // onCreate.
    private fun launchGallery() {
        permissionHelper.ifPermissionGranted(
            requireContext(),
            Pair(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getString(R.string.files_and_media_settings_description)
            )
        ) {
            val intent = Intent(Intent.ACTION_PICK)
                .setDataAndType(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*"
                )
            resultLauncher.launch(intent)
        }
    }

    // Stores one image for a doc_type key, replacing any earlier image for that key.
    private fun addDocs(bitmap: Bitmap, key: String) {
        // Copies the current map, so the state value is never modified in place.
        val fields = viewModel.fields.value.toMutableMap()
        // File name is the current time in milliseconds, for example 1234567890123.jpg; the field
        // name falls back to an empty string when field is null.
        fields[key] = RequiredDocModel("${System.currentTimeMillis()}.jpg", field?.field_name ?: "", bitmap)
        // Assigning a new map publishes it, and Screen recomposes the cards and the send button
        // from it.
        viewModel.fields.value = fields
    }
}
