package ru.torronor.torronor.megafon.wallet

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.AddCardViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.MyCardsViewModel
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel

/** Cards: a card linked through the bank's page shows in the wallet, and is deleted once. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class WalletCardsTest {

    @Test
    fun aLinkedCardIsListedThenDeleted() {
        val app = RuntimeEnvironment.getApplication()
        WalletSession.signIn(app, "+992501110011")

        val addCard = AddCardViewModel(app)
        addCard.requireUrl()
        WalletSession.await("the bank's page") { addCard.url.value != null }
        assertTrue(addCard.url.value!!.startsWith("https://bank-cards.example/"))

        val wallet = WalletViewModel(app)
        wallet.requireWalletMain()
        WalletSession.await("the wallet page") { wallet.walletMainData.value != null }
        val card = wallet.walletMainData.value!!.cards!!.single()

        val cards = MyCardsViewModel(app)
        assertTrue(runBlocking { cards.deleteCard(card.card_hash) })
        assertFalse(runBlocking { cards.deleteCard(card.card_hash) })
        WalletSession.await("the error") { cards.deleteCardErrorMessage.value != null }
        assertEquals("Card not found", cards.deleteCardErrorMessage.value)
    }
}
