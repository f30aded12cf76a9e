/*
 * Draws the main screen body according to the state of the main-data request, choosing a layout by
 * the Resource subtype held in mainResult. On success it builds a LazyColumn whose items come from
 * a MainScreenLazyColumn made from the same states, fragment and scope given to the constructor.
 * While loading it shows a skeleton: a rounded banner box and a three-column grid. On error it
 * shows an empty scrollable box. Because invoke reads the State, a new value recomposes it and
 * switches the layout.
 */
package ru.torronor.torronor.megafon.service.paykar.presentation.paykar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import ru.torronor.torronor.megafon.service.paykar.data.local.entity.basket.PaykarBasketEntity
import ru.torronor.torronor.megafon.service.paykar.data.local.entity.favorite.PaykarFavoriteEntity
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.club_card.ClubCardResponse
import ru.torronor.torronor.megafon.service.paykar.data.remote.response.main.PaykarMainResponseModel
import ru.torronor.torronor.megafon.utills.Resource
import ru.torronor.torronor.megafon.utills.composable.VerticalSpacer
import ru.torronor.torronor.megafon.utills.composable.components.shimmer.shimmerEffect
import ru.torronor.torronor.megafon.utills.enums.DataResponse

/**
 * Holds no state of its own; it only reads the passed-in State objects and hands
 * isCreateSelectionSheetShow on as a mutable flag.
 */
class MainScreenResultContent(
    private val mainResult: State<Resource<DataResponse<PaykarMainResponseModel>>>,
    private val lazyState: LazyListState,
    private val clubCardResult: State<Resource<DataResponse<ClubCardResponse>>>,
    private val fragment: PaykarFragment,
    private val scope: CoroutineScope,
    private val favoriteProducts: State<List<PaykarFavoriteEntity>>,
    private val basketProducts: State<List<PaykarBasketEntity>>,
    private val isCreateSelectionSheetShow: MutableState<Boolean>
) {
    @Composable
    operator fun invoke() {
        // Any other Resource subtype falls to the empty else branch and draws nothing.
        when (mainResult.value) {
            is Resource.Success -> {
                // The caller owns lazyState, so the scroll position is kept by whoever holds it,
                // not by this object. The 16 dp vertical padding applies at both ends of the list.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    state = lazyState,
                    contentPadding = PaddingValues(vertical = 16.dp),
                    content = MainScreenLazyColumn(
                        mainResult = mainResult,
                        clubCardResult = clubCardResult,
                        fragment = fragment,
                        scope = scope,
                        favoriteProducts = favoriteProducts,
                        basketProducts = basketProducts,
                        isCreateSelectionSheetShow = isCreateSelectionSheetShow
                    )
                )
            }

            is Resource.Error -> {
                // This branch only fills the space with an empty scrollable box, so no list
                // content is shown after an error.
                Box(modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(state = rememberScrollState()))
            }

            is Resource.Loading -> {
                Column(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    VerticalSpacer()

                    // The banner placeholder is full width and 132 dp tall. The clip comes before
                    // the shimmer modifier, so the shimmer is drawn inside the 16 dp rounded
                    // corners.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(132.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .shimmerEffect()
                    )

                    VerticalSpacer(32.dp)

                    // The current configuration is read here and passed to MainScreenGrid, which
                    // supplies the cells of the grid. The grid uses 3 fixed columns with 16 dp
                    // gaps both ways.
                    Box(contentAlignment = Alignment.TopStart, content = {
                        val configuration = LocalConfiguration.current
                        LazyVerticalGrid(
                            modifier = Modifier,
                            columns = GridCells.Fixed(3),
                            reverseLayout = false,
                            verticalArrangement = Arrangement.spacedBy(16.dp),
                            horizontalArrangement = Arrangement.spacedBy(16.dp),
                            content = MainScreenGrid(configuration = configuration)
                        )
                    })

                    VerticalSpacer(32.dp)
                }
            }
            else -> {}
        }
    }
}
