/*
 * Shows a group chat's owner and administrators, lets the user add or remove administrators or
 * pick a new owner, and redraws itself from the view model's state. The four values given to
 * newInstance go to the view model through Koin. Button taps build a candidate list from the
 * participants minus the people already in the role, then open the contact selector through the
 * host activity. Picked contacts come back through onRbContactsSelected and are posted as intents.
 * The binding and the three snackbars exist only between onCreateView/onViewCreated and
 * onDestroyView.
 */
package ru.mivitra.rbtransferrights.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import ru.mivitra.torronor.shared.android.view.utils.createErrorSnackbar
import ru.mivitra.torronor.shared.android.view.utils.isVisible
import ru.mivitra.rbcontactselector.presentation.navigation.RbContactSelectorListener
import ru.mivitra.rbcontactselector.presentation.navigation.RbTypeSelector
import ru.mivitra.rbgroupchat.model.ContactsItemModel
import ru.mivitra.rbtransferrights.domain.model.RbGroupAdministrator
import ru.mivitra.rbtransferrights.presentation.mvi.RbTransferRightsIntent
import ru.mivitra.rbtransferrights.presentation.mvi.RbTransferRightsState
import ru.mivitra.rbtransferrights.presentation.navigation.RbTransferRightsNavigator
import ru.mivitra.rbtransferrights.presentation.recycler.RbAdministratorsAdapter
import ru.mivitra.rolebasedgroupchat.R
import ru.mivitra.rolebasedgroupchat.databinding.FragmentRbtransferrightsBinding
import ru.mivitra.shared.android.mvi.rx.MviFragment
import ru.mivitra.shared.android.utils.argument
import ru.mivitra.shared.android.utils.init
import ru.mivitra.shared.android.utils.setOnClick
import ru.mivitra.torronor.appbase.utils.normalizeMsisdn

class RbTransferRightsFragment : MviFragment<RbTransferRightsIntent, RbTransferRightsState, Nothing>(), RbContactSelectorListener {

    companion object {
        const val TAG = "RbTransferRightsFragment"

        /**
         * Sets the four values through the argument delegates on a fresh instance, so they are in
         * place before provideViewModel reads them.
         */
        fun newInstance(
            chatId: Long,
            ownerMsisdn: List<String>,
            administratorsMsisdn: List<String>,
            participantsMsisdn: List<String>
        ) = RbTransferRightsFragment().apply {
            this.chatId = chatId
            this.ownerMsisdn = ownerMsisdn
            this.administratorsMsisdn = administratorsMsisdn
            this.participantsMsisdn = participantsMsisdn
        }
    }

    private var chatId: Long by argument()
    private var ownerMsisdn: List<String> by argument()
    private var administratorsMsisdn: List<String> by argument()
    private var participantsMsisdn: List<String> by argument()

    private var _binding: FragmentRbtransferrightsBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so only lifecycle-bound code may
     * touch it.
     */
    private val binding: FragmentRbtransferrightsBinding
        get() = _binding!!

    /**
     * The host activity must implement RbTransferRightsNavigator; the cast fails if there is no
     * activity or it does not implement it.
     */
    private val navigator: RbTransferRightsNavigator
        get() = activity as RbTransferRightsNavigator

    private var networkErrorAdminSnackbar: Snackbar? = null
    private var networkErrorOwnerSnackbar: Snackbar? = null
    private var rightsErrorSnackbar: Snackbar? = null

    /**
     * Built once per fragment instance and reused across view recreations; row taps and delete
     * taps are routed back to this fragment's handlers.
     */
    private val adapter by lazy {
        RbAdministratorsAdapter(
            ::onAdministratorClick,
            ::onAdministratorDeleteClick
        )
    }

