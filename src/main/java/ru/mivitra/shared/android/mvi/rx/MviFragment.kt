package ru.mivitra.shared.android.mvi.rx

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import io.reactivex.disposables.CompositeDisposable

/**
 * The view of an MVI screen: posts [initialIntent] once its view model is made, renders each
 * state while its view exists and hands one-off subscriptions to [onSubscriptionReceived].
 */
abstract class MviFragment<INTENT : Any, STATE : Any, SUBSCRIPTION : Any>(
    private val initialIntent: INTENT? = null
) : Fragment() {

    private val viewModel by lazy { provideViewModel() }
    private val viewDisposables = CompositeDisposable()

    /** The layout that [onCreateView] inflates; screens that inflate their binding leave it null. */
    protected open val layoutResource: Int? = null

    /** The options menu that [onCreateOptionsMenu] inflates; screens without one leave it null. */
    protected open val menuResource: Int? = null

    val currentState: STATE? get() = viewModel.currentState

    protected abstract fun provideViewModel(): MviViewModel<INTENT, *, STATE, SUBSCRIPTION>

    protected abstract fun render(state: STATE)

    protected open fun onSubscriptionReceived(subscription: SUBSCRIPTION) {}

    fun postIntent(intent: INTENT) = viewModel.postIntent(intent)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // each new view model gets the first intent: a page that a pager makes again from its saved state has a new one too
        if (!viewModel.started) initialIntent?.let(::postIntent)
        if (menuResource != null) setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        menuResource?.let { inflater.inflate(it, menu) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        layoutResource?.let { inflater.inflate(it, container, false) }

    // States are rendered from here on, after onActivityCreated: several screens set their views
    // up there (adapters, lists) and a state rendered before would find them missing.
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        viewDisposables.addAll(
            viewModel.observeStates().subscribe(::render),
            viewModel.observeSubscriptions().subscribe(::onSubscriptionReceived)
        )
    }

    override fun onDestroyView() {
        viewDisposables.clear()
        super.onDestroyView()
    }

    companion object {
        /** Gives the fragment its arguments, written by [bundleInitialization]; returns it. */
        fun <F : Fragment> F.withArguments(bundleInitialization: Bundle.() -> Unit): F =
            apply { arguments = Bundle().apply(bundleInitialization) }
    }
}
