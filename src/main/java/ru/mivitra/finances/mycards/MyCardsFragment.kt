/*
 * Shows the user's cards as a list, either just for viewing or for picking one, following an
 * intent/state loop. User actions become MyCardsIntent values in processIntent. Loading,
 * refreshing, removing and setting the default card are posted to the view model. Confirmation and
 * info dialogs are handed to MyCardsDialogs, and picking a card is handled here. render receives
 * each MyCardsState and updates the list, the refresh spinner and the result dialogs. Status
 * events are consumed through peekIfNotHandled under TAG, so a re-render does not show the same
 * dialog twice.
 */
package ru.mivitra.finances.mycards

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.finances.R
import ru.mivitra.finances.addcard.AddCardFragment
import ru.mivitra.finances.addcard.AddCardListener
import ru.mivitra.finances.common.FinanceBaseFragmentInterface
import ru.mivitra.finances.common.isSelection
import ru.mivitra.finances.common.isView
import ru.mivitra.finances.databinding.FinFragmentMyCardsBinding
import ru.mivitra.finances.domain.cards.Card
import ru.mivitra.finances.domain.common.Intent
import ru.mivitra.finances.domain.common.IntentProcessor
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.common.SingleEvent
import ru.mivitra.finances.domain.mycards.MyCardsIntent
import ru.mivitra.finances.domain.mycards.MyCardsMode
import ru.mivitra.finances.domain.mycards.MyCardsState
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.navigation.FinancesNavigatorHolder
import ru.mivitra.finances.ui.FinancesActivity
import ru.mivitra.torronor.shared.android.dialog.DialogListener
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.setOnClick

/**
 * Besides rendering state, it receives dialog button clicks as DialogListener and add-card results
 * as AddCardListener, so it must be the target of those screens.
 */
