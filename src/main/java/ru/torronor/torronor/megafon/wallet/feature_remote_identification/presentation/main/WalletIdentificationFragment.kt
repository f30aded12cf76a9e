/*
 * Shows the passport identification intro screen and routes the user onward from it. Navigation
 * arguments are read first: one value skips the screen by navigating straight to the
 * required-documents step, and any other value renders the Compose layout. The layout is a
 * scrolling block with a title, a description, three guide rows built by getIdentificationInfo and
 * a warning box, with a button pinned below. The button checks the camera permission and either
 * asks for it through PermissionHelper or opens passport capture for the front page.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.PermissionHelper
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.composable.HorizontalSpacer
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar
import ru.torronor.torronor.megafon.utills.ui.BaseComposableWalletFragment
import ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.common.components.IdentificationComposableComponents

/**
 * The lambda given to the base class builds a navigation action to the PIN screen with the
 * CHECK_PIN type and a true flag. It is only a factory, so nothing navigates when the fragment is
 * constructed.
 */
class WalletIdentificationFragment() :
    BaseComposableWalletFragment({
        WalletIdentificationFragmentDirections.actionGlobalMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
    }) {

    // Read lazily from the fragment's arguments bundle by the Safe Args delegate, so it is first
    // touched in onCreateView, once arguments are set.
    private val args: WalletIdentificationFragmentArgs by navArgs()

    // Created with the fragment itself rather than in a lifecycle callback, so the helper exists
    // before the button can call requestPermission.
    private val permissionHelper = PermissionHelper(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The comparison is exact and case-sensitive. Only the value "load_document" triggers the
        // redirect, and any other value falls through to the normal screen.
        if (args.destinationType == "load_document")
            launchLoadDocument()
        // A ComposeView is returned even after the redirect, because onCreateView must return a
        // view. The Compose content only runs when the view is laid out.
        return ComposeView(requireContext()).apply {
            setContent { Screen() }
        }
    }

    @Composable
    private fun Screen() {
        // The outer column fills the screen, so the inner column below gets a bounded height. That
        // bound is what the weighted scroll area needs.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    colorResource(
                        R.color.screenBackgroundColor
                    )
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            BasicLifeTopAppBar(
                title = null,
                navigationClick = findNavController()::popBackStack,
                paddingValues = PaddingValues(horizontal = 1.dp),
                backgroundColor = Color.Transparent
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // weight(1f) gives the scroll area all the height left after the button and the
                // bottom spacer. Long text scrolls while the button stays visible at the bottom.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VerticalSpacer(8.dp)
                    Text(
                        text = stringResource(R.string.take_passport_photo_title),
                        color = colorResource(id = R.color.text_color),
                        fontSize = 28.sp,
                        fontFamily = robotoMedium
                    )
                    VerticalSpacer(8.dp)
                    Text(
                        text = stringResource(R.string.take_passport_photo_description),
                        color = colorResource(id = R.color.n_label_color_secondary),
                        fontSize = 14.sp,
                        fontFamily = robotoRegular
                    )
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        VerticalSpacer(24.dp)
                        // The list is rebuilt on every recomposition. Its order is the order of
                        // the rows on screen.
                        val identificationInfo = getIdentificationInfo()
                        identificationInfo.forEachIndexed { index, itemList ->
                            IdentificationComposableComponents.InfoContent(
                                itemList
                            )
                            // This adds spacing only between rows. With three items lastIndex is
                            // 2, so spacers follow index 0 and 1 but not index 2.
                            if (index != identificationInfo.lastIndex) {
                                VerticalSpacer(16.dp)
                            }
                        }
                        VerticalSpacer(24.dp)
                    }
                    // The warning box uses the orange colour at 15% alpha as its fill and the same
                    // colour at full strength for the icon tint, so the two share one hue.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .clip(RoundedCornerShape(16f.dp))
                            .background(
                                colorResource(id = R.color.n_secondary_orange).copy(alpha = 0.15f)
                            ),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Row(
                            modifier = Modifier
                                .padding(16f.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            // A null contentDescription marks the icon as decorative, so
                            // accessibility services skip it and read only the text beside it.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_info_circle_purple),
                                contentDescription = null,
                                tint = colorResource(id = R.color.n_secondary_orange)
                            )
                            HorizontalSpacer(12.dp)
                            Text(
                                text = stringResource(R.string.identification_false_data_warning),
                                color = colorResource(id = R.color.text_color),
                                fontSize = 14.sp,
                                fontFamily = robotoRegular,
                            )
                        }
                    }
                }
                // The permission is checked on every tap, not cached, so a grant or revoke made in
                // system settings is seen on the next press.
                Button(
                    onClick = {
                        if (ContextCompat.checkSelfPermission(
                                requireContext(),
                                Manifest.permission.CAMERA
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // When the permission is missing, this branch only asks for it and
                            // does not navigate in the same tap.
                            permissionHelper.requestPermission(
                                android.Manifest.permission.CAMERA,
                                getString(R.string.camera_settings_description_keyword)
                            )
                        } else {
                            launchPassportCapture()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = colorResource(R.color.n_basic_green),
                    )
                ) {
                    Text(
                        text = stringResource(R.string.give_permission_description),
                        color = colorResource(id = R.color.text_color_reverse),
                        fontSize = 16.sp,
                        fontFamily = robotoMedium,
                        modifier = Modifier
                            .padding(vertical = 15.5.dp),
                        textAlign = TextAlign.Center
                    )
                }
                VerticalSpacer()
            }
        }
    }

    private fun launchPassportCapture() {
        // The hard-coded "PASSPORT_FRONT" argument tells the capture screen which page to start
        // with.
        findNavController().navigate(
            WalletIdentificationFragmentDirections.actionWalletIdentificationFragmentToPassportCaptureFragment(
                "PASSPORT_FRONT"
            )
        )
    }

    private fun launchLoadDocument() {
        val directions =
            WalletIdentificationFragmentDirections.actionWalletIdentificationFragmentToPassportAddRequiredDocsFragment()
        // setPopUpTo with inclusive false pops everything above walletLimitsFragment, if that
        // fragment is on the back stack, and keeps walletLimitsFragment itself. Back from the
        // documents step then lands on the limits screen rather than here.
        findNavController().navigate(
            directions, NavOptions.Builder()
                .setPopUpTo(R.id.walletLimitsFragment, false)
                .build()
        )
    }

    // Each Triple holds a drawable id, a title and a description, in that order, which is the
    // shape InfoContent receives. getString needs the fragment attached to a context, which holds
    // during composition.
    private fun getIdentificationInfo() = listOf(
        Triple(
            R.drawable.ic_identification_passport_guide_1,
            getString(R.string.identification_passport_guide_1_title),
            getString(R.string.identification_passport_guide_1_description),
        ),
        Triple(
            R.drawable.ic_identification_passport_guide_2,
            getString(R.string.identification_passport_guide_2_title),
            getString(R.string.identification_passport_guide_2_description),
        ),
        Triple(
            R.drawable.ic_identification_passport_guide_3,
            getString(R.string.identification_passport_guide_3_title),
            getString(R.string.identification_passport_guide_3_description),
        )


    )

}
