/*
 * Shows a screen of selfie-with-passport examples, stacked top to bottom: a transparent top bar
 * whose back arrow pops the back stack, a large title, a secondary line of text and an example
 * image. The fragment builds its view in code as a ComposeView hosting the Screen composable, so
 * no XML layout is inflated. The base class receives a lambda that builds a global navigation
 * action to the main pin fragment; when that lambda runs is up to the base class.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.selfie_capture_examples

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.pin.presentation.enums.PinType
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.robotoMedium
import ru.torronor.torronor.megafon.utills.composable.robotoRegular
import ru.torronor.torronor.megafon.utills.composable.components.top_app_bar.BasicLifeTopAppBar
import ru.torronor.torronor.megafon.utills.ui.BaseComposableWalletFragment

/**
 * The lambda only creates the direction when the base class invokes it, passing PinType.CHECK_PIN
 * and true as the action's arguments.
 */
class PassportSelfieCaptureExamplesFragment : BaseComposableWalletFragment(
    {
        PassportSelfieCaptureExamplesFragmentDirections.actionGlobalMainPinFragment(
            PinType.CHECK_PIN,
            true
        )
    }
) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new ComposeView is created on each onCreateView call, so the composition is rebuilt
        // whenever the fragment's view is recreated.
        return ComposeView(requireContext()).apply {
            setContent { Screen() }
        }
    }

    @Composable
    private fun Screen() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.screenBackgroundColor)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The bound reference to popBackStack captures the NavController found while
            // composing, so tapping back returns to the previous destination. A null title leaves
            // the bar without text.
            BasicLifeTopAppBar(
                title = null,
                navigationClick = findNavController()::popBackStack,
                paddingValues = PaddingValues(horizontal = 1.dp),
                backgroundColor = Color.Transparent
            )
            // The 16dp horizontal padding applies only to the title, text and image; the top bar
            // above keeps its own 1dp padding.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VerticalSpacer(8.dp)
                Text(
                    text = stringResource(R.string.passport_selfie_examples_title),
                    color = colorResource(R.color.text_color),
                    fontSize = 28.sp,
                    fontFamily = robotoMedium
                )
                VerticalSpacer(8.dp)
                Text(
                    text = "Lorem ipsum",
                    color = colorResource(R.color.n_label_color_secondary),
                    fontSize = 14.sp,
                    fontFamily = robotoRegular
                )
                VerticalSpacer(24.dp)
                // ContentScale.Inside only shrinks the drawable to fit the full width and never
                // enlarges it, while wrapContentHeight lets the height follow the image. A null
                // contentDescription marks the image as decorative for accessibility services.
                Image(
                    painter = painterResource(R.drawable.image_passport_selfie_example),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    contentScale = ContentScale.Inside
                )
            }
        }
    }
}
