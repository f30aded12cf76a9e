/*
 * Shows the intro screen a user sees before taking a passport selfie. It is drawn with Compose
 * inside a ComposeView: a top bar with a close action, a title and description, three guide items
 * from getInfo, a Continue button and a link to examples. Continue checks the camera permission at
 * the moment of the tap. It asks for the permission through PermissionHelper when it is missing,
 * and otherwise navigates to the capture screen. The close action asks for confirmation, and its
 * cancel callback unwinds the navigation stack back to the wallet screen.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture_intro

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.service.paykar.core.util.showConfirmDialog
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.withoutAnimateClick
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar
import ru.torronor.torronor.megafon.utills.ui.BaseComposableWalletFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.components.IdentificationComposableComponents

/**
 * The base class receives a lambda rather than a ready direction, so the PIN-check direction
 * (CHECK_PIN, true) is built only when the base class invokes it.
 */
class PassportSelfieCaptureIntroFragment : BaseComposableWalletFragment(globalNavAction = {
    PassportSelfieCaptureIntroFragmentDirections.actionGlobalMainPinFragment(
        PinType.CHECK_PIN,
        true
    )
}) {
    // Created once, when the fragment is constructed, with the fragment itself as owner. Only the
    // Continue button uses it.
    private val permissionHelper = PermissionHelper(this)

    // The view is a bare ComposeView. All layout comes from Screen, so no XML layout is inflated
    // here.
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            Screen()
        }
    }

    @Composable
    private fun Screen() = Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.screenBackgroundColor))
    ) {
        BasicLifeTopAppBar(
            title = null,
            navigationBlock = {
                Text(
                    text = stringResource(id = R.string.close_airticket_filter),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .withoutAnimateClick {
                            // The dialog's onCancel pops back to walletFragment with inclusive =
                            // false. Every identification screen above the wallet is removed, and
                            // the wallet screen itself stays on the stack.
                            this@PassportSelfieCaptureIntroFragment.showConfirmDialog(
                                title = getString(R.string.are_you_want_close_identification_section_title),
                                message = getString(R.string.are_you_want_close_identification_section_description),
                                textNegativeButton = getString(R.string.interrupt),
                                textPositiveButton = getString(R.string.stay),
                                isNegativeButtonShow = true,
                                onCancel = {
                                    findNavController().popBackStack(R.id.walletFragment, false)
                                }
                            )
                        },
                    color = colorResource(id = R.color.n_basic_green),
                    fontSize = 16.sp,
                    fontFamily = robotoRegular
                )
            },
            navigationClick = findNavController()::popBackStack,
            backgroundColor = Color.Transparent,
            paddingValues = PaddingValues(horizontal = 1.dp)
        )

        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // weight(1f) gives this scrollable column all height left after the button and the
            // examples link. Those two stay pinned at the bottom while long guide text scrolls.
            Column(
                modifier = Modifier
                    .weight(weight = 1.0F)
                    .verticalScroll(rememberScrollState())
            ) {
                VerticalSpacer(8.dp)

                Text(
                    text = stringResource(id = R.string.take_passport_selfie_photo_title),
                    color = colorResource(id = R.color.text_color),
                    fontSize = 28.sp,
                    fontFamily = robotoMedium,
                )

                VerticalSpacer(8.dp)

                Text(
                    text = stringResource(id = R.string.take_passport_selfie_photo_description),
                    color = colorResource(id = R.color.n_label_color_secondary),
                    fontSize = 14.sp,
                    fontFamily = robotoRegular
                )

                Column {
                    VerticalSpacer(24.dp)

                    // getInfo runs during composition, so the strings are re-read from resources
                    // on each recomposition of this block.
                    val info = getInfo()
                    info.forEachIndexed { index, item ->
                        IdentificationComposableComponents.InfoContent(item)

                        // A spacer is placed only between items, never after the last. With three
                        // items, spacers follow index 0 and index 1, which makes two 16 dp gaps.
                        if (index != info.lastIndex)
                            VerticalSpacer(16.dp)
                    }

                    VerticalSpacer(24.dp)
                }
            }

            // The check happens at tap time. A tap without the permission only requests it and
            // does not navigate. A tap with the permission already granted goes straight to
            // launchSelfieCapture.
            Button(
                onClick = {
                    if (
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        // The second argument is a localized keyword string that is handed to the
                        // helper along with the camera permission.
                        permissionHelper.requestPermission(
                            Manifest.permission.CAMERA,
                            getString(R.string.camera_settings_description_keyword)
                        )
                    } else {
                        launchSelfieCapture()
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colorResource(id = R.color.n_basic_green)
                ),
                content = ContinueButtonText
            )

            VerticalSpacer(8.dp)

            // The 14 dp vertical padding on the Box makes the clickable area larger than the text
            // itself. The whole full-width box responds to the tap.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 14.dp)
                    .withoutAnimateClick {
                        launchSelfieCaptureExamples()
                    },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.show_examples),
                    modifier = Modifier.padding(6.dp),
                    color = colorResource(id = R.color.n_basic_green),
                    fontSize = 17.sp,
                    fontFamily = robotoRegular
                )
            }

            VerticalSpacer()
        }
    }

    private fun launchSelfieCaptureExamples() {
        // Opens the examples screen on top of this one, so back returns here.
        findNavController().navigate(
            PassportSelfieCaptureIntroFragmentDirections.actionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureExamplesFragment()
        )
    }

    private fun launchSelfieCapture() {
        // Opens the capture screen, passing false as the action's only argument.
        findNavController().navigate(
            PassportSelfieCaptureIntroFragmentDirections.actionPassportSelfieCaptureIntroFragmentToPassportSelfieCaptureFragment(
                false
            )
        )
    }

    // `a to b to c` groups from the left as (a to b) to c, so each entry is Pair<Pair<Int,
    // String>, String>. The map destructures the outer pair and flattens it into Triple(drawable,
    // title, description), the form InfoContent takes. For example, (icon to title) to desc
    // becomes Triple(icon, title, desc). The list always has exactly three entries.
    private fun getInfo() = listOf(
        R.drawable.ic_identification_passport_guide_3 to getString(R.string.identification_selfie_guide_1_title) to getString(
            R.string.identification_selfie_guide_1_description
        ),
        R.drawable.ic_identification_selfie_guide_2 to getString(R.string.identification_selfie_guide_2_title) to getString(
            R.string.identification_selfie_guide_2_description
        ),
        R.drawable.ic_identification_selfie_guide_3 to getString(R.string.identification_selfie_guide_3_title) to getString(
            R.string.identification_selfie_guide_3_description
        )
    ).map { (info, description) -> Triple(info.first, info.second, description) }
}
