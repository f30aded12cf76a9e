/*
 * Robolectric tests that drive the chat screen end to end against the in-process server reached
 * through MessengerEndpoints and BackendServer. Each test signs phone numbers in with
 * MessengerSession, may seed messages with sendPrivate, and opens the chat with chat(). It then
 * acts on the chat's views and dialogs and calls awaitOnClock until the server's texts, the
 * adapter's list or a view reaches the expected state. The helpers share the static phone book
 * rows of ContactsSyncTest.PhoneBook, Robolectric's latest dialog and popup, and the server's log.
 * forgetFileProviderFolders runs before each test and stopTheEventPolls after it.
 */
package ru.torronor.torronor.megafon.messenger

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.app.Activity
import android.app.Dialog
import android.location.Location
import android.media.MediaRecorder
import android.view.MotionEvent
import android.location.LocationManager
import android.provider.ContactsContract
import org.robolectric.Shadows.shadowOf
import ru.torronor.torronor.megafon.calls.ContactsSyncTest
import android.app.DownloadManager
import android.content.DialogInterface
import org.robolectric.shadows.ShadowEnvironment
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import ru.torronor.torronor.megafon.pin.until
import androidx.recyclerview.widget.RecyclerView
import backend.standin.BackendServer
import backend.standin.MessengerEndpoints
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.runBlocking
import ru.torronor.torronor.megafon.utills.datetime.DateTimeUtils
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.wallet.data.repository.WalletRepository
import ru.torronor.torronor.megafon.wallet.presentation.viewmodels.WalletViewModel
import androidx.appcompat.widget.SearchView
import android.widget.TextView
import org.junit.Before
import ru.torronor.torronor.megafon.forgetFileProviderFolders
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.Screen
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.messenger.presentation.ui.activities.ChatActivity
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter.ChatAdapter
import ru.torronor.torronor.megafon.utills.file.RealPathFile
import java.io.File

/** A one-to-one conversation, opened from the hub's chats tab (the chat's row, or a phone contact's row of the new chat): history (older pages on scrolling up), a typed message (resent after a failure; the partner's last seen, read and typing marks), a message copied and replied to, a photo viewed and saved, a reaction, an own message edited and deleted, a search in it, the attachments (a file, a sticker, a phone contact, a location, a voice message) and money sent; a non-user is reached by paid SMS. */
@RunWith(RobolectricTestRunner::class)
class ConversationTest {

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    fun tearDown() = stopTheEventPolls()

    /**
     * Read anew on each access from Robolectric's current application; it fails with a
     * ClassCastException if that application is not an App.
     */
    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * Runs before each test, so it happens before any file URI is built from
     * RealPathFile.getUriFromFile in attach.
     */
    @Before
    fun freshFileProviderFolders() = forgetFileProviderFolders()

    /**
     * The chat with [number] as the program opens it, from the hub's chats tab: the chat's row when
     * [listed] (the partner has written), else the new chat's row of the phone contact [number] (put in
     * the phone book), a user of the messenger unless [isLife] is false. The chat's screen is built at
     * the returned screen's first look at its activity.
     */
    private fun chat(number: String, listed: Boolean = false, isLife: Boolean = true): Screen {
        // Registers PhoneBook under the contacts authority, so the app's ContactsContract queries
        // are answered from its ROWS.
        Robolectric.setupContentProvider(ContactsSyncTest.PhoneBook::class.java, ContactsContract.AUTHORITY)
        // ROWS is shared by all tests through the class, so it is emptied first; otherwise a
        // contact left by an earlier test would show in this chat's list.
        ContactsSyncTest.PhoneBook.ROWS.clear()
        // The row's id is the number's last four digits: for "900000599", takeLast(4) gives
        // "0599", which becomes 599.
        if (!listed) ContactsSyncTest.PhoneBook.ROWS += arrayOf<Any?>(number.takeLast(4).toInt(), number, "Partner", null)
        // Without this grant the app cannot read the phone book that the new chat's list is built
        // from.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        // Only the screen is used; the second part of the pair hub() returns is dropped.
        val (screen, _) = hub()
        // An unlisted partner has no chat row yet, so the new chat's contact list is opened first.
        if (!listed) screen.step("click:calls_fab")
        // The server names a user's chat by his number, a contact by the phone book's name.
        val row = if (listed) "992$number" else "Partner"
        // Brings the row into view so the click below can find it; for instance, listed
        // "900000502" scrolls to "992900000502".
        screen.step("scroll:$row")
        // A contact who is not a user is tapped on his invite button.
        screen.step("click:${if (isLife) row else app.getString(R.string.invite_keyword)}")
        // The activity is not touched here, so the chat's screen is only built when the caller
        // first reads it.
        return screen
    }

