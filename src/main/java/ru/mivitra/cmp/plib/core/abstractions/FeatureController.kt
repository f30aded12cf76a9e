/*
 * Gives each feature controller, through Koin, the PlibEventsSource subjects for its event
 * categories and a PlibAdapter; subclasses subscribe to or push into these subjects.
 */
package ru.mivitra.cmp.plib.core.abstractions

import io.reactivex.subjects.PublishSubject
import org.koin.standalone.KoinComponent
import org.koin.standalone.get
import org.koin.standalone.inject
import ru.mivitra.cmp.plib.core.PlibAdapter
import ru.mivitra.cmp.plib.core.PlibEventsSource
import ru.mivitra.cmp.plib.core.model.PlibEvent

abstract class FeatureController: KoinComponent {
    /**
     * The subject fields are filled at construction, so a PlibEventsSource must already be
     * resolvable in Koin before any subclass instance is created.
     */
    val plibEventsSource: PublishSubject<PlibEvent> = get<PlibEventsSource>().get()
    protected val plibStatusEventsSource = get<PlibEventsSource>().statusIndSubject
    protected val plibSessionEventsSource: PublishSubject<PlibEvent> = get<PlibEventsSource>().sessionSubject
    protected val plibDialEventsSource: PublishSubject<PlibEvent> = get<PlibEventsSource>().dialIndSubject
    protected val plibMsgEventsSource: PublishSubject<PlibEvent> = get<PlibEventsSource>().msgSubject
    protected val plibContactsEventsSource: PublishSubject<PlibEvent> = get<PlibEventsSource>().contactsSubject

    /**
     * Resolved lazily on first access rather than at construction.
     */
    val pliba: PlibAdapter by inject()
}
