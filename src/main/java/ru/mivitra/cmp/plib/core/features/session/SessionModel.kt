/*
 * Holds the process-wide session state for the plib client: the subscriber config, the connection
 * state and the client status, plus client params, adapter params and a terminator injected
 * through Koin. Client status changes go through a vetoable delegate, which logs each change and
 * pushes only real transitions to plibClientStatus. Config and the Action objects each turn
 * themselves into a plibwrapper request through toPlibEntity. A valid config must be in place
 * before userMsisdn is read.
 */
package ru.mivitra.cmp.plib.core.features.session

import io.reactivex.subjects.BehaviorSubject

import kotlin.properties.Delegates

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.api.interactors.TorronorSessionTerminator
import ru.mivitra.cmp.plib.api.session.PlibAdapterParams
import ru.mivitra.cmp.plib.api.session.TorronorClientParams
import ru.mivitra.cmp.plib.core.abstractions.PlibFunction
import ru.mivitra.cmp.plib.core.abstractions.Validatable
import ru.mivitra.cmp.plib.helpers.logging.firstLog
import ru.mivitra.cmp.plibwrapper.Function
import ru.mivitra.cmp.plibwrapper.LogoutAll_Req
import ru.mivitra.cmp.plibwrapper.Logout_Req
import ru.mivitra.cmp.plibwrapper.Offline_Req
import ru.mivitra.cmp.plibwrapper.Online_Req
import ru.mivitra.cmp.plibwrapper.Ping_Req
import ru.mivitra.cmp.plibwrapper.RegistrationRequired_Cnf
import ru.mivitra.cmp.plibwrapper.SetSubcriberInfo_Req

import timber.log.Timber

object SessionModel : KoinComponent {

    /**
     * Koin's inject() resolves lazily, so these fail only when first read if the Koin graph lacks
     * them.
     */
    val sessionTerminator: TorronorSessionTerminator by inject()

    var config: Config = Config()

    val clientParams: TorronorClientParams by inject()
    val adapterParams: PlibAdapterParams by inject()

    var connectionState: ConnectionState = ConnectionState.Disconnected
        internal set

    // A revoked client may only move on to Cleared; any other change is vetoed
    var clientStatus: ClientStatus by Delegates.vetoable<ClientStatus>(ClientStatus.Offline) { _, old, new ->
        when {
            // For example, Revoked to Online returns false, so the field stays Revoked and nothing
            // is emitted.
            old == ClientStatus.Revoked && new != ClientStatus.Cleared -> {
                Timber.tag("PLIB/SESSION").d("plibClientStatus cannot changed Revoked to ${new.javaClass.simpleName}")
                false
            }
            else -> {
                Timber.tag("PLIB/SESSION").d("plibClientStatus ${old.javaClass.simpleName} -> ${new.javaClass.simpleName}")
                // The ClientStatus subtypes are singleton objects, so setting Online twice in a
                // row emits only once.
                if (old != new) plibClientStatus.onNext(new)
                true
            }
        }
    }
        internal set

    /**
     * The subject is created with no initial value, so the starting Offline is never emitted.
     * Subscribers get a value only after the first accepted change.
     */
    val plibClientStatus: BehaviorSubject<ClientStatus> = BehaviorSubject.create<ClientStatus>()

    var accountInfo: AccountInfo? = null
        get() {
            Timber.tag("PLIB/SESSION").d("AccountInfo requested: $field")
            return field
        }
        /**
         * Writes are synchronized on the SessionModel object, but reads are not.
         */
        @Synchronized internal set(value) {
            Timber.tag("PLIB/SESSION").d("AccountInfo updated: $field")
            field = value
        }

    val userMsisdn: String get() {
        if (!configured)
            // This throws unless the config passes validate(), so the default empty Config always
            // fails here.
            throw firstLog(TorronorException.RegistrationRequired("Session config was not initialized correctly. Possibly u forgot to invoke accountLogin() method first."))

        return config.number
    }

