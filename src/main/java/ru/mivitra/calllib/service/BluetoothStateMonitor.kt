/*
 * Keeps a headset-connected flag and moves call audio onto or off Bluetooth for the owning
 * SipCallService. start takes one snapshot of connected headset devices through a short-lived
 * profile proxy, then registers this receiver for connection-state broadcasts and has the service
 * register its own receiver for SCO audio updates. Each later broadcast rewrites the service's
 * callInfo flags, starts or stops SCO, posts a speakerToggled event and updates the flag. stop
 * unregisters this receiver from the context it is given.
 */
package ru.mivitra.calllib.service

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import androidx.core.content.ContextCompat
import timber.log.Timber

/** Tracks the headset connection state and switches call audio to or from Bluetooth. */
internal class BluetoothStateMonitor(
    private val sipService: SipCallService
) : BroadcastReceiver(), SipCallService.MonitorInterface {

    /**
     * Starts false and changes only from the proxy callbacks or onReceive; reads go through a
     * synchronized getter.
     */
    @get:Synchronized
    internal var isHeadsetConnected = false
        private set

    override fun start(appContext: Context) {
        // With no Bluetooth manager or adapter the snapshot is skipped and the flag keeps its
        // value, but both receivers below are still registered.
        ContextCompat.getSystemService(appContext, BluetoothManager::class.java)?.adapter?.let { adapter ->
            adapter.getProfileProxy(appContext, object : BluetoothProfile.ServiceListener {
                override fun onServiceDisconnected(profile: Int) {
                    // Losing the profile service counts as no headset.
                    isHeadsetConnected = false
                    Timber.tag("SIP_CALL.miscEvents").d("BluetoothStateMonitor onServiceDisconnected")
                }

                override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
                    // One or more connected headset devices make the flag true; a null proxy
                    // counts as zero devices.
                    isHeadsetConnected = (proxy?.connectedDevices?.size ?: 0) > 0
                    Timber.tag("SIP_CALL.miscEvents").d("BluetoothStateMonitor onServiceConnected isHeadsetConnected=$isHeadsetConnected, connectedDevices=${proxy?.connectedDevices?.size}")
                    // The proxy is closed right after this single read, so later changes reach the
                    // flag only through onReceive.
                    proxy?.let { adapter.closeProfileProxy(profile, it) }
                }
            }, BluetoothProfile.HEADSET)
        }
        // Connection-state broadcasts are delivered to onReceive below.
        appContext.registerReceiver(
            this,
            IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        )
        // SCO audio updates go to the service's own receiver, not to this object.
        sipService.registerReceiver(
            sipService.br,
            IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)
        )
    }

    override fun stop(appContext: Context) {
        appContext.unregisterReceiver(this)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Expects the broadcast to carry extras; a missing state extra reads as 0, the same value
        // as STATE_DISCONNECTED.
        val state = intent!!.extras!!.getInt(BluetoothAdapter.EXTRA_CONNECTION_STATE)
        Timber.tag("SIP_CALL.miscEvents").d("BluetoothStateMonitor received ($state)")
        // Connecting and disconnecting states match neither branch and leave call info, SCO and
        // the flag unchanged.
        when (state) {
            BluetoothProfile.STATE_DISCONNECTED -> {
                // Both speaker and Bluetooth flags are cleared in callInfo.
                sipService.callInfo = sipService.callInfo.copy(
                    isSpeaker = false, isBluetooth = false
                )
                // Listeners are notified before SCO is stopped.
                sipService.postCallEvent("speakerToggled")

                sipService.audioManager?.stopBluetoothSco()

                isHeadsetConnected = false
            }

            BluetoothProfile.STATE_CONNECTED -> {
                // Only the Bluetooth flag is set; the speaker flag keeps its current value.
                sipService.callInfo = sipService.callInfo.copy(
                    isBluetooth = true
                )

                sipService.startBluetoothSco()

                // Posted after SCO start is requested, so listeners already see callInfo marked as
                // Bluetooth.
                sipService.postCallEvent("speakerToggled")

                isHeadsetConnected = true
            }
        }
    }
}
