package ru.mivitra.calllog

import android.app.Application
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.mivitra.calllog.di.callLogModule
import ru.mivitra.calllog.presentation.CallLogIntent
import ru.mivitra.calllog.presentation.CallLogViewModel
import ru.mivitra.calllog.presentation.CallLogViewState
import ru.mivitra.calllog.presentation.Tabs
import ru.mivitra.component.MessengerData
import ru.mivitra.component.domain.interactor.di.domainInteractorsCallInteractorModule
import ru.mivitra.component.until
import ru.mivitra.components.coredata.di.coreDataDbCallLogProviderModule
import ru.mivitra.components.coredata.entity.CallChannel
import ru.mivitra.components.coredata.entity.CallDirection
import ru.mivitra.components.coredata.entity.MediaType
import ru.mivitra.components.coredata.provider.CallLogProvider
import ru.mivitra.torronor.languageselector.interactor.di.languageInteractorModule

/** Job: a call deleted from the call log leaves the log. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, instrumentedPackages = ["ru.mivitra.cmp.plib.di"])
class CallLogDeleteTest {

    @After
    fun tearDown() {
        StandAloneContext.stopKoin()
    }

    @Test
    fun deletedCallLeavesTheLog() {
        val app = RuntimeEnvironment.getApplication()
        val koin = MessengerData.start(app, "992900000001", listOf(
            coreDataDbCallLogProviderModule, domainInteractorsCallInteractorModule, languageInteractorModule, callLogModule,
            module { single(name = "SupportedLanguageList") { listOf("ru", "en") } }
        ))
        val calls = koin.get<CallLogProvider>()
        val now = System.currentTimeMillis()
        calls.addCall("call-1", "992900000002", CallDirection.OUTGOING, MediaType.AUDIO, false, CallChannel.IP, now - 60_000, 30_000)
            .andThen(calls.addCall("call-2", "992900000003", CallDirection.INCOMING, MediaType.VIDEO, true, CallChannel.IP, now, 0))
            .subscribeOn(Schedulers.io()).blockingAwait()

        val viewModel = koin.get<CallLogViewModel>()
        val loaded = mutableListOf<CallLogViewState.LoadSuccess>()
        viewModel.states().ofType(CallLogViewState.LoadSuccess::class.java).subscribe { loaded += it }
        // the view's intents: a stream that stays open while the screen lives
        val intents = PublishSubject.create<CallLogIntent>()
        viewModel.processIntents(intents)
        intents.onNext(CallLogIntent.InitialIntent)
        until("two calls") { loaded.lastOrNull()?.takeIf { it.data.size == 2 } }
        intents.onNext(CallLogIntent.RemoveCallIntent("call-1", Tabs.ALL))

        val after = until("one call left") { loaded.last().takeIf { it.data.size == 1 } }
        assertEquals("+992900000003", after.data.single().number)
    }
}