class MyCardsFragment : MviFragment<MyCardsIntent, MyCardsState, Nothing>(),
    FinanceBaseFragmentInterface, IntentProcessor<Intent>, DialogListener, AddCardListener {

    private var _binding: FinFragmentMyCardsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var cardsAdapter: CardsRecyclerViewAdapter
    private var onSelectCardListener: OnSelectCardListener? = null
    /**
     * Read lazily from arguments on first access in onCreate; throws if the mode argument is
     * missing.
     */
    private val mode: MyCardsMode by lazy { getModeFromArgument() }
    /**
     * Null when the argument is absent or is not a String.
     */
    private val sourceCardIdForSelectionMode: String? by lazy { arguments?.get(ARG_SOURCE_CARD_ID) as? String }
    /**
     * Throws ClassCastException if the host activity does not implement FinancesNavigatorHolder.
     */
    private val navigator: FinancesNavigator by lazy { (activity as FinancesNavigatorHolder).financesNavigator }
    private val dialogs: MyCardsDialogs = MyCardsDialogs(this)

    /**
     * Replaced with the whole status map on every render and handed to the adapter settings, so
     * view holders can read per-entry statuses.
     */
    private val setDefaultCardStatusesAttachedToLifeCycle =
        MutableLiveData<Map<String, SingleEvent<LceStatus<Card>>>>()
    private val removeCardStatusesAttachedToLifeCycle =
        MutableLiveData<Map<String, SingleEvent<LceStatus<Card>>>>()

    override fun processIntent(intent: Intent) {
        // Any intent that is not a MyCardsIntent fails this cast with ClassCastException.
        processIntent(intent as MyCardsIntent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run after super.onCreate so that arguments and the target fragment are available
        // when mode is resolved.
        initOnSelectCardListener()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FinFragmentMyCardsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // View setup is done here because it needs both the binding and the host activity's action
        // bar.
        initView()
    }

    override fun goBack() {
        navigator.goBack()
    }

    override fun clickActionBarHomeIcon() {
        goBack()
    }

    override fun onDestroyView() {
        // Cleared before super so nothing keeps the destroyed view hierarchy alive.
        _binding = null
        super.onDestroyView()
    }

    override fun provideViewModel(): MyCardsViewModel {
        // Resolves the view model through Koin with no qualifier and no parameters.
        return getViewModelByClass(MyCardsViewModel::class, null, null, null, emptyParameterDefinition())
    }

    /**
     * The list is updated first, and then each kind of status is handled. The two per-card status
     * maps are pushed to the LiveData fields even when nothing new is reported.
     */
    override fun render(state: MyCardsState) {
        processCards(state)
        processGetCardsStatus(state)
        processRemoveCardStatus(state)
        processSetDefaultCardStatus(state)
    }

    fun processIntent(intent: MyCardsIntent) {
        // There are three routes: data operations go to the view model, confirmation or message
        // requests go to dialogs, and SelectCard is handled locally. Any other intent throws
        // NotImplementedError.
        when (intent) {
            is MyCardsIntent.OnOpenScreen,
            is MyCardsIntent.RefreshCards,
            is MyCardsIntent.GetCards,
            is MyCardsIntent.RemoveCard,
            is MyCardsIntent.SetDefaultCard -> {
                postIntent(intent)
            }
            is MyCardsIntent.RequestSelectCard,
            is MyCardsIntent.RequestRemoveCard,
            is MyCardsIntent.RequestSetDefaultCard,
            is MyCardsIntent.ShowOkDialog -> dialogs.processIntent(intent)
            is MyCardsIntent.SelectCard -> selectCard(intent)
            else -> throw NotImplementedError("An intent is not implemented: $intent")
        }
    }

    override fun onDialogBtnClick(
        dialog: AppCompatDialogFragment,
        requestCode: Int,
        button: DialogListener.Button,
        extraArgs: Bundle?
    ) {
        // All dialog results are forwarded unchanged, so requestCode values are interpreted by
        // MyCardsDialogs.
        dialogs.onDialogBtnClick(dialog, requestCode, button, extraArgs)
    }

    override fun onSuccessAddingCard(requestCode: Int) {
        // A newly added card shows up only after this reload.
        refreshCards()
    }

    private fun getModeFromArgument(): MyCardsMode {
        // The mode is stored as an enum ordinal. For example, ordinal 1 maps to
        // MyCardsMode.values()[1]. A missing value throws IllegalArgumentException, and an ordinal
        // past the enum size throws an index exception.
        return MyCardsMode.values()[arguments?.get(ARG_MODE) as? Int
                ?: throw IllegalArgumentException(ARG_MODE)]
    }

    private fun initOnSelectCardListener() {
        // In view mode no listener is kept. In selection mode, the target fragment becomes the
        // listener only if it implements OnSelectCardListener; otherwise it stays null.
        if (mode.isView()) return

        (targetFragment as? OnSelectCardListener)?.let { onSelectCardListener = it }
    }

    private fun initView() {
        hideBaseFloatActionButtonMenu()

        initToolbar()
        initAddCardButton()
        initSwipeRefreshLayout()
        initRecyclerView()
    }

    private fun hideBaseFloatActionButtonMenu() {
        (activity as FinancesActivity).hideFloatButtonMenu()
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // Zero tells the action bar to use the theme's default up indicator.
            setHomeAsUpIndicator(0)
            setTitle(getTitleRes())
            elevation = resources.getDimension(R.dimen.fin_toolbar_elevation)
        }
    }

    @StringRes
    private fun getTitleRes(): Int {
        return if (mode.isSelection()) R.string.fin_select_card else R.string.fin_my_cards
    }

    private fun initAddCardButton() {
        // The binding exposes this view as nullable, so this throws if the inflated layout lacks
        // it.
        binding.addCardBtnFl!!.setOnClick { addCard() }
    }

    private fun addCard() {
        val fragment = AddCardFragment.newInstance()
        // Makes this fragment the target of the add-card screen, so that screen can reach it as
        // its AddCardListener.
        fragment.setTargetFragment(this, 0)
        navigator.openFragment(fragment, FinancesNavigator.Destinations.ADD_CARD.name, true)
    }

    private fun initSwipeRefreshLayout() {
        binding.swipeRefreshLayout.run {
            setColorSchemeResources(R.color.primary, R.color.primaryDark)
            // Pull-to-refresh goes through the same intent path as a refresh after adding a card.
            setOnRefreshListener { refreshCards() }
        }
    }

    private fun refreshCards() {
        processIntent(MyCardsIntent.RefreshCards)
    }

    private fun initRecyclerView() {
        val settings = newCardViewHolderSettings()
        cardsAdapter = CardsRecyclerViewAdapter(settings)
        binding.cardsRv.apply {
            layoutManager = LinearLayoutManager(context)
            // This tells RecyclerView that item changes do not resize the list view itself.
            setHasFixedSize(true)
            adapter = cardsAdapter
        }
    }

    private fun newCardViewHolderSettings(): CardViewHolderSettings {
        return CardViewHolderSettings(
            glideRequestManager = Glide.with(this@MyCardsFragment),
            onCardClick = getOnCardClickAction(),
            onSetDefaultClick = { card ->
                processIntent(MyCardsIntent.RequestSetDefaultCard(card))
            },
            onRemoveClick = { card ->
                processIntent(MyCardsIntent.RequestRemoveCard(card))
            },
            setDefaultCardStatusesAttachedToLifeCycle = setDefaultCardStatusesAttachedToLifeCycle,
            removeCardStatusesAttachedToLifeCycle = removeCardStatusesAttachedToLifeCycle
        )
    }

    private fun getOnCardClickAction(): ((Card) -> Unit)? {
        // Without a selection listener no click action is passed, so card taps are not turned into
        // selection requests.
        return if (onSelectCardListener == null) null else { card ->
            processIntent(MyCardsIntent.RequestSelectCard(card))
        }
    }

    private fun processCards(state: MyCardsState) {
        state.cards.let { cards ->
            if (cards == null) binding.noCardsAddedContainerFl.visibility = View.GONE
            else binding.noCardsAddedContainerFl.visibility = if (cards.isEmpty()) View.VISIBLE else View.GONE
            cardsAdapter.updateList(cards)
        }
    }

    private fun processGetCardsStatus(state: MyCardsState) {
        // Returning false for InFlight keeps that event unconsumed, so a later render with the
        // same event shows the spinner again. Success or Failure is consumed once.
        state.getCardsStatus?.peekIfNotHandled(TAG) { status ->
            when (status) {
                is LceStatus.InFlight -> showRefreshing()
                is LceStatus.Success -> hideRefreshing()
                is LceStatus.Failure -> {
                    hideRefreshing()
                    showGetCardsFailureOkDialog(status)
                }
            }

            // The event stays unhandled while the request is still in flight
            status !is LceStatus.InFlight
        }
    }

    private fun showRefreshing() {
        // The checks avoid setting the refreshing flag to the value it already has.
        if (!binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = true
        }
    }

    private fun hideRefreshing() {
        if (binding.swipeRefreshLayout.isRefreshing) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun showGetCardsFailureOkDialog(result: LceStatus.Failure<*>) {
        val title = getString(R.string.fin_error_getting_cards)
        // This yields a body such as "Reason: timeout" when the throwable's message is "timeout".
        val body = getString(R.string.fin_reason) + ": ${result.throwable.message}"
        processIntent(MyCardsIntent.ShowOkDialog(title, body.trim()))
    }

    private fun processRemoveCardStatus(state: MyCardsState) {
        // Set before the loop so the adapter gets every status, including ones already consumed
        // below.
        removeCardStatusesAttachedToLifeCycle.value = state.removeCardStatuses
        state.removeCardStatuses.forEach { (_, status) ->
            status.peekIfNotHandled(TAG) { result ->
                when (result) {
                    is LceStatus.Success -> showRemoveCardSuccessOkDialog(result)
                    is LceStatus.Failure -> showRemoveCardFailureOkDialog(result)
                }
                // Every status, in flight ones included, is marked handled after this first look;
                // only Success and Failure lead to a dialog.
                true
            }
        }
    }

    private fun showRemoveCardSuccessOkDialog(result: LceStatus.Success<Card>) {
        // The status must carry the card it refers to; without it the dialog cannot be built and
        // this throws.
        val card = result.extra ?: throw NullPointerException("card=null.")
        val title = getString(R.string.fin_removed)
        // trimMargin removes everything up to each '|', which leaves the body as the card name and
        // number on two lines.
        val body = """
            |${card.name}
            |${card.number}
            """.trimMargin()
        processIntent(MyCardsIntent.ShowOkDialog(title, body.trim()))
    }

    private fun showRemoveCardFailureOkDialog(result: LceStatus.Failure<Card>) {
        val card = result.extra ?: throw NullPointerException("card=null.")
        val title = getString(R.string.fin_removing_card_error)
        // The empty margin line puts a blank line between the card details and the failure reason.
        val body = """
            |${card.name}
            |${card.number}
            |
            |${getString(R.string.fin_reason)}: ${result.throwable.message}
            """.trimMargin()
        processIntent(MyCardsIntent.ShowOkDialog(title, body.trim()))
    }

    /**
     * Works like the removal handling: the status map is mirrored to the adapter, and each new
     * Success or Failure is shown once.
     */
    private fun processSetDefaultCardStatus(state: MyCardsState) {
        setDefaultCardStatusesAttachedToLifeCycle.value = state.setDefaultCardStatuses
        state.setDefaultCardStatuses.forEach { (_, status) ->
            status.peekIfNotHandled(TAG) { result ->
                when (result) {
                    is LceStatus.Success -> showSetDefaultCardSuccessOkDialog(result)
                    is LceStatus.Failure -> showSetDefaultCardFailureOkDialog(result)
                }
                true
            }
        }
    }

    private fun showSetDefaultCardSuccessOkDialog(result: LceStatus.Success<Card>) {
        // Same rule as for removal: the status must carry its card or this throws.
        val card = result.extra ?: throw NullPointerException("card=null.")
        val title = getString(R.string.fin_now_card_is_used_by_default)
        val body = """
            |${card.name}
            |${card.number}
            """.trimMargin()
        processIntent(MyCardsIntent.ShowOkDialog(title, body.trim()))
    }

    private fun showSetDefaultCardFailureOkDialog(result: LceStatus.Failure<Card>) {
        val card = result.extra ?: throw NullPointerException("card=null.")
        val title = getString(R.string.fin_error_setting_card_as_default)
        val body = """
            |${card.name}
            |${card.number}
            |
            |${getString(R.string.fin_reason)}: ${result.throwable.message}
            """.trimMargin()
        processIntent(MyCardsIntent.ShowOkDialog(title, body.trim()))
    }

    private fun selectCard(intent: MyCardsIntent.SelectCard) {
        // Without a listener the selection is dropped and no navigation happens. Otherwise, the
        // target's request code is passed back with the card before returning to the previous
        // screen.
        onSelectCardListener?.let {
            it.onSelectCard(this, targetRequestCode, intent.card)
            goBack()
        }
    }

    companion object {
        /**
         * The mode is stored by ordinal, so reordering MyCardsMode changes how existing argument
         * bundles are read.
         */
        private const val ARG_MODE = "ARG_MODE"
        private const val ARG_SOURCE_CARD_ID = "ARG_SOURCE_CARD_ID"
        private const val TAG = "MyCardsFragment"

        fun newInstance(
            mode: MyCardsMode,
            sourceCardIdForSelectionMode: String?,
        ): MyCardsFragment {
            return newInstance(bundleArgs(mode, sourceCardIdForSelectionMode))
        }

        /**
         * Accepts a bundle built by bundleArgs, so the arguments can be prepared separately from
         * creating the fragment.
         */
        fun newInstance(bundle: Bundle) = MyCardsFragment().apply { arguments = bundle }

        fun bundleArgs(
            mode: MyCardsMode,
            sourceCardIdForSelectionMode: String?,
        ) = bundleOf(
            ARG_MODE to mode.ordinal,
            ARG_SOURCE_CARD_ID to sourceCardIdForSelectionMode
        )
    }
}
