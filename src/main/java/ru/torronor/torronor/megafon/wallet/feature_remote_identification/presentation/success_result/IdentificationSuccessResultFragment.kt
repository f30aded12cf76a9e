/*
 * Shows the final screen of remote identification as a Compose UI inside a Fragment. It centres a
 * 72dp image, a title and a description from string resources, and one text button in a column
 * over the screen background. The button pops the navigation back stack down to walletFragment and
 * keeps walletFragment itself. The base class receives a lambda that builds the global PIN-check
 * action with CHECK_PIN and isPopFragment set to true.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.success_result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.ui.BaseComposableWalletFragment

/**
 * The end of the remote identification: the documents were sent. The screens before it popped the
 * identification steps (up to walletLimitsFragment); its button goes back to the wallet's main page.
 */
class IdentificationSuccessResultFragment : BaseComposableWalletFragment(
    {
        /**
         * The lambda does not run here. It runs each time the base class invokes it, building a
         * fresh action object each time.
         */
        IdentificationSuccessResultFragmentDirections.actionGlobalMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
    }
) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        // The whole UI is a single ComposeView whose content is Screen(). requireContext() is
        // valid here because onCreateView runs while the fragment is attached.
        setContent { Screen() }
    }

    @Composable
    private fun Screen() {
        // The horizontal padding comes after fillMaxSize and the background, so the background
        // reaches the screen edges while the content keeps a 16dp inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.screenBackgroundColor))
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_circle_check_true),
                contentDescription = null,
                modifier = Modifier.size(72.dp)
            )
            VerticalSpacer(24.dp)
            Text(
                text = stringResource(R.string.identification_success_result_title),
                color = colorResource(R.color.text_color),
                fontSize = 24.sp,
                fontFamily = robotoMedium,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(8.dp)
            Text(
                text = stringResource(R.string.identification_success_result_description),
                color = colorResource(R.color.n_label_color_secondary),
                fontSize = 14.sp,
                fontFamily = robotoRegular,
                textAlign = TextAlign.Center
            )
            VerticalSpacer(24.dp)
            // With inclusive set to false, popBackStack removes every destination above
            // walletFragment and leaves walletFragment on top. If walletFragment is not on the
            // back stack, nothing is popped and the call returns false.
            TextButton(
                onClick = { findNavController().popBackStack(R.id.walletFragment, false) },
                modifier = Modifier.fillMaxWidth(),
                content = DrawButtonText
            )
        }
    }
}
