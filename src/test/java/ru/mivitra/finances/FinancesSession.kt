package ru.mivitra.finances

import backend.standin.BackendServer
import okhttp3.Dns
import org.koin.dsl.module.Module
import org.koin.dsl.module.module
import org.koin.standalone.StandAloneContext
import ru.mivitra.finances.utils.FinancesHole
import ru.torronor.torronor.megafon.utills.retrofit.BackendUrl

/** Points the wallet's clients at the backends' stand-in for a subscriber, as FinancesManager does after sign-in. */
object FinancesSession {
    fun start(phone: String, vararg modules: Module) {
        BackendServer.start()
        // The finances client takes its resolver from Koin (the messenger's DI gives the plib one).
        StandAloneContext.startKoin(listOf(module { factory<Dns> { Dns.SYSTEM } }) + modules)
        FinancesHole.getInstance().init(
            phone, "session-$phone",
            BackendUrl.of("https://life.operator.example:3344"), BackendUrl.of("https://life.operator.example:3333")
        )
    }
}
