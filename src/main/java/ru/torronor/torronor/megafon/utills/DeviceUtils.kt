package ru.torronor.torronor.megafon.utills

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.ContactsContract
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.util.UUID
import kotlin.math.roundToInt

/** Vibrates for 100 ms; nothing happens on devices without a vibrator. */
fun Context.vibrateDevice() {
    val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
    if (!vibrator.hasVibrator()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION") vibrator.vibrate(100)
    }
}

@JvmName("vibrateDeviceOf")
fun vibrateDevice(context: Context) = context.vibrateDevice()

private const val SMS_PERMISSION_REQUEST_CODE = 1001

/** Asks for the SMS permission that lets the code from an SMS be read automatically. */
fun Activity.requestSMSPermission() {
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECEIVE_SMS), SMS_PERMISSION_REQUEST_CODE)
    }
}

@JvmName("requestSMSPermissionOf")
fun requestSMSPermission(activity: Activity) = activity.requestSMSPermission()

/** The value of an Authorization header for this token. */
fun String.toBearer(): String = "Bearer $this"

/** A new id for a payment, so that a repeated request is recognised as the same payment. */
fun generateUuId(): String = UUID.randomUUID().toString()

/** An amount in somoni as whole dirams. */
fun Double.calculateInDiram(): Int = (this * 100).roundToInt()

@JvmName("calculateInDiramOf")
fun calculateInDiram(value: Double): Int = value.calculateInDiram()

/** The amount in dirams with the commission (in percent) added, the commission rounded half up. */
fun calculateAndGetPrice(commission: Double, paymentValue: Double): Int {
    val amountDirham = (paymentValue * 100).roundToInt()
    return amountDirham + (amountDirham * commission / 100).roundToInt()
}

/** This commission (in percent) applied to [paymentValue]: see [calculateAndGetPrice]. */
@JvmName("calculateAndGetPriceOf")
fun Double.calculateAndGetPrice(paymentValue: Double): Int = calculateAndGetPrice(this, paymentValue)

/** Runs [block] with the list when it holds something. */
inline fun <T> List<T>.notEmpty(block: (List<T>) -> Unit) {
    if (isNotEmpty()) block(this)
}

/** The phone numbers of the contact that the contact picker returned. */
fun getSelectedContactNumber(context: Context, uri: Uri): List<String> {
    val numbers = mutableListOf<String>()
    val resolver = context.contentResolver
    resolver.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            val id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID))
            resolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", arrayOf(id), null
            )?.use { phones ->
                while (phones.moveToNext()) {
                    phones.getString(phones.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        ?.let { numbers.add(it) }
                }
            }
        }
    }
    return numbers
}

/** The name under which [number] is stored in the address book, or null. */
fun getContactNameFromNumber(context: Context, number: String): String? {
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) return null
    val uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number))
    return context.contentResolver.query(uri, arrayOf(ContactsContract.PhoneLookup.DISPLAY_NAME), null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0) else null
    }
}