    val configured: Boolean
        get() = config.valid

    fun clearConfig() {
        config = Config()
    }

    /**
     * This is true for every mixed combination, such as Online while Connecting, Registration, or
     * Offline while Connected.
     */
    val schrodinger: Boolean
        get() = !(clientOnline || clientOffline)

    val clientOnline: Boolean
        get() = clientStatus == ClientStatus.Online && connectionState == ConnectionState.Connected

    val clientOffline: Boolean
        get() = clientStatus == ClientStatus.Offline && connectionState == ConnectionState.Disconnected

    fun set(newConnectionState: ConnectionState) {
        connectionState = newConnectionState
    }

    /**
     * This setter still goes through the veto above, so it has no effect while the status is
     * Revoked, unless the new value is Cleared.
     */
    fun set(newClientStatus: ClientStatus) {
        clientStatus = newClientStatus
    }

    sealed class ConnectionState {
        object Disconnected : ConnectionState()
        object Connected : ConnectionState()
        object Connecting : ConnectionState()
    }

    sealed class ClientStatus {
        object Cleared : ClientStatus()
        object Registration : ClientStatus()
        object Offline : ClientStatus()
        object Online : ClientStatus()
        object Revoked : ClientStatus()
    }

    data class Config(
        val number: String = "",
        val host: String = "",
        val port: Int = 0,
        val UID: String = "",
        val DevID: String = "",
        val user_agent: String = "",
        val reg_expires: Long = 0,
        val version: Long = 1,
        var accepted: Boolean = false
    ) : Validatable, SessionFunction {
        /**
         * The value is computed once, when the config is built. Replace the config to revalidate;
         * the mutable accepted flag plays no part in validation.
         */
        override val valid = validate()

        /**
         * Only number, DevID and UID are compared, so two configs that differ only in host or port
         * count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other == null) return false

            if (other !is Config) return false

            return other.number == this.number
                    && other.DevID == this.DevID
                    && other.UID == this.UID
        }

        /**
         * Host and port are not checked, so a config with port 0 can still be valid.
         */
        override fun validate() = number.isNotBlank()
                && DevID.isNotBlank()
                && UID.isNotBlank()
                && user_agent.isNotBlank()

        override fun toPlibEntity(): Function {
            return SetSubcriberInfo_Req().apply {
                this.host = this@Config.host
                this.devID = this@Config.DevID
                this.uid = this@Config.UID
                this.number = this@Config.number
                // The port is sent as text, so 5060 becomes "5060".
                this.port = this@Config.port.toString()
                this.reg_expires = this@Config.reg_expires
                // These flags and the log level are fixed and do not depend on the config.
                this.del_reg_auto_offline = true
                this.log_level = 3
                this.num_list_ex = true
                this.code
                this.user_agent = this@Config.user_agent
                this.user_client
                this.user_type
                this.user_version
            }
        }
    }

    interface Action {
        object Online : SessionFunction {
            override fun toPlibEntity(): Function = Online_Req()
        }

        object Ping : SessionFunction {
            override fun toPlibEntity(): Function = Ping_Req()
        }

        /**
         * The value goes out as the code of a RegistrationRequired_Cnf request.
         */
        data class Kodik(val value: String = ""): SessionFunction {
            override fun toPlibEntity(): Function {
                return RegistrationRequired_Cnf().apply { code = value }
            }
        }

        object Offline : SessionFunction {
            override fun toPlibEntity(): Function = Offline_Req()
        }

        /**
         * Logout and LogoutAll implement PlibFunction rather than SessionFunction, unlike the
         * other actions.
         */
        object Logout : PlibFunction {
            override fun toPlibEntity(): Function = Logout_Req()
        }

        object LogoutAll : PlibFunction {
            override fun toPlibEntity(): Function = LogoutAll_Req()
        }
    }
}
