/*
 * Home-screen version of the shared events list. It supplies the home-scoped view model, the HOME
 * scope, and a click action that opens an event in FinancesActivity. Once the view exists, it also
 * listens to the activity-wide main screen view model and reloads the list when a home-events
 * refresh arrives.
 */
package ru.mivitra.life.events

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.android.torronor.life.feature.billingcache.entity.EventScope
import ru.mivitra.finances.domain.events.EventModel
import ru.mivitra.finances.domain.events.EventsIntent
import ru.mivitra.finances.domain.events.EventsState
import ru.mivitra.finances.events.EventsFragment
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.finances.ui.FinancesActivity
import ru.mivitra.torronor.appbase.viewmodel.main.MainScreenViewModel
import ru.mivitra.torronor.appbase.viewmodel.main.MainViewState
import ru.mivitra.shared.android.mvi.rx.MviViewModel
import ru.mivitra.shared.android.utils.observe

class HomeEventsFragment : EventsFragment() {
    /**
     * Scoped to the hosting activity, so refresh states posted there reach this fragment.
     */
    private val mainScreenVm: MainScreenViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        subscribeObservers()
    }

    override fun provideViewModel(): MviViewModel<EventsIntent, *, EventsState, Nothing> {
        // Gets the view model from Koin, keyed by the HOME scope tag.
        return getViewModelByClass(
            HomeEventsViewModel::class,
            EventScope.HOME.tag,
            null,
            null,
            emptyParameterDefinition()
        )
    }

    override val eventsAllScope: EventScope
        get() = EventScope.HOME

    override fun getOnEventClickAction(): (event: EventModel) -> Unit =
        ::navigateToPromoDetails

    private fun subscribeObservers(){
            mainScreenVm.observable.observe(viewLifecycleOwner) { event ->
            if (event.peek() is MainViewState.RefreshHomeEvents) {
                postIntent(EventsIntent.OnOpenScreen)
                event.dispose()
            }
        }
    }

    private fun navigateToPromoDetails(event: EventModel) {
        val bundle = Bundle().apply {
            putParcelable("event", event)
        }

        // The extras name the EVENT_CONTENT destination and carry the parcelable event inside an
        // arguments bundle.
        Intent(activity, FinancesActivity::class.java).apply {
            putExtra(
                "starting_fragment",
                FinancesNavigator.Destinations.EVENT_CONTENT.name
            )
            putExtra(
                "starting_fragment_args",
                bundle
            )
            startActivity(this)
        }
    }
}
