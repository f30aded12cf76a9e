/*
 * Connects a payment-method picker view to a view model in an intent/state loop. List taps and the
 * public methods post intents, and each state the view model emits is drawn back into the card
 * list, the progress overlay and the selection callback. Construction registers the holder as a
 * lifecycle observer, sets up the adapter, subscribes to states and only then posts a refresh. The
 * subscription is held in a CompositeDisposable that is disposed on ON_DESTROY, after which the
 * holder also removes itself as an observer.
 */
package ru.mivitra.finances.choicepaymentmethod

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import ru.mivitra.finances.common.hideViewIfNotYet
import ru.mivitra.finances.common.showViewIfNotYet
import ru.mivitra.finances.databinding.FinPaymentMethodChoiceBinding
import ru.mivitra.finances.domain.choicepaymentmethod.ChoicePaymentMethodIntent
import ru.mivitra.finances.domain.choicepaymentmethod.ChoicePaymentMethodState
import ru.mivitra.finances.domain.common.LceStatus
import ru.mivitra.finances.domain.paymentmethod.PaymentMethod
import ru.mivitra.finances.domain.paymentmethod.PaymentType
import timber.log.Timber

class ChoicePaymentMethodViewHolder(
    private val binding: FinPaymentMethodChoiceBinding,
    private val lifecycleOwner: LifecycleOwner,
    private val choicePaymentMethodViewModel: ChoicePaymentMethodViewModel,
    private val onGetPaymentMethodsFailure: (Throwable) -> Unit,
    private val onGoToSelectCardAccount: (PaymentMethod) -> Unit,
    private val onSelectPaymentMethod: (PaymentMethod?) -> Unit,
) : LifecycleObserver {

    private val resources: Resources = binding.root.resources
    private val progressBarContainer: FrameLayout = binding.progressBarContainer

    private lateinit var cardAdapter: ChoicePaymentCardRecyclerViewAdapter
    private val cards_rv: RecyclerView = binding.cardsRv

    /**
     * Overwritten from every emitted state, so it always mirrors the latest state's selection and
     * may be null.
     */
    var selectedPaymentMethod: PaymentMethod? = null

    private var walletAccountPaymentMethod: PaymentMethod? = null
    private var cardAccountPaymentMethod: PaymentMethod? = null

    private val disposable = CompositeDisposable()

    /**
     * The adapter must be built before subscribing, because rendering writes to the lateinit
     * cardAdapter and a state delivered during subscribe would otherwise hit an uninitialized
     * property. Refresh comes last so its resulting states reach the subscription.
     */
    init {
        initLifecycleObserver()
        initRecyclerView()
        initViewModel()
        refresh()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy(lifecycleOwner: LifecycleOwner) {
        // Disposing stops rendering into views that are being torn down; removing the observer
        // drops the lifecycle's reference to this holder.
        clear()
        lifecycleOwner.lifecycle.removeObserver(this)
    }

    /**
     * The new card account reaches the UI only through a later emitted state, not directly from
     * this call.
     */
    fun updateStateWithNewCardAccountPaymentMethod(method: PaymentMethod) {
        val setCardAccountPaymentMethodIntent =
            ChoicePaymentMethodIntent.SetCardAccountPaymentMethod(method)
        choicePaymentMethodViewModel.postIntent(setCardAccountPaymentMethodIntent)
    }

    fun refresh() {
        val refreshPaymentMethodsIntent = ChoicePaymentMethodIntent.RefreshPaymentMethods
        choicePaymentMethodViewModel.postIntent(refreshPaymentMethodsIntent)
    }

    private fun clear() {
        disposable.dispose()
    }

    private fun initRecyclerView() {
        // Taps go back to the view model as SelectPaymentMethod intents instead of marking the row
        // here, so the radio selection changes only when a new state arrives.
        val selectPaymentFunction = { paymentMethod: PaymentMethod, paymentType: PaymentType ->
            selectPaymentMethod(paymentMethod, paymentType)
        }
        cardAdapter = ChoicePaymentCardRecyclerViewAdapter(selectPaymentFunction)
        with(cards_rv) {
            adapter = cardAdapter
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
        }
    }

    private fun selectPaymentMethod(paymentMethod: PaymentMethod, paymentType: PaymentType) {
        val intent = ChoicePaymentMethodIntent.SelectPaymentMethod(paymentMethod, paymentType)
        choicePaymentMethodViewModel.postIntent(intent)
    }

    private fun initLifecycleObserver() {
        lifecycleOwner.lifecycle.addObserver(this)
    }

    private fun initViewModel() {
        // onError only logs; under Rx rules the stream ends after an error, so no further states
        // are rendered.
        Observable.wrap(choicePaymentMethodViewModel.observeStates())
            .subscribeBy(
                onError = { Timber.d(it) },
                onNext = { state ->
                    renderState(state)
                },
            )
            .addTo(disposable)
    }

    /**
     * The list is updated before the selection is applied, so the selected mark lands on the
     * current rows.
     */
    private fun renderState(state: ChoicePaymentMethodState) {
        processPaymentMethods(state)
        processGetPaymentMethodsStatus(state)
        processSelectedPaymentMethod(state)
    }

    private fun processPaymentMethods(state: ChoicePaymentMethodState) {
        // A null list renders as an empty one.
        cardAdapter.updateList(state.paymentMethods ?: emptyList())
    }

    private fun processGetPaymentMethodsStatus(state: ChoicePaymentMethodState) {
        // The lambda returns false for InFlight and true for Success and Failure. Failure hides
        // the overlay before handing the throwable to the caller.
        state.getPaymentMethodsStatus?.peekIfNotHandled(TAG) {
            when (it) {
                is LceStatus.InFlight -> {
                    showProgressBar()
                    return@peekIfNotHandled false
                }
                is LceStatus.Success -> {
                    hideProgressBar()
                }
                is LceStatus.Failure -> {
                    hideProgressBar()
                    onGetPaymentMethodsFailure.invoke(it.throwable)
                }
            }
            true
        }
    }

    /**
     * Shows the overlay and hides the list; hideProgressBar does the reverse, so at most one of
     * them is made visible by these calls.
     */
    private fun showProgressBar() {
        progressBarContainer.showViewIfNotYet()
        cards_rv.hideViewIfNotYet()
    }

    private fun hideProgressBar() {
        progressBarContainer.hideViewIfNotYet()
        cards_rv.showViewIfNotYet()
    }

    private fun processSelectedPaymentMethod(state: ChoicePaymentMethodState) {
        selectedPaymentMethod = state.selectedPaymentMethod
        // Fires on every state, including null and unchanged selections, so the callback must
        // tolerate repeats.
        onSelectPaymentMethod.invoke(selectedPaymentMethod)
        selectRadioButtonDependingOnMethodType(
            state.selectedPaymentMethod,
            state.selectedPaymentType
        )
    }

    private fun selectRadioButtonDependingOnMethodType(
        selectedPaymentMethod: PaymentMethod?,
        paymentType: PaymentType?
    ) {
        cardAdapter.updateSelectedPaymentMethod(
            selectedPaymentMethod,
            paymentType
        )
    }

    companion object {
        /**
         * Key passed to peekIfNotHandled when reading the status.
         */
        private const val TAG = "ChoicePaymentMethodViewHolder"
        /**
         * With the defaults root is null and attachToRoot is false, so the caller must add
         * binding.root to a parent itself.
         */
        fun inflate(
            context: Context,
            root: ViewGroup? = null,
            attachToRoot: Boolean = false,
            lifecycleOwner: LifecycleOwner,
            choicePaymentMethodViewModel: ChoicePaymentMethodViewModel,
            onGetPaymentMethodsFailure: (Throwable) -> Unit,
            onGoToSelectCardAccount: (PaymentMethod) -> Unit,
            onSelectPaymentMethod: (PaymentMethod?) -> Unit,
        ): ChoicePaymentMethodViewHolder {
            val binding = FinPaymentMethodChoiceBinding.inflate(
                LayoutInflater.from(context),
                root,
                attachToRoot
            )
            return ChoicePaymentMethodViewHolder(
                binding,
                lifecycleOwner,
                choicePaymentMethodViewModel,
                onGetPaymentMethodsFailure,
                onGoToSelectCardAccount,
                onSelectPaymentMethod,
            )
        }
    }
}
