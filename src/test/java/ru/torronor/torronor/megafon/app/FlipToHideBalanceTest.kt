package ru.torronor.torronor.megafon.app

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSensorManager
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.awaitOnClock
import ru.torronor.torronor.megafon.utills.data_store.DataStorePreferences

/**
 * Turning the phone sharply one way and back hides the balance (App's gyroscope listener), once the
 * wallet's settings allow it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [FlipToHideBalanceTest.DeviceWithGyroscope::class])
class FlipToHideBalanceTest {

    /** The device's sensors with a gyroscope, there before App registers its listener. */
    @Implements(SensorManager::class)
    class DeviceWithGyroscope : ShadowSensorManager() {
        @Implementation
        public override fun getDefaultSensor(type: Int): Sensor? = super.getDefaultSensor(type)
            ?: ShadowSensor.newInstance(type).takeIf { type == Sensor.TYPE_GYROSCOPE }?.also { addSensor(it) }
    }

    @Test
    fun turningThePhoneOverAndBackHidesTheBalanceWhenAllowed() {
        val app = RuntimeEnvironment.getApplication() as App
        val prefs = DataStorePreferences(app)
        val sensors = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val gyroscope = sensors.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        fun turn(rate: Float) {
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(floatArrayOf(0f, rate, 0f))
                    .setTimestamp(System.nanoTime()).build()
            )
        }
        fun hidden() = runBlocking { prefs.getBooleanFlow("is_blur_balance").first() }

        runBlocking { prefs.saveBoolean("permission_hide_balance", true) }
        turn(-9f)
        // each reading is handled in a coroutine of its own: the turn back counts once the first one is read
        assertEquals(true, awaitOnClock("the balance to be hidden", { turn(9f); hidden() }, { it }))
    }
}
