/*
 * Shows the list of blocked contacts and lets the user unblock one after confirming in a dialog.
 * The view model drives it through a single LiveData of view states. onStart asks for a fresh
 * load, and each posted state is passed to render, which toggles the progress bar, the empty-list
 * warning and snackbars and updates the adapter. A confirmed tap sends the contact and its row
 * position to the view model. A later removed-user state then drops that row locally instead of
 * reloading the list.
 */
package ru.mivitra.settings.modules.blocking.ui

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.androidx.viewmodel.ext.android.viewModelByClass
import ru.mivitra.torronor.shared.android.view.utils.showAlertDialog
import ru.mivitra.settings.modules.base.ui.BaseFragment
import ru.mivitra.settings.modules.base.utils.MessageUtils
import ru.mivitra.settings.modules.blocking.R
import ru.mivitra.settings.modules.blocking.databinding.FragmentBlockingBinding
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.DataState
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.ErrorMessageState
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.ErrorState
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.LoadingState
import ru.mivitra.settings.modules.blocking.ui.BlockingViewState.RemovedUserState
import ru.mivitra.settings.modules.blocking.ui.adapter.ContactsAdapter
import ru.mivitra.settings.modules.blocking.ui.item.ContactModel
import ru.mivitra.shared.android.utils.observe
import timber.log.Timber

class BlockingFragment : BaseFragment<FragmentBlockingBinding>(FragmentBlockingBinding::inflate) {

    /**
     * Created in initRecycler, so it must not be touched before onActivityCreated has run.
     */
    private lateinit var adapter: ContactsAdapter
    private val viewModel by viewModelByClass(BlockingViewModel::class)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")

        initToolbar(R.string.fragment_blocking_toolbar_title)
        initRecycler()
        initReducer()
    }

    override fun onStart() {
        super.onStart()
        Timber.d("onStart()")
        // Runs on every start, so returning to the screen reloads the list from the database.
        viewModel.onLoadBlockedUsers()
    }

    private fun initReducer() {
        val states = viewModel.states
        // Attaches an observer only when the LiveData has none, so repeated calls while one is
        // active do not render each state twice. The observer is bound to the view lifecycle and
        // is removed when the view is destroyed.
        if (!states.hasObservers()) {
            states.observe(viewLifecycleOwner) {
                // Renders the LiveData's current value, which at dispatch is the state that
                // triggered this observer.
                render(states.value)
            }
        }
    }

    private fun initRecycler() {
        adapter = ContactsAdapter(listener)
        binding.recyclerView.adapter = adapter
        // Fixed size tells the RecyclerView that changes to its rows do not change its own size.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    private fun render(state: BlockingViewState?) {
        // A null state, before anything has been posted, matches no branch and leaves the screen
        // unchanged.
        when (state) {
            is ErrorState -> renderErrorState(state)
            is ErrorMessageState -> renderErrorMessageState(state)
            is LoadingState -> renderLoadingState()
            is DataState -> renderDataState(state)
            is RemovedUserState -> renderRemovedUserState(state)
        }
    }

    private fun renderLoadingState() {
        Timber.d("renderLoadingState()")
        binding.progressBar.root.visibility = View.VISIBLE
    }

    private fun renderErrorState(state: ErrorState) {
        Timber.d("renderErrorState()")
        binding.progressBar.root.visibility = View.INVISIBLE
        MessageUtils.showSnackbarMessage(binding.root, state.resIdText)
    }

    private fun renderErrorMessageState(state: ErrorMessageState) {
        Timber.d("renderErrorMessageState()")
        binding.progressBar.root.visibility = View.INVISIBLE
        // A null or empty message falls back to the generic error string.
        if (state.text.isNullOrEmpty()) MessageUtils.showSnackbarMessage(binding.root, R.string.error)
        else MessageUtils.showSnackbarMessage(binding.root, state.text)
    }

    private fun renderDataState(state: DataState) {
        Timber.d("renderDataState()")
        binding.progressBar.root.visibility = View.INVISIBLE
        // The warning is shown only for an empty list. The adapter gets a mutable copy,
        // because rows are later removed from it in place.
        if (state.users.isEmpty()) {
            binding.warningTextView.visibility = View.VISIBLE
        } else {
            binding.warningTextView.visibility = View.GONE
        }
        adapter.dataSet = state.users.toMutableList()
        adapter.notifyDataSetChanged()
    }

    private fun renderRemovedUserState(state: RemovedUserState) {
        Timber.d("renderRemovedUserState()")
        binding.progressBar.root.visibility = View.INVISIBLE
        // The position is the one captured when the row was tapped, before the dialog was shown.
        // A position outside the current rows is ignored.
        if (state.position !in 0 until adapter.itemCount) return
        adapter.removeItem(state.position)
        adapter.notifyDataSetChanged()
        // For example, with three rows a removed position of 2 leaves two rows. Removing the last
        // remaining row at 0 leaves none and brings back the empty-list warning.
        if (adapter.itemCount == 0) binding.warningTextView.visibility = View.VISIBLE
    }

    /**
     * Built when the fragment is constructed, before initRecycler hands it to the adapter.
     */
    private val listener = object : ContactsAdapter.Listener {
        override fun onItemClick(contact: ContactModel, position: Int) {
            Timber.d("onItemClick($contact, $position)")
            // The tapped position is captured here and carried to the view model. Only the
            // positive button starts the removal; the negative one just closes the dialog.
            this@BlockingFragment.showAlertDialog(
                title = "",
                messageResId = R.string.fragment_blocking_remove_dialog_title,
                positiveBtnResId = R.string.fragment_blocking_remove_dialog_confirm,
                negativeBtnResId = R.string.fragment_blocking_remove_dialog_cancel,
                positiveAction = { _, _ ->
                    viewModel.onRemoveUserFromBlacklist(
                        contact,
                        position
                    )
                },
                negativeAction = { dialog, _ ->
                    dialog.dismiss()
                }
            )
        }

    }
}