    @Test
    fun historyShowsAndATypedMessageIsSent() {
        // Only this account signs in; the partner exists on the server through the message below.
        MessengerSession.signIn(app, "+992900000501")
        // The partner writes first (sender, then receiver), so the chat appears as a row on the
        // chats tab.
        MessengerEndpoints.sendPrivate("+992900000502", "+992900000501", "Salom!")
        val activity = chat("900000502", listed = true).activity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)

        // The adapter may not be attached yet, hence the safe cast; the check passes once the
        // seeded text is in the shown list.
        awaitOnClock("the history", { (list.adapter as? ChatAdapter)?.currentList?.map { it.content } }) { "Salom!" in it }
        activity.findViewById<EditText>(R.id.message_edit).setText("Assalom")
        // The send button reads the text typed into message_edit.
        activity.findViewById<View>(R.id.send_keyboard).performClick()
        // The lambda gives null until "Assalom" is among 501's texts to 502, so the wait goes on
        // until the server holds it.
        awaitOnClock("the message on the server", { MessengerEndpoints.privateTexts("+992900000501", "+992900000502").takeIf { "Assalom" in it } })
        // The input box is expected to be cleared once the message is sent.
        assertTrue(activity.findViewById<EditText>(R.id.message_edit).text.isEmpty())
    }

    /** Picks [file] with the attachment sheet's [button] (the device's picker answers with it), then sends it from the send screen. */
    private fun attach(activity: Activity, button: Int, file: File) {
        // Granted before the sheet is used, so the test expects the picker activity to start
        // rather than a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        activity.findViewById<View>(R.id.attach_file).performClick()
        // The attachment sheet is a dialog; sheetWith waits until it holds the button.
        sheetWith(button).findViewById<View>(button).performClick()
        // The picker is started for a result, and the start can come later on the main looper, so
        // it is awaited.
        val pick = awaitOnClock("the picker", { shadowOf(activity).peekNextStartedActivityForResult() })
        // Answers with the pick's own intent, so the result reaches the request that started it,
        // carrying the file's content URI as its data.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(RealPathFile.getUriFromFile(file, app)))
        // The send button only exists once the picked file's send screen has been shown.
        awaitOnClock("the send screen", { activity.findViewById<View>(R.id.send) }).performClick()
    }

    @Test
    fun aChosenFileIsUploadedAndSentAsItsLink() {
        // The partner must be a user of the messenger for the new chat's row to open a chat.
        MessengerSession.signIn(app, "+992900000503")
        // Signed in last, so this number is the one sending from the app.
        MessengerSession.signIn(app, "+992900000504")
        val activity = chat("900000503").activity
        // Only the name reaches the assertion; the content just makes the file non-empty.
        attach(activity, R.id.file, File(app.cacheDir, "report.pdf").apply { writeText("quarterly report") })
        awaitOnClock("the file's link on the server", {
            // singleOrNull passes only when exactly one text from 504 to 503 is an upload link
            // ending in the file's name.
            MessengerEndpoints.privateTexts("+992900000504", "+992900000503").singleOrNull { it.startsWith("https://messenger.example/user_uploads/") && it.endsWith("report.pdf") }
        })
    }

    @Test
    fun aPhotoFromTheGalleryIsUploadedAndSentAsItsLink() {
        MessengerSession.signIn(app, "+992900000535")
        MessengerSession.signIn(app, "+992900000536")
        val activity = chat("900000535").activity
        // 64 bytes valued 0 to 63; the format is never checked, only the name in the link.
        attach(activity, R.id.media, File(app.cacheDir, "holiday.png").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        awaitOnClock("the photo's link on the server", {
            MessengerEndpoints.privateTexts("+992900000536", "+992900000535").singleOrNull { it.startsWith("https://messenger.example/user_uploads/") && it.endsWith("holiday.png") }
        })
    }

    @Test
    fun aVideoFromTheGalleryIsUploadedAndSentAsItsLink() {
        MessengerSession.signIn(app, "+992900000541")
        MessengerSession.signIn(app, "+992900000542")
        val activity = chat("900000541").activity
        attach(activity, R.id.video, File(app.cacheDir, "trip.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        awaitOnClock("the video's link on the server", {
            MessengerEndpoints.privateTexts("+992900000542", "+992900000541").singleOrNull { it.startsWith("https://messenger.example/user_uploads/") && it.endsWith("trip.mp4") }
        })
    }

    /** The device's media store: each picture inserted is kept in a file of its own. */
    class MediaStoreStandIn : ContentProvider() {
        /**
         * Maps each URI handed out by insert to the file behind it; query and the stream suppliers
         * read from it.
         */
        private val files = mutableMapOf<Uri, File>()
        override fun onCreate() = true
        /**
         * The new URI's last segment is the map's size plus one, so the first insert gives "/1",
         * the second "/2"; nothing is ever removed.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri = Uri.withAppendedPath(uri, "${files.size + 1}").also {
            // The file takes the inserted DISPLAY_NAME in the cache folder; an insert without
            // values throws on the !!.
            val file = File(context!!.cacheDir, values!!.getAsString(MediaStore.MediaColumns.DISPLAY_NAME))
            files[it] = file
            // Streams to the file itself (Robolectric's file descriptors can't be closed on this JVM).
            shadowOf(context!!.contentResolver).registerOutputStreamSupplier(it) { file.outputStream() }
            // Reads of the same URI return what was written to the file.
            shadowOf(context!!.contentResolver).registerInputStreamSupplier(it) { file.inputStream() }
        }
        /**
         * One row with the file's name and length in bytes; a URI this provider never handed out
         * makes getValue throw NoSuchElementException.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { files.getValue(uri).let { addRow(arrayOf<Any>(it.name, it.length())) } }
        /**
         * No MIME type is given for any URI, and delete and update change nothing and report 0
         * rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aPhotoTakenWithTheCameraIsSentAsItsLink() {
        MessengerSession.signIn(app, "+992900000537")
        MessengerSession.signIn(app, "+992900000538")
        // The chat's camera flow asks the media store for an output URI, and this provider answers
        // it.
        Robolectric.setupContentProvider(MediaStoreStandIn::class.java, MediaStore.AUTHORITY)
        // With CAMERA granted, the tap is expected to start the camera app instead of asking for
        // the permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val activity = chat("900000537").activity
        activity.findViewById<View>(R.id.attach_file).performClick()
        sheetWith(R.id.camera).findViewById<View>(R.id.camera).performClick()
        // The camera intent carries, in EXTRA_OUTPUT, the URI the chat wants the picture in.
        val camera = awaitOnClock("the camera app", { shadowOf(activity).peekNextStartedActivityForResult() })
        // The camera app writes its picture where the chat asked it to.
        val picture = java.io.ByteArrayOutputStream().also { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
        // Reading the output URI now yields the 8×8 PNG, whatever the provider registered for it.
        shadowOf(app.contentResolver).registerInputStreamSupplier(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!) { picture.inputStream() }
        // No data intent is returned: the chat takes the picture from the output URI it asked for.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null)
        awaitOnClock("the photo's link on the server", {
            // The sent link ends in .jpg, which shows that the uploaded name comes from the app
            // and not from the PNG bytes.
            MessengerEndpoints.privateTexts("+992900000538", "+992900000537").singleOrNull { it.startsWith("https://messenger.example/user_uploads/") && it.endsWith(".jpg") }
        })
    }

    @Test
    fun aNonUserIsReachedByPaidSms() {
        // 599 is never signed in, so the server does not know it as a user.
        MessengerSession.signIn(app, "+992900000505")
        // isLife = false makes chat() tap the contact's invite button.
        val activity = chat("900000599", isLife = false).activity
        activity.findViewById<EditText>(R.id.message_edit).setText("Call me")
        activity.findViewById<View>(R.id.send_keyboard).performClick()
        // The charge is shown first; the SMS goes only once it is accepted.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // start() is only used for the server's log here, and the server's threads write to that
        // log.
        val log = BackendServer.start().log
        // Access is synchronized on the log because the server appends to it while the test reads;
        // the line must match exactly, with sender, receiver and text.
        awaitOnClock("the SMS", { synchronized(log) { log.lastOrNull { it == "SMS from +992900000505 to +992900000599: Call me" } } })
    }

    @Test
    fun aSecondSmsShowsBelowTheFirst() {
        MessengerSession.signIn(app, "+992900000543")
        val activity = chat("900000598", isLife = false).activity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Each SMS needs its own charge confirmation before it is sent.
        for (text in listOf("Call me", "Please")) {
            activity.findViewById<EditText>(R.id.message_edit).setText(text)
            activity.findViewById<View>(R.id.send_keyboard).performClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // SMS messages are shown with the "#SMS#" prefix before their text.
            awaitOnClock("the SMS $text in the chat", { (list.adapter as? ChatAdapter)?.currentList?.map { it.content } }) { "#SMS#$text" in it }
        }
        // After the second SMS the first is still in the list, so the new one was added rather
        // than replacing it.
        assertTrue("#SMS#Call me" in (list.adapter as ChatAdapter).currentList.map { it.content })
    }

    @Test
    fun aSearchInTheChatCountsTheMatchingMessages() {
        MessengerSession.signIn(app, "+992900000507")
        // Two of the three texts contain "Salom", so a search that ignores case counts 2.
        for (text in listOf("Salom, dust!", "Ertaga biyo", "Salom aleikum")) MessengerEndpoints.sendPrivate("+992900000508", "+992900000507", text)
        val activity = chat("900000508", listed = true).activity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Searching before the history has loaded would count nothing.
        awaitOnClock("the history", { (list.adapter as? ChatAdapter)?.currentList?.map { it.content } }) { "Salom aleikum" in it }

        val search = activity.findViewById<SearchView>(R.id.search)
        // Expands the search view so its query is applied.
        search.isIconified = false
        // submit = true runs the search as if the user had pressed enter.
        search.setQuery("salom", true)
        // "salom" in lowercase matches "Salom, dust!" and "Salom aleikum", so the counter shows
        // "2".
        awaitOnClock("the count of matches", { activity.findViewById<TextView>(R.id.search_counter_size).text?.toString() }) { it == "2" }
    }

    /**
     * The payment sheet [me] (signed in last, with a wallet) opens in the chat with [partner], 15 typed
     * in, and its pay button once enabled.
     */
    private fun paymentSheet(me: String, partner: String): Pair<Dialog, View> {
        // The partner is signed in first, so the app's account is the second, the one with the
        // wallet.
        MessengerSession.signIn(app, "+992$partner")
        MessengerSession.signIn(app, "+992$me", withWallet = true)
        // The last-used time is set to the current date before any wallet call is made.
        EncryptedPrefs.getInstance(app).lastUsedTime = DateTimeUtils.getCurrentDate()
        // The home screen loads the payment vendors at the start.
        WalletViewModel(app).requireRemoteVendors()
        // The wait ends once the vendor with id 812 has been stored locally by
        // requireRemoteVendors.
        awaitOnClock("the vendors", { runBlocking { WalletRepository(app).getLocalVendorById(812) } })
        val activity = chat(partner).activity

        // The icon is expected to open the payment sheet as a dialog.
        activity.findViewById<View>(R.id.send_payment_icon).performClick()
        val sheet = awaitOnClock("the payment sheet", { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } })
        // The receiver field is filled with the partner's number without the 992 prefix, for
        // example "900000510".
        awaitOnClock("the receiver", { sheet.findViewById<TextView>(R.id.receiver_number).text?.toString() }) { it == partner }
        // 15 is the amount that moneySentInTheChatIsPaidFromTheWalletAndPosted checks.
        sheet.findViewById<EditText>(R.id.payment_amount).setText("15")
        // The pay button is only returned once it is enabled, after the amount is typed.
        return sheet to awaitOnClock("the pay button", { sheet.findViewById<View>(R.id.button).takeIf { it.isEnabled } })
    }

    @Test
    fun moneySentInTheChatIsPaidFromTheWalletAndPosted() {
        paymentSheet(me = "900000509", partner = "900000510").second.performClick()

        // The transfer appears in the chat as a text from me to the partner.
        awaitOnClock("the transfer in the chat", { MessengerEndpoints.privateTexts("+992900000509", "+992900000510").takeIf { "Transfer 15 TJS" in it } })
        val wallet = runBlocking { WalletRepository(app).getWalletMain(EncryptedPrefs.getInstance(app).token!!) }.data!!
        // 15 typed is 1_500 in the balance's units, so a balance of 50_000 drops to 48_500.
        assertEquals(50_000L - 1_500, wallet.balance)
    }

    @Test
    fun anErasedReceiverCannotBePaid() {
        val (sheet, pay) = paymentSheet(me = "900000544", partner = "900000545")
        // Clearing the receiver must disable the pay button that paymentSheet found enabled.
        sheet.findViewById<EditText>(R.id.receiver_number).setText("")
        awaitOnClock("the pay button disabled", { pay.takeIf { !it.isEnabled } })
    }

    /** The chat screen's fragment in [activity]. */
    private fun chatFragment(activity: Activity) =
        ((activity as ChatActivity).supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The views of the dialog shown last, once [id] is among them. */
    private fun sheetWith(id: Int) = awaitOnClock("the sheet with ${app.resources.getResourceEntryName(id)}", {
        // Yields the latest dialog only while it is showing and already holds the view id, so the
        // wait continues through dialogs that are still loading.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.findViewById<View>(id)?.let { ShadowDialog.getLatestDialog() }
    })

    @Test
    fun aStickerChosenIsSentAsItsLink() {
        MessengerSession.signIn(app, "+992900000512")
        MessengerSession.signIn(app, "+992900000511")
        val activity = chat("900000512").activity
        // The stickers button opens a dialog that holds the sticker list.
        activity.findViewById<View>(R.id.stickers).performClick()
        // Waits for all four sticker rows to be laid out before choosing one.
        val stickers = awaitOnClock("the stickers", { sheetWith(R.id.rv_stickers_item).findViewById<RecyclerView>(R.id.rv_stickers_item).takeIf { it.childCount == 4 } })
        // Index 1 is the second sticker, so the link sent ends in smiles/2.png.
        stickers.getChildAt(1).performClick()
        awaitOnClock("the sticker on the server", { MessengerEndpoints.privateTexts("+992900000511", "+992900000512") }) {
            // The whole conversation must be exactly that one sticker message, with its
            // "#STICKER#" prefix.
            it == listOf("#STICKER#https://chat-server.example/local-static/stikers/smiles/2.png")
        }
    }

    @Test
    fun aContactFromThePhoneBookIsSent() {
        MessengerSession.signIn(app, "+992900000514")
        MessengerSession.signIn(app, "+992900000513")
        val activity = chat("900000514").activity
        // Added after chat() has emptied ROWS, so Karim is the only contact in the list, with id
        // 1.
        ContactsSyncTest.PhoneBook.ROWS += arrayOf<Any?>(1, "93 555 00 11", "Karim", null)
        activity.findViewById<View>(R.id.attach_file).performClick()
        sheetWith(R.id.contact).findViewById<View>(R.id.contact).performClick()
        // The contact button opens a second dialog listing the phone book.
        val contacts = sheetWith(R.id.rv_all_contacts).findViewById<RecyclerView>(R.id.rv_all_contacts)
        awaitOnClock("Karim in the phone book", {
            (0 until contacts.childCount).map(contacts::getChildAt).firstOrNull { row -> Screen.views(row).any { it is TextView && it.text.toString() == "Karim" } }
        }).performClick()
        val send = sheetWith(R.id.button_send_contact)
        // The send sheet shows the chosen contact's name before sending.
        assertEquals("Karim", send.findViewById<TextView>(R.id.user_name).text.toString())
        send.findViewById<View>(R.id.button_send_contact).performClick()
        awaitOnClock("the contact on the server", { MessengerEndpoints.privateTexts("+992900000513", "+992900000514").singleOrNull() }) {
            // Only digits are kept, so "93 555 00 11" becomes 935550011; only the ending is
            // checked, so a prefix the app adds to the number still matches.
            it.startsWith("#CONTACTPer:KarimNUMBER:") && it.filter(Char::isDigit).endsWith("935550011")
        }
    }

    @Test
    fun theDevicesPositionIsSentAsALocation() {
        MessengerSession.signIn(app, "+992900000516")
        MessengerSession.signIn(app, "+992900000515")
        // Granted before the tap, so the location button goes on to the map.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // A device with Huawei's services (the HMS stand-in's map); Google's are never there under Robolectric.
        System.setProperty("hms.available", "true")
        // The property is cleared in finally, so a failure while the chat opens does not carry it
        // into other tests.
        val activity = try {
            chat("900000516").activity.also {
                // the chat's screen (in the app's language) has a context of its own, and Robolectric a location service for each
                val locations = shadowOf(it.getSystemService(LocationManager::class.java))
                locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
                // Simulates a GPS fix for the activity's own location service, with the
                // coordinates the message must carry.
                locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 38.5598; longitude = 68.787; time = 1 })
                it.findViewById<View>(R.id.attach_file).performClick()
                // The location button in the attachment sheet opens the sheet with my_location.
                sheetWith(R.id.location).findViewById<View>(R.id.location).performClick()
            }
        } finally {
            System.clearProperty("hms.available")
        }
        // A dialog holding my_location is expected after the location tap.
        val sheet = sheetWith(R.id.my_location)
        // Moves to the device's position, which the send button then takes.
        sheet.findViewById<View>(R.id.my_location).performClick()
        sheet.findViewById<View>(R.id.send_geo_location).performClick()
        awaitOnClock("the location on the server", { MessengerEndpoints.privateTexts("+992900000515", "+992900000516") }) {
            // The message gives latitude then longitude in the app's "#MAP" format.
            it == listOf("#MAPLat:38.5598Long:68.787")
        }
    }

    @Test
    fun aVoiceMessageRecordedIsSentAsItsLink() {
        MessengerSession.signIn(app, "+992900000518")
        MessengerSession.signIn(app, "+992900000517")
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val activity = chat("900000518").activity
        val voice = activity.findViewById<View>(R.id.voice_message)
        // A press on the voice button starts recording; the event's time is 0 ms.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 900f, 10f, 0))
        // The microphone's recording, in the file the chat's recorder writes to.
        val recorder = chatFragment(activity).let { f -> f.javaClass.getDeclaredField("mediaRecorder\$delegate").apply { isAccessible = true }.get(f) as Lazy<*> }.value as MediaRecorder
        // 4096 bytes are written to the recorder's output path, so the chat has a non-empty file
        // to upload.
        File(shadowOf(recorder).outputPath).writeBytes(ByteArray(4096) { it.toByte() })
        // Released 1500 ms after the press, so the hold lasts 1.5 s.
        voice.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 900f, 10f, 0))
        awaitOnClock("the voice message on the server", { MessengerEndpoints.privateTexts("+992900000517", "+992900000518").singleOrNull() }) {
            // Checks one text to the partner with an upload link ending in .m4a.
            it.startsWith("https://chat-host.example/user_uploads/") && it.endsWith(".m4a")
        }
    }
    /** Taps the row of [list] that shows [text] (a tap opens the message's menu), then [action] in the menu. */
    private fun menu(list: RecyclerView, text: String, action: Int) {
        // Finds the child row holding a TextView with exactly that text; rows outside the laid-out
        // children are not searched.
        awaitOnClock("the row $text", {
            (0 until list.childCount).map(list::getChildAt).firstOrNull { row -> Screen.views(row).any { it is TextView && it.text.toString() == text } }
        }).performClick()
        // The message menu is a popup window, and the action is found by id in its content view.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(action).performClick()
    }

    @Test
    fun aPhotoOpensFullScreenAndIsSaved() {
        MessengerSession.signIn(app, "+992900000523")
        // The link's last segment, photo.png, is the name the download must be saved under.
        val photo = "https://messenger.example/user_uploads/2/ab/photo.png"
        MessengerEndpoints.sendPrivate("+992900000524", "+992900000523", photo)
        // The cast is needed to reach the navigation host in the fragment manager.
        val activity = chat("900000524", listed = true).activity as ChatActivity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A photo message shows image_background, and tapping it opens the full-screen photo.
        awaitOnClock("the photo", { list.findViewById<View>(R.id.image_background) }).performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        // Passes once navigation has reached the full-screen image fragment.
        awaitOnClock("the full screen", { nav.currentDestination?.id }) { it == R.id.fullScreenImageFragment }

        // Shared storage as on a device: a volume, emulated.
        ShadowEnvironment.addExternalDir(File(app.cacheDir, "sdcard").path)
        ShadowEnvironment.setIsExternalStorageEmulated(true)
        // The save button belongs to the full-screen fragment, so it is awaited after the
        // navigation.
        awaitOnClock("the save button", { activity.findViewById<View>(R.id.download_image) }).performClick()
        // The download manager is taken from the base context, which the app's save uses.
        val downloads = shadowOf(activity.baseContext.getSystemService(DownloadManager::class.java))
        // Scans request ids 0 to 9 and expects exactly one enqueued request.
        val request = shadowOf((0L..9L).mapNotNull { downloads.getRequest(it) }.single())
        assertEquals(photo, request.uri.toString())
        // The file is saved under the URL's last path segment.
        assertEquals("photo.png", request.destination.lastPathSegment)
    }

    @Test
    fun aVideoOpensFullScreenAndIsSavedToTheGallery() {
        MessengerSession.signIn(app, "+992900000539")
        val video = "https://messenger.example/user_uploads/2/cd/clip.mp4"
        MessengerEndpoints.sendPrivate("+992900000540", "+992900000539", video)
        val activity = chat("900000540", listed = true).activity as ChatActivity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // A video message shows play_video; tapping it opens the full-screen video.
        awaitOnClock("the video", { list.findViewById<View>(R.id.play_video) }).performClick()
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        awaitOnClock("the full screen", { nav.currentDestination?.id }) { it == R.id.fullScreenVideoFragment }

        ShadowEnvironment.addExternalDir(File(app.cacheDir, "sdcard").path)
        ShadowEnvironment.setIsExternalStorageEmulated(true)
        // Saving the video goes through the popup menu behind this button.
        awaitOnClock("the menu button", { activity.findViewById<View>(R.id.dropdown_menu_button) }).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // Calls the menu's listener directly with the save item, as a tap on it would.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.action_save_to_gallery))
        val downloads = shadowOf(activity.baseContext.getSystemService(DownloadManager::class.java))
        val request = shadowOf((0L..9L).mapNotNull { downloads.getRequest(it) }.single())
        assertEquals(video, request.uri.toString())
        // The destination ends in Movies/Life/clip.mp4, so the video is saved in its own folder
        // under Movies.
        assertEquals(listOf("Movies", "Life", "clip.mp4"), request.destination.pathSegments.takeLast(3))
    }

    @Test
    fun aMessageIsCopiedAndRepliedTo() {
        MessengerSession.signIn(app, "+992900000522")
        MessengerSession.signIn(app, "+992900000521")
        // The partner writes the message that is copied and answered.
        MessengerEndpoints.sendPrivate("+992900000522", "+992900000521", "Ertaga kelasanmi?")
        val activity = chat("900000522", listed = true).activity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitOnClock("the history", { (list.adapter as? ChatAdapter)?.currentList?.map { it.content } }) { "Ertaga kelasanmi?" in it }

        menu(list, "Ertaga kelasanmi?", R.id.copy_message)
        val clipboard = app.getSystemService(android.content.ClipboardManager::class.java)
        // Copying puts the message's plain text as the clip's first item.
        assertEquals("Ertaga kelasanmi?", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // Answering turns the next sent text into a reply to this message.
        menu(list, "Ertaga kelasanmi?", R.id.answer_message)
        activity.findViewById<EditText>(R.id.message_edit).setText("Ha, albatta")
        activity.findViewById<View>(R.id.send_keyboard).performClick()
        // singleOrNull needs the reply to be my only message to the partner.
        val reply = awaitOnClock("the reply on the server", { MessengerEndpoints.privateTexts("+992900000521", "+992900000522").singleOrNull() })
        // The reply quotes the message under a link to it, then the text typed.
        assertTrue(reply, reply.startsWith("[992900000522](https://messenger.example/") && reply.endsWith("\n```quote\nErtaga kelasanmi?\n```\nHa, albatta"))
    }

    @Test
    fun aMessageIsReactedToAndAnOwnOneEditedThenDeleted() {
        MessengerSession.signIn(app, "+992900000520")
        MessengerSession.signIn(app, "+992900000519")
        // The partner's message, which gets the reaction.
        MessengerEndpoints.sendPrivate("+992900000520", "+992900000519", "Salom")
        // My own message, which is edited and then deleted.
        MessengerEndpoints.sendPrivate("+992900000519", "+992900000520", "Xayr")
        val activity = chat("900000520", listed = true).activity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Null until the adapter is attached.
        fun items() = (list.adapter as? ChatAdapter)?.currentList
        awaitOnClock("the history", { items()?.map { it.content } }) { "Salom" in it && "Xayr" in it }

        // This local menu fixes the list, so each call below names only the text and the action.
        fun menu(text: String, action: Int) = menu(list, text, action)
        // The third reaction is "like".
        menu("Salom", R.id.emoji3)
        // The reaction shows on the message under the name "like".
        awaitOnClock("the reaction", { items()?.single { it.content == "Salom" }?.reactions?.map { it.emojiName } }) { it == listOf("like") }

        // The edit action puts the message into the input, and it is saved with edit_keyboard
        // instead of send.
        menu("Xayr", R.id.edit_message)
        activity.findViewById<EditText>(R.id.message_edit).setText("Xayr, dust")
        activity.findViewById<View>(R.id.edit_keyboard).performClick()
        // The server keeps one message with the new text, so the edit replaced it.
        awaitOnClock("the edit on the server", { MessengerEndpoints.privateTexts("+992900000519", "+992900000520") }) { it == listOf("Xayr, dust") }

        menu("Xayr, dust", R.id.delete_message)
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        // Every checkbox in the confirmation is ticked before deleting.
        Screen.views(confirm.window!!.decorView).filterIsInstance<CheckBox>().forEach { it.isChecked = true }
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After the deletion none of my messages to the partner are left on the server.
        awaitOnClock("the deletion on the server", { MessengerEndpoints.privateTexts("+992900000519", "+992900000520") }) { it.isEmpty() }
    }

    @Test
    fun olderHistoryLoadsOnScrollingToTheTop() {
        MessengerSession.signIn(app, "+992900000529")
        // 150 messages, m1 to m150, from the partner.
        for (i in 1..150) MessengerEndpoints.sendPrivate("+992900000530", "+992900000529", "m$i")
        val activity = chat("900000530", listed = true).activity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        fun contents() = (list.adapter as? ChatAdapter)?.currentList?.map { it.content }
        // The first page holds the newest 100 messages, m51 to m150.
        awaitOnClock("the newest page", { contents() }) { "m51" in it && "m150" in it }
        // m50 is outside that page, so it must not be shown yet.
        assertTrue("m50" !in contents()!!)
        // Scrolling to the first position is expected to load older messages.
        list.scrollToPosition(0)
        // m1 shows, so the older page holds the remaining 50.
        awaitOnClock("the older page", { contents() }) { "m1" in it }
    }

    /** [phone]'s own client posts [form] to the messenger's [path] (the other end of the chat). */
    private fun postAs(phone: String, path: String, vararg form: Pair<String, String>) {
        // The partner's login and api_key from the server's records, used for basic auth.
        val keys = MessengerEndpoints.keysFor(phone)
        // Each pair becomes a field of the form body, in order.
        val body = okhttp3.FormBody.Builder().apply { form.forEach { (k, v) -> add(k, v) } }.build()
        // A blocking call to the server's URL for the domain; the response is closed unread, so
        // only its side effect counts.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(BackendServer.start().url(MessengerEndpoints.DOMAIN) + path)
            .header("Authorization", okhttp3.Credentials.basic(keys["login"].asString + "@" + MessengerEndpoints.DOMAIN, keys["api_key"].asString))
            .post(body).build()).execute().close()
    }

    /** How many [method] requests to the messenger's [path] the stand-in has answered with 200 (its log lists each). */
    private fun answered(method: String, path: String) = BackendServer.start().log.let { log ->
        synchronized(log) { log.count { it == "$method /${MessengerEndpoints.DOMAIN}/$path -> 200" } }
    }

    @Test
    fun thePartnersReadingAndTypingShow() {
        MessengerSession.signIn(app, "+992900000532")
        MessengerSession.signIn(app, "+992900000531")
        // The id of my message, used to find it in the list and to mark it read.
        val mine = MessengerEndpoints.sendPrivate("+992900000531", "+992900000532", "Qalay?")
        // The partner's app has just been in touch with the server: he is seen online.
        postAs("+992900000532", "api/v1/users/me/presence", "status" to "active")
        val chat = chat("900000532", listed = true)
        // Counted before the activity is read, so the registration made by this chat's screen
        // counts as a new one.
        val queuesBefore = answered("POST", "api/v1/register")
        val activity = chat.activity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // The flags of my message only, taken from the adapter's list.
        fun flags() = (list.adapter as? ChatAdapter)?.currentList?.singleOrNull { it.id == mine }?.flags
        // My message starts with no flags: not yet read.
        awaitOnClock("the history", { flags() }) { it.isEmpty() }
        val status = activity.findViewById<TextView>(R.id.status)
        // The partner's presence has just been posted, so the header shows him online.
        awaitOnClock("the partner's last seen", { status.text.toString() }) { it == app.getString(R.string.status_user_login_messenger_online) }
        // The partner's marks reach the chat as events: only once its event queue is registered.
        awaitOnClock("the chat's event queue", { answered("POST", "api/v1/register").takeIf { it > queuesBefore } })

        // The partner marks my message read through his own client.
        postAs("+992900000532", "api/v1/messages/read", "messages" to "[$mine]")
        // The read event reaches the chat and gives the message the single flag "read".
        awaitOnClock("the read mark", { flags() }) { it == listOf("read") }
        // The typing event is addressed to my messenger id.
        val me = MessengerEndpoints.keysFor("+992900000531")["messenger_id"].asInt
        postAs("+992900000532", "api/v1/typing", "op" to "start", "to" to "[$me]")
        // The header switches to the typing status.
        awaitOnClock("the partner typing", { status.text.toString() }) { it == app.getString(R.string.status_user_typing) }
    }

    @Test
    fun aMessageThatFailedIsResent() {
        MessengerSession.signIn(app, "+992900000534")
        MessengerSession.signIn(app, "+992900000533")
        MessengerEndpoints.sendPrivate("+992900000534", "+992900000533", "Salom")
        val chat = chat("900000534", listed = true)
        // Counted before the activity is read, so both history loads of the opening screen are
        // new.
        val readsBefore = answered("GET", "api/v1/messages")
        val activity = chat.activity
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        awaitOnClock("the history", { (list.adapter as? ChatAdapter)?.currentList?.map { it.content } }) { "Salom" in it }
        // The chat loads its history twice as it opens (onCreate and onStart): a message typed before
        // the second answer is taken in would lose its place in the list to it.
        awaitOnClock("the second history answer", { answered("GET", "api/v1/messages").takeIf { it >= readsBefore + 2 } })
        // The wall-clock time at which the second answer was seen.
        val answered = System.currentTimeMillis()
        // Passes only after more than one second of wall time has gone by since then.
        awaitOnClock("the second history answer taken in", { System.currentTimeMillis() - answered > 1_000 }) { it }
        val prefs = EncryptedPrefs.getInstance(app)
        // The working key, kept so it can be put back for the resend.
        val key = prefs.messengerPass
        // The server refuses the messenger's key for a while.
        prefs.messengerPass = "expired"
        activity.findViewById<EditText>(R.id.message_edit).setText("Ertaga")
        activity.findViewById<View>(R.id.send_keyboard).performClick()
        // The send fails on the refused key, and the message stays in the list with the single
        // flag "error".
        awaitOnClock("the failed message", { (list.adapter as? ChatAdapter)?.currentList?.singleOrNull { it.content == "Ertaga" }?.flags }) { it == listOf("error") }

        // With the key back, a resend can succeed.
        prefs.messengerPass = key
        // The failed message's menu offers resending.
        menu(list, "Ertaga", R.id.resend_message)
        // The server holds the text exactly once, so the failed attempt left nothing behind.
        awaitOnClock("the message on the server", { MessengerEndpoints.privateTexts("+992900000533", "+992900000534") }) { it == listOf("Ertaga") }
    }
}