    /**
     * The view model receives the arguments in this order: chat id, owner, administrators,
     * participants.
     */
    override fun provideViewModel(): RbTransferRightsViewModel =
        getViewModel { parametersOf(chatId, ownerMsisdn, administratorsMsisdn, participantsMsisdn) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRbtransferrightsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rbtransferrightsToolbarBackarrow.setOnClick {
            activity?.supportFragmentManager?.popBackStack()
        }

        binding.rbtransferrightsToolbarAccept.setOnClick {
            activity?.supportFragmentManager?.popBackStack()
        }

        binding.rbtransferrightsAddAdministrator.setOnClick {
            // Candidates are the participants who are not already administrators. For example,
            // participants [a, b, c] with administrator b give [a, c]. Only the administrator
            // numbers are normalized, so a participant is filtered out only if it is stored in
            // that same form. With no state yet, every participant is offered.
            val contacts = filterList(participantsMsisdn, currentState?.administrators?.map { it.msisdn.normalizeMsisdn() } ?: emptyList())
            openRbContactSelectorScreen(
                singleChoice = false,
                contactsMsisdn = contacts,
                type = RbTypeSelector.ADMINISTRATOR
            )
        }

        binding.rbtransferrightsTransferRights.setOnClick {
            // Same filtering against the current owner, with single choice because only one new
            // owner can be picked.
            val contacts = filterList(participantsMsisdn, currentState?.owner?.map { it.msisdn.normalizeMsisdn() } ?: emptyList())
            openRbContactSelectorScreen(
                singleChoice = true,
                contactsMsisdn = contacts,
                type = RbTypeSelector.OWNER
            )
        }

        binding.rbtransferrightsAdministrators.init(adapter)

        // Tapping the action on any of the three snackbars posts HideSnackbar, so the view model
        // can clear the error it is showing.
        networkErrorOwnerSnackbar = view.createErrorSnackbar(
            message = R.string.snackbar_loading_error,
            action = R.string.commons_ok,
            onErrorAction = { postIntent(RbTransferRightsIntent.HideSnackbar) }
        )

        networkErrorAdminSnackbar = view.createErrorSnackbar(
            message = R.string.snackbar_loading_error,
            action = R.string.commons_ok,
            onErrorAction = { postIntent(RbTransferRightsIntent.HideSnackbar) }
        )

        rightsErrorSnackbar = view.createErrorSnackbar(
            message = R.string.rbtransferrights_error_rights,
            action = R.string.commons_ok,
            onErrorAction = { postIntent(RbTransferRightsIntent.HideSnackbar) }
        )
    }

    override fun onDestroyView() {
        // The snackbars are hidden and released before the binding is cleared, so none of them
        // outlives the destroyed view.
        networkErrorAdminSnackbar?.isVisible = false
        networkErrorAdminSnackbar = null
        networkErrorOwnerSnackbar?.isVisible = false
        networkErrorOwnerSnackbar = null
        rightsErrorSnackbar?.isVisible = false
        rightsErrorSnackbar = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Keeps the order and any duplicates of currentList and drops every entry found in
     * removingList.
     */
    private fun filterList(currentList: List<String>, removingList: List<String>) =
        currentList.filter { !removingList.contains(it) }

    override fun render(state: RbTransferRightsState) {
        // Visibility is only written when it differs from the current value; at this point only
        // the owner request is considered.
        if (state.ownerChangedInFlight != (binding.rbtransferrightsProgressBar.visibility == View.VISIBLE)) {
            binding.rbtransferrightsProgressBar.visibility = if (state.ownerChangedInFlight) View.VISIBLE else View.GONE
        }
        // After a successful owner change, control passes to the navigator and the list is not
        // redrawn.
        if (state.ownerChanged) {
            navigator.onRbOwnerChanged()
            return
        }
        // An owner-change error shows its snackbar and also calls the navigator, skipping the list
        // update.
        if (state.ownerChangedError != null) {
            networkErrorOwnerSnackbar?.isVisible = true
            navigator.onRbOwnerChanged()
        } else {
            // The bar stays visible while either request is running.
            val inFlight = state.administratorChangedInFlight || state.ownerChangedInFlight
            if (inFlight != (binding.rbtransferrightsProgressBar.visibility == View.VISIBLE)) {
                binding.rbtransferrightsProgressBar.visibility = if (inFlight) View.VISIBLE else View.GONE
            }

            // An administrator error shows its snackbar, but the list below is still refreshed
            // from state.
            if (state.administratorChangedError != null) {
                networkErrorAdminSnackbar?.isVisible = true
            }

            adapter.updateData(
                newAdministartors = state.administrators,
                newOwner = state.owner
            )
        }
    }

    private fun openRbContactSelectorScreen(
        singleChoice: Boolean,
        contactsMsisdn: List<String>,
        type: RbTypeSelector
    ) {
        navigator.openSelectContactsScreen(singleChoice, this, type, contactsMsisdn)
    }

    /**
     * Each selector type becomes its matching intent; any other type yields null, so nothing is
     * posted.
     */
    override fun onRbContactsSelected(contacts: List<ContactsItemModel>, type: RbTypeSelector) {
        when (type) {
            RbTypeSelector.ADMINISTRATOR -> RbTransferRightsIntent.AddAdministrators(contacts)
            RbTypeSelector.OWNER -> RbTransferRightsIntent.ChangeOwner(contacts)
            else -> null
        }?.let(::postIntent)
    }

    private fun onAdministratorClick(administrator: RbGroupAdministrator) {
    }

    /**
     * Only posts the intent; the row disappears once a later state reaches render.
     */
    private fun onAdministratorDeleteClick(administrator: RbGroupAdministrator) = postIntent(RbTransferRightsIntent.DelAdministrator(administrator))
}
