/*
 * Lets the native client drive the socket and send data through transportProxy. SockCommand maps
 * the numeric command to the swig enum and then either starts a connection, after marking the
 * session Connecting and demoting an Online status to Offline, or disconnects and marks the
 * session Disconnected and Offline. Unknown or unmappable commands are reported as errors on the
 * command subject when it has observers, and are logged otherwise. SockCommand returns true on
 * every path. SendBinary and SendString return the transport's own result, and SendLog only routes
 * native log text to Timber.
 */
package ru.mivitra.cmp.plib.core.callbacks

import io.reactivex.subjects.BehaviorSubject

import org.koin.standalone.KoinComponent

import ru.mivitra.cmp.plib.api.errors.TorronorException
import ru.mivitra.cmp.plib.core.abstractions.PlibCommand
import ru.mivitra.cmp.plib.core.abstractions.PlibSenderProxy
import ru.mivitra.cmp.plib.core.abstractions.PlibTransportProxy
import ru.mivitra.cmp.plib.core.features.session.Onliner
import ru.mivitra.cmp.plib.core.features.session.SessionModel
import ru.mivitra.cmp.plib.helpers.logging.decode
import ru.mivitra.cmp.plibwrapper.Client

import timber.log.Timber

class PlibWebSocketSenderProxy(transportProxy: PlibTransportProxy) : PlibSenderProxy(transportProxy), KoinComponent {

    private val subject = BehaviorSubject.create<PlibCommand>()
    override fun observeCommands(): BehaviorSubject<PlibCommand> = subject

    override fun SockCommand(cmd: Long): Boolean {
        Timber.tag("PLIB/RX").d("Invoked SockCommand($cmd)")
        return try {

            // cmd is narrowed to Int, and a value with no matching constant throws
            // IllegalArgumentException, which the catch below handles.
            when (Client.SockCommand.swigToEnum(cmd.toInt())) {
                Client.SockCommand.connect -> {
                    Timber.tag("PLIB/RX").d("SockCommand Trying to connect backend ${Onliner.bkendUrl.toStr}")
                    // A connect request while already Connected returns true without opening a
                    // second connection.
                    if (Onliner.model.connectionState == SessionModel.ConnectionState.Connected)
                        return true
                    Onliner.model.set(SessionModel.ConnectionState.Connecting)
                    // Demoting Online to Offline in both the model and the subject keeps observers
                    // from seeing Online while the new handshake is pending.
                    if (Onliner.clientStatusSubject.value is SessionModel.ClientStatus.Online) {
                        Onliner.model.set(SessionModel.ClientStatus.Offline)
                        Onliner.clientStatusSubject.onNext(SessionModel.ClientStatus.Offline)
                    }
                    // The outcome arrives later through the receiver proxy's onConnect or onError,
                    // not through this return value.
                    transportProxy.connect(Onliner.bkendUrl.toStr)
                    return true
                }
                Client.SockCommand.disconnect -> {
                    transportProxy.disconnect()
                    // The state is set right after requesting the disconnect, without waiting for
                    // the transport's onDisconnect callback.
                    Onliner.model.set(SessionModel.ConnectionState.Disconnected)
                    Onliner.model.set(SessionModel.ClientStatus.Offline)
                    return true
                }
                else -> {
                    val s = "SockCommand Unknown command ($cmd) received from plib"
                    // onError terminates the subject, so any later command error goes nowhere once
                    // one has been emitted.
                    if (subject.hasObservers()) subject.onError(TorronorException.IllegalStateOrData(s))
                    else Timber.tag("PLIB/RX").e(s)
                }
            }
            // Only the unknown-command branch reaches this line, because connect and disconnect
            // return earlier.
            true
        } catch (e: IllegalArgumentException) {
            val data = TorronorException.IllegalStateOrData("SockCommand Unexpected critical error with swig enum")
            if (subject.hasObservers()) subject.onError(data)
            else Timber.tag("PLIB/RX").e(data)
            true
        }
    }

    override fun SendBinary(bytes: ByteArray): Boolean {
        Timber.tag("PLIB/RX").v("SendBinary(${bytes.decode(128)})")
        return transportProxy.send(bytes)
    }

    override fun SendString(str: String): Boolean {
        Timber.tag("PLIB/RX").v("SendString(${str.toByteArray(Charsets.UTF_8).decode()})")
        return transportProxy.send(str)
    }

    override fun SendLog(str: String): Boolean {
        Timber.tag("PLIB/NATIVE").d(str)
        return true
    }

}
