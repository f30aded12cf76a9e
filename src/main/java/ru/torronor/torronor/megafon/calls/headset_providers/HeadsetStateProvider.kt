/*
 * Reports whether a wired headset is attached, both on demand and through a callback on plug
 * events. Constructing it registers a broadcast receiver at once, so the owner must call
 * unregister when finished. The callback fires only if headSetPlugged has been set when the
 * broadcast arrives.
 */
package ru.torronor.torronor.megafon.calls.headset_providers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioDeviceInfo
import android.media.AudioManager
import android.os.Build

class HeadsetStateProvider(private val context: Context, private val audioManager: AudioManager) {


	/**
	 * Receives true for a plug event and false for an unplug event.
	 */
	var headSetPlugged: ((Boolean) -> Unit)? = null

	private val receiver = object : BroadcastReceiver() {
		override fun onReceive(context: Context?, intent: Intent) {
			if (intent.action == Intent.ACTION_HEADSET_PLUG) {
				// A missing state extra reads as -1 and, like any other value but 0 or 1, is
				// ignored.
				when (intent.getIntExtra("state", -1)) {
					0 -> headSetPlugged?.invoke(false)
					1 -> headSetPlugged?.invoke(true)
				}
			}

		}
	}

	init {
		val filter = IntentFilter(Intent.ACTION_HEADSET_PLUG)
		context.registerReceiver(receiver, filter)
	}

	fun getHeadsetState(): Boolean {
		// On API 23 and later the output devices are scanned. Older versions fall back to the
		// AudioManager flag.
		return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			for (deviceInfo in audioManager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
				// Only wired headphones or a wired headset count, so a Bluetooth output gives
				// false.
				if (deviceInfo.type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || deviceInfo.type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
					return true
				}
			}
			false
		} else {
			audioManager.isWiredHeadsetOn
		}
	}

	/** Unregisters the ACTION_HEADSET_PLUG receiver registered in init; call once the owner is done. */
	fun unregister() = context.unregisterReceiver(receiver)


}
