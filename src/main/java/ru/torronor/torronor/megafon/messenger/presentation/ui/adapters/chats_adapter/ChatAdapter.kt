/*
 * Renders a chat history in a RecyclerView, turning each MessageItem into one of twenty-one view
 * types: a date header, or a sent or received bubble holding text, image, video, contact, reply,
 * audio, file, map, payment or sticker content. getItemViewType classifies an item by comparing
 * its senderId with messengerId and then testing its content against fixed markers and URL
 * patterns. onCreateViewHolder wraps the matching child layout in a sent or received parent
 * layout, and onBindViewHolder passes the item to that holder's bind. Every bubble except payments
 * and headers goes through setParentSettings, which draws reactions, time and delivery state; a
 * tap there opens reactionPopUpMenu, whose actions and the holders' own taps reach the host
 * through onClick and the other nullable function fields. Audio playback state lives in adapter
 * fields that the host writes and AudioViewHolder reads at bind time, and the adapter also gives
 * StickyHeaderItemDecoration its header positions and dates.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.chats_adapter

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.ContactsContract
import android.service.notification.StatusBarNotification
import android.transition.ChangeBounds
import android.transition.Fade
import android.util.Log
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.VideoView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.huawei.hms.maps.CameraUpdateFactory as HuaweiCameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.model.CameraPosition
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng

import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.Credentials

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RvItemHeaderDataTimeBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerAnswerBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerAudioBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerContactBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerFileBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerGetParentBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerImageBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerMapBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerMessageBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerPaymentBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerSendParentBinding
import ru.torronor.torronor.megafon.databinding.RvItemMessengerVideoBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.StickyHeaderItemDecoration
import ru.torronor.torronor.megafon.messenger.data.models.MessageItemClick
import ru.torronor.torronor.megafon.messenger.data.models.messages.get_messages.MessageItem
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.data.models.own_user.GetOwnUser
import ru.torronor.torronor.megafon.messenger.data.models.submessage.Comment
import ru.torronor.torronor.megafon.messenger.data.models.submessage.PaymentStatus
import ru.torronor.torronor.megafon.messenger.presentation.ContactHelper
import ru.torronor.torronor.megafon.personal_cab.presentation.helpers.history.formatDate
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.utills.file.RealPathFile
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil

/**
 * messengerId is compared with each item's senderId to tell sent from received; login and pass
 * feed the Basic auth header for server images; isLife decides whether tapping a bubble can open
 * the popup menu. context is used for system services, strings, colours and for starting
 * activities, and starting an activity without FLAG_ACTIVITY_NEW_TASK needs an Activity context.
 */
class ChatAdapter(
    private val messengerId: Int?,
    private val login: String?,
    private val pass: String?,
    private val context: Context,
    private val isLife: Boolean
) :
    ListAdapter<MessageItem, RecyclerView.ViewHolder>(MessagesItemDiffCallBackAdapter()),
    StickyHeaderItemDecoration.StickyHeaderInterface {

    private val selectedList = mutableListOf<MessageItem>()
    /**
     * Lazy, so the notification service is looked up only when closeActiveNotification first runs.
     */
    private val notificationManager by lazy { context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager }

    /**
     * Total length in milliseconds of the clip for audioPlayingId; AudioViewHolder uses it as the
     * progress bar maximum and, minus currentAudioDuration, as the remaining time.
     */
    private var audioDuration: Int = 0

    /**
     * The adapter never changes this value itself; only the host sets it.
     */
    fun setAudioDuration(audioDuration: Int) {
        this.audioDuration = audioDuration
    }

    fun getAudioDuration(): Int {
        return audioDuration
    }

    /**
     * Playback position in milliseconds, read together with audioPlayingId and isAudioPause only
     * while an audio row binds, so a new value shows only after that row is rebound.
     */
    var currentAudioDuration: Int = 0
    /**
     * Chooses between the pause and play icons for the row whose id equals audioPlayingId; other
     * rows ignore it.
     */
    var isAudioPause: Boolean = false
    /**
     * Id of the message whose audio is loaded; null matches no row, so every audio row then shows
     * the reset state.
     */
    var audioPlayingId: Int? = null
    /**
     * Set when the reaction popup opens and cleared by its dismiss listener, so a second tap on
     * any bubble cannot stack another popup.
     */
    private var isPopUpMenuShow: Boolean = false
    private var isToastShown: Boolean = false

    /**
     * View-type codes returned by getItemViewType: received bubbles use odd values and sent
     * bubbles even values up to 20, each sent code one above its received twin, and IS_HEADER
     * marks date rows. The IMAGE_ and VIDEO_ values are a separate numbering carried as the second
     * half of the pairs from isPhoto and isVideo; they only coincide with view types numerically.
     */
    companion object {
        const val GET_MESSAGE = 1
        const val SEND_MESSAGE = 2
        const val GET_IMAGE = 3
        const val SEND_IMAGE = 4
        const val GET_VIDEO = 5
        const val SEND_VIDEO = 6
        const val GET_CONTACT = 7
        const val SEND_CONTACT = 8
        const val GET_ANSWER = 9
        const val SEND_ANSWER = 10
        const val GET_AUDIO = 11
        const val SEND_AUDIO = 12
        const val GET_FILE = 13
        const val SEND_FILE = 14
        const val GET_MAP = 15
        const val SEND_MAP = 16
        const val GET_PAYMENT = 17
        const val SEND_PAYMENT = 18
        const val GET_STICKER = 19
        const val SEND_STICKER = 20
        const val IS_HEADER = 21
        const val IMAGE_1_TYPE = 1
        const val IMAGE_2_TYPE = 2
        const val IMAGE_3_TYPE = 3
        const val IMAGE_STICKER_TYPE = 4
        const val VIDEO_TYPE_1 = 1
        const val VIDEO_TYPE_2 = 2
    }

    /**
     * Optional host hook; every call site uses ?.invoke, so leaving it null makes the matching
     * action do nothing. It receives the message id, the current reactions and the reaction name
     * picked in the popup.
     */
    var addReaction: ((
        messageId: Int,
        reaction: List<Reactions>,
        emoji: String,
    ) -> Unit)? = null

    /**
     * Called by the last popup slot with the message id and its reactions, to open the full
     * reaction picker.
     */
    var openReactionBottomSheet: ((
        messageId: Int,
        reaction: List<Reactions>
    ) -> Unit)? = null

    /**
     * Called on each bubble bind with the parent layout's emoji text view, the reaction list and
     * its container, so the host can render the counts.
     */
    var showReactions: ((
        reactionsTextView: TextView,
        reactionList: List<Reactions>,
        emojiContainer: LinearLayout
    ) -> Unit)? =
        null

    /**
     * Highlights keyword inside textView; called for search-result text bubbles and for every
     * reply text.
     */
    var spannableString: ((
        textView: TextView,
        keyword: String
    ) -> Unit)? = null

    /**
     * Writes a received stream message's sender name into the parent layout's name view.
     */
    var userFullNameText: ((
        getMessageUserFullName: String,
        userFullNameTextView: TextView
    ) -> Unit)? = null

    var userId: ((
        getOwnUser: GetOwnUser
    ) -> Unit)? = null

    var playVideoInvoke: ((VideoView, MaterialButton) -> Unit)? = null

    /**
     * Single sink for holder and popup actions, each wrapped in a MessageItemClick variant; it
     * defaults to a no-op lambda, so it is never null.
     */
    var onClick: (MessageItemClick) -> Unit = {}

    /**
     * Gets the number parsed from a reply's #ID: marker; it is only reached when that parse
     * succeeds.
     */
    var scrollToAnsweredMessage: ((Int) -> Unit)? = null

    /**
     * Shared parser for sub-message JSON: captions become Comment and payment states
     * PaymentStatus.
     */
    var gson = Gson()

    /**
     * Cancels the status-bar notification whose id equals the message's senderId, so binding any
     * message from a sender clears that sender's notification. getActiveNotifications needs API
     * 23, so older devices skip the whole body. Example: active ids 17 and 42 with senderId 42
     * cancel notification 42; senderId 5 cancels nothing.
     */
    private fun closeActiveNotification(model: MessageItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //get active notifications
            val activeNotifications: Array<out StatusBarNotification> =
                notificationManager.activeNotifications
            //nothing to close
            if (activeNotifications.isEmpty()) {
                return
            }

            //find the notification from this message's sender
            val notification = activeNotifications.find {
                // The match is on notification id only; tag, channel and package are not compared.
                it.id == model.senderId
            }
            // The found notification is only logged; the cancel below works from the ids alone.
            Log.e("TAG", "closeActiveNotification: $notification")
            //cancel notification
            val mapNotification =
                activeNotifications.map { it.id }.find { it == model.senderId }
            // cancel(id) passes no tag, so it only removes a notification posted under that id
            // with a null tag.
            mapNotification?.let { it -> notificationManager.cancel(it) }
        }
    }

    /**
     * Builds a holder in two layers: a received or sent parent layout, chosen by which list
     * contains the view type, and a type-specific child layout that is inflated and added into the
     * parent's viewContent. The holder keeps both and reaches child views through a binding made
     * from the child view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val listOfGetTypes = listOf(
            GET_IMAGE, GET_VIDEO, GET_CONTACT, GET_ANSWER,
            GET_AUDIO, GET_FILE, GET_MAP, GET_PAYMENT, GET_STICKER, GET_MESSAGE
        )
        val listOfSendTypes = listOf(
            SEND_IMAGE, SEND_VIDEO, SEND_CONTACT, SEND_ANSWER,
            SEND_AUDIO, SEND_FILE, SEND_MAP, SEND_PAYMENT, SEND_STICKER, SEND_MESSAGE
        )
        // List membership decides the outer layout: received codes get the received parent, sent
        // codes the sent parent, and any other code the header binding.
        val binding: ViewBinding =
            if (listOfGetTypes.contains(viewType)) {
                RvItemMessengerGetParentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else if (listOfSendTypes.contains(viewType)) {
                RvItemMessengerSendParentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            } else {
                RvItemHeaderDataTimeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            }

        // Each branch casts binding to the parent type its list chose above, so moving a code
        // between the lists without changing its branch would fail the cast at runtime.
        return when (viewType) {
            GET_MESSAGE -> {
                binding as RvItemMessengerGetParentBinding
                // The child is inflated against the RecyclerView only for its layout params, with
                // attachToRoot false, then added to viewContent by hand; RecyclerView attaches the
                // holder's root, which is the parent layout.
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_message)
                binding.viewContent.addView(childView)
                MessageViewHolder(
                    binding,
                    childView
                )
            }

            SEND_MESSAGE -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_message)
                binding.viewContent.addView(childView)
                MessageViewHolder(
                    binding,
                    childView
                )
            }

            GET_IMAGE -> {
                binding as RvItemMessengerGetParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_image)
                binding.viewContent.addView(childView)
                ImageViewHolder(
                    binding,
                    childView
                )
            }

            SEND_IMAGE -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_image)
                binding.viewContent.addView(childView)
                ImageViewHolder(
                    binding,
                    childView
                )
            }

            SEND_VIDEO -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_video)
                binding.viewContent.addView(childView)
                VideoVideoHolder(
                    binding,
                    childView
                )
            }

            GET_VIDEO -> {
                binding as RvItemMessengerGetParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_video)
                binding.viewContent.addView(childView)
                VideoVideoHolder(
                    binding,
                    childView
                )
            }

            GET_CONTACT -> {
                binding as RvItemMessengerGetParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_contact)
                binding.viewContent.addView(childView)
                ContactViewHolder(
                    binding,
                    childView
                )
            }

            SEND_CONTACT -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_contact)
                binding.viewContent.addView(childView)
                ContactViewHolder(
                    binding,
                    childView
                )
            }

            GET_ANSWER -> {
                binding as RvItemMessengerGetParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_answer)
                binding.viewContent.addView(childView)
                AnswerViewHolder(
                    binding,
                    childView
                )
            }

            SEND_ANSWER -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_answer)
                binding.viewContent.addView(childView)
                AnswerViewHolder(
                    binding,
                    childView
                )
            }

            GET_AUDIO -> {
                binding as RvItemMessengerGetParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_audio)
                binding.viewContent.addView(childView)
                AudioViewHolder(
                    binding,
                    childView
                )
            }

            SEND_AUDIO -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_audio)
                binding.viewContent.addView(childView)
                AudioViewHolder(
                    binding,
                    childView
                )
            }

            GET_FILE -> {
                binding as RvItemMessengerGetParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_file)
                binding.viewContent.addView(childView)
                FileViewHolder(
                    binding,
                    childView
                )
            }

            SEND_FILE -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_file)
                binding.viewContent.addView(childView)
                FileViewHolder(
                    binding,
                    childView
                )
            }

            GET_MAP -> {
                binding as RvItemMessengerGetParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_map)
                binding.viewContent.addView(childView)
                MapViewHolder(
                    binding,
                    childView
                )
            }

            SEND_MAP -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_map)
                binding.viewContent.addView(childView)
                MapViewHolder(
                    binding,
                    childView
                )
            }

            // Stickers reuse the image child layout; StickerViewHolder restyles it when it binds.
            GET_STICKER -> {
                binding as RvItemMessengerGetParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_image)
                binding.viewContent.addView(childView)
                StickerViewHolder(
                    binding,
                    childView
                )
            }

            SEND_STICKER -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_image)
                binding.viewContent.addView(childView)
                StickerViewHolder(
                    binding,
                    childView
                )
            }

            // Payment rows skip the parent layout: the child view is the holder's root and isMe
            // alone sets alignment and colours, so these rows get no reactions, time row or popup
            // from setParentSettings.
            GET_PAYMENT -> {
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_payment)
                PaymentViewHolder(childView, false)
            }

            SEND_PAYMENT -> {
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_payment)
                PaymentViewHolder(childView, true)
            }

            // Header rows inflate the date layout directly and use a plain HeaderViewHolder.
            IS_HEADER -> {
                val itemView = LayoutInflater.from(parent.context).inflate(
                    R.layout.rv_item_header_data_time, parent, false
                )
                HeaderViewHolder(itemView)
            }

            else -> {
                binding as RvItemMessengerSendParentBinding
                val childView = getViewHolder(parent, R.layout.rv_item_messenger_message)
                binding.viewContent.addView(childView)
                MessageViewHolder(
                    binding,
                    childView
                )
            }
        }
    }

    /**
     * Dispatches by holder class rather than by view type; the sent and received variants share
     * one holder class, which tells them apart by its parentBinding subtype.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = getItem(position)
        when (holder) {
            is HeaderViewHolder -> holder.bind(model)
            is ImageViewHolder -> holder.bind(model)
            is VideoVideoHolder -> holder.bind(model)
            is ContactViewHolder -> holder.bind(model)
            is AnswerViewHolder -> holder.bind(model)
            is AudioViewHolder -> holder.bind(model)
            is FileViewHolder -> holder.bind(model)
            is MapViewHolder -> holder.bind(model)
            is PaymentViewHolder -> holder.bind(model)
            is StickerViewHolder -> holder.bind(model)
            is MessageViewHolder -> holder.bind(model)
        }
        // Runs after every bind, headers included, so scrolling past a sender's message clears
        // that sender's notification.
        closeActiveNotification(model)
    }

    /**
     * Classifies an item in a fixed order: the header marker first, then direction by comparing
     * senderId with messengerId, then content tests where the first hit wins. The order matters:
     * an https link ending .mp3 fails the photo and video tests and lands on audio, while a server
     * user_uploads link ending .png is caught by isPhoto before isFile sees it. Content matching
     * none of them becomes a plain text bubble.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.type == "IS_HEADER" -> IS_HEADER
            // Equality on a nullable id: when messengerId is null, no item with a non-null
            // senderId counts as sent.
            item.senderId == messengerId -> when {
                isPhoto(item).first -> SEND_IMAGE
                isVideo(item).first -> SEND_VIDEO
                isContact(item) -> SEND_CONTACT
                isAnswer(item) -> SEND_ANSWER
                isAudio(item) -> SEND_AUDIO
                isFile(item) -> SEND_FILE
                isMap(item) -> SEND_MAP
                isPayment(item) -> SEND_PAYMENT
                isSticker(item) -> SEND_STICKER
                else -> SEND_MESSAGE
            }

            else -> when {
                isPhoto(item).first -> GET_IMAGE
                isVideo(item).first -> GET_VIDEO
                isContact(item) -> GET_CONTACT
                isAnswer(item) -> GET_ANSWER
                isAudio(item) -> GET_AUDIO
                isFile(item) -> GET_FILE
                isMap(item) -> GET_MAP
                isPayment(item) -> GET_PAYMENT
                isSticker(item) -> GET_STICKER
                else -> GET_MESSAGE
            }
        }
    }

    /**
     * A negative position answers false, so a backward walk can reach -1 without an index error;
     * positions past the end are not checked, and getItem would throw for them.
     */
    override fun isHeader(itemPosition: Int): Boolean {
        if (itemPosition < 0) return false
        val item = getItem(itemPosition)
        return item.type ==
                "IS_HEADER"
    }

    /**
     * Walks from itemPosition towards 0 and returns the nearest header at or before it, or 0 when
     * none is found. Example: with headers at 0 and 5, item 7 tests 7, 6 and 5 and returns 5; a
     * negative itemPosition is tested once, matches nothing and also returns 0.
     */
    override fun getHeaderPositionForItem(itemPosition: Int): Int {
        var headerPosition = 0
        var position = itemPosition
        do {
            if (this.isHeader(position)) {
                headerPosition = position
                break
            }
            position -= 1
        } while (position >= 0)
        return headerPosition
    }

    /**
     * One layout for every header, so the decoration can draw any header from the same inflated
     * view.
     */
    override fun getHeaderLayout(headerPosition: Int): Int {
        return R.layout.rv_item_header_data_time
    }

    /**
     * The sticky copy formats the header item's timestamp, stored in seconds and hence multiplied
     * by 1000, as day, month name and year, whereas HeaderViewHolder shows the item's content
     * text.
     */
    override fun bindHeaderData(header: View, headerPosition: Int) {
        header.findViewById<TextView>(
            R.id.header_day_message
        ).text = formatDate(getItem(headerPosition).timestamp.toLong().times(1000), "dd MMMM yyyy")
    }

    /**
     * Builds and shows a focusable popup near the tapped bubble, with a row of reaction shortcuts
     * and a set of message actions. Every action starts hidden and is then switched on by who sent
     * the message, its flags and the shape of its content; each action fires onClick or an intent
     * and then dismisses the popup. messageId and reactionsList go to the reaction callbacks
     * unchanged.
     */
    private fun reactionPopUpMenu(
        v: View,
        reactionsList: List<Reactions>,
        messageId: Int,
        message: MessageItem
    ) {
        val popupWindow = PopupWindow(v.context)
        popupWindow.isOutsideTouchable = false
        popupWindow.isFocusable = true
        popupWindow.enterTransition = ChangeBounds()
        popupWindow.exitTransition = Fade()
        // A transparent background, so only the custom layout's own shapes are visible.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val inflater = LayoutInflater.from(v.context)
        // Text after the first NUMBER: marker, used by the copy, add-contact and dial actions; for
        // content without the marker substringAfter returns the whole content.
        val getNumber = message.content.substringAfter("NUMBER:")
        val view = inflater.inflate(R.layout.custom_popup_menu, null)

        // Measured with unspecified specs to get the content's natural size, which the positioning
        // at the end reads from measuredWidth and measuredHeight.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        popupWindow.contentView = view

        // The full-size background layer closes the popup on tap.
        val background: LinearLayout =
            popupWindow.contentView.findViewById(R.id.popUpMenuBackground)
        background.setOnClickListener {
            popupWindow.dismiss()
        }
        val answerMessage: LinearLayout =
            popupWindow.contentView.findViewById(R.id.answer_message)
        val copyMessage: LinearLayout =
            popupWindow.contentView.findViewById(R.id.copy_message)
        val copyPhone: LinearLayout =
            popupWindow.contentView.findViewById(R.id.copy_number)
        val downLoadVideo: LinearLayout =
            popupWindow.contentView.findViewById(R.id.download_video)
        val saveToGallery: LinearLayout =
            popupWindow.contentView.findViewById(R.id.save_to_gallery)
        val openSmsMessage: LinearLayout =
            popupWindow.contentView.findViewById(R.id.add_contact)
        val openPhoneDialog: LinearLayout =
            popupWindow.contentView.findViewById(R.id.call)
        val editMessage: LinearLayout =
            popupWindow.contentView.findViewById(R.id.edit_message)
        val deleteMessage: LinearLayout =
            popupWindow.contentView.findViewById(R.id.delete_message)
        val deleteErrorMessage: LinearLayout =
            popupWindow.contentView.findViewById(R.id.delete_error_message)
        val resendMessage: LinearLayout =
            popupWindow.contentView.findViewById(R.id.resend_message)
        // Every action starts hidden and the when block near the end shows only those that apply,
        // so a new action has to be hidden here and enabled there.
        answerMessage.visibility = GONE
        copyMessage.visibility = GONE
        copyPhone.visibility = GONE
        openSmsMessage.visibility = GONE
        openPhoneDialog.visibility = GONE
        editMessage.visibility = GONE
        deleteMessage.visibility = GONE
        deleteErrorMessage.visibility = GONE
        resendMessage.visibility = GONE
        downLoadVideo.visibility = GONE
        saveToGallery.visibility = GONE


        // Each shortcut's label is a fixed code point turned into text with Character.toChars,
        // which gives a surrogate pair for values above 0xFFFF; tapping it sends that slot's own
        // reaction name to addReaction.
        popupWindow.contentView.findViewById<TextView>(R.id.emoji1).apply {
            val unicode = 0x2764
            text = String(Character.toChars(unicode))
            setOnClickListener {
                addReaction?.invoke(
                    messageId,
                    reactionsList,
                    "heart"
                )
                popupWindow.dismiss()
            }
        }

        popupWindow.contentView.findViewById<TextView>(R.id.emoji2).apply {
            val unicode = 0x1F602
            text = String(Character.toChars(unicode))
            setOnClickListener {
                addReaction?.invoke(
                    messageId,
                    reactionsList,
                    "joy"
                )
                popupWindow.dismiss()
            }
        }

        popupWindow.contentView.findViewById<TextView>(R.id.emoji3).apply {
            val unicode = 0x1F44D
            text = String(Character.toChars(unicode))
            setOnClickListener {
                addReaction?.invoke(
                    messageId,
                    reactionsList,
                    "like"
                )
                popupWindow.dismiss()
            }
        }

        popupWindow.contentView.findViewById<TextView>(R.id.emoji4).apply {
            val unicode = 0x1F64F
            text = String(Character.toChars(unicode))
            setOnClickListener {
                addReaction?.invoke(
                    messageId,
                    reactionsList,
                    "pray"
                )
                popupWindow.dismiss()
            }
        }

        popupWindow.contentView.findViewById<TextView>(R.id.emoji5).apply {
            val unicode = 0x1F44E
            text = String(Character.toChars(unicode))
            setOnClickListener {
                addReaction?.invoke(
                    messageId,
                    reactionsList,
                    "thumbs_down"
                )
                popupWindow.dismiss()
            }
        }

        // The last slot is an image that opens the full reaction picker instead of adding a
        // reaction directly.
        popupWindow.contentView.findViewById<ImageView>(R.id.emoji6).apply {
            setImageResource(R.drawable.icon_airticket_add)
            setOnClickListener {
                openReactionBottomSheet?.invoke(
                    messageId,
                    reactionsList
                )
                popupWindow.dismiss()
            }
        }

        // Replying is handled by the host, which receives the whole message.
        answerMessage.setOnClickListener {
            onClick.invoke(MessageItemClick.ClickAnswerMessage(message))
            popupWindow.dismiss()
        }

        // The clipboard service is asserted non-null. For a reply (an #ID: prefix plus #USER:)
        // only the text after the first #ANSWER: is copied, leaving out the quote; for example
        // #ID:9#USER:ann#MESSAGE:hi#ANSWER:ok copies ok. vibrateDevice then runs before the popup
        // closes.
        copyMessage.setOnClickListener {
            val myClipboard =
                ContextCompat.getSystemService(context, ClipboardManager::class.java)!!
            val copyText = if (message.content.startsWith("#ID:") &&
                message.content.contains("#USER:")
            ) {
                message.content.substringAfter("#ANSWER:")
            } else {
                message.content
            }
            val clip = ClipData.newPlainText("Copied Text", copyText)

            myClipboard.setPrimaryClip(clip)
            vibrateDevice(context)
            popupWindow.dismiss()
        }

        // Copies the NUMBER: tail; unlike copying a message, it does not vibrate.
        copyPhone.setOnClickListener {
            val myClipboard =
                ContextCompat.getSystemService(context, ClipboardManager::class.java)!!
            val copyText = getNumber
            val clip = ClipData.newPlainText("Copied Text", copyText)

            myClipboard.setPrimaryClip(clip)
            popupWindow.dismiss()
        }

        // SHOW_OR_CREATE_CONTACT with a tel: URI looks up that number in the contacts, and
        // EXTRA_FORCE_CREATE asks to go straight to creating a contact without a confirmation
        // prompt.
        openSmsMessage.setOnClickListener {
            val intent = Intent(
                ContactsContract.Intents.SHOW_OR_CREATE_CONTACT,
                Uri.parse("tel:$getNumber")
            )
            intent.putExtra(ContactsContract.Intents.EXTRA_FORCE_CREATE, true)
            // When no app handles the intent, startActivity throws ActivityNotFoundException, and
            // nothing here catches it.
            context.startActivity(intent)
            popupWindow.dismiss()
        }

        // ACTION_DIAL only fills in the dialer; it places no call and needs no call permission.
        openPhoneDialog.setOnClickListener {
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$getNumber")
            context.startActivity(intent)
            popupWindow.dismiss()
        }

        // Editing, deleting, resending, saving and downloading are all left to the host through
        // onClick, each with the whole message.
        editMessage.setOnClickListener {
            onClick.invoke(MessageItemClick.ClickEditeMessage(message))
            popupWindow.dismiss()
        }

        deleteMessage.setOnClickListener {
            onClick.invoke(MessageItemClick.ClickDeleteMessage(message))
            popupWindow.dismiss()
        }

        deleteErrorMessage.setOnClickListener {
            onClick.invoke(MessageItemClick.ClickDeleteErrorMessage(message))
            popupWindow.dismiss()
        }

        resendMessage.setOnClickListener {
            onClick.invoke(MessageItemClick.ClickResendMessage(message))
            popupWindow.dismiss()
        }

        saveToGallery.setOnClickListener {
            onClick.invoke(MessageItemClick.ClickSaveToGallery(message))
            popupWindow.dismiss()
        }

        downLoadVideo.setOnClickListener {
            onClick.invoke(MessageItemClick.ClickDownloadFile(message))
            popupWindow.dismiss()
        }

        // Own messages: a message flagged exactly error offers only delete-failed and resend;
        // otherwise the options follow the content kind. Other senders' messages get the same
        // kinds, but delete shows only for private messages and edit never shows.
        when (message.senderId) {
            messengerId -> {
                // Whole-list equality: flags must be exactly the one element error, so a list with
                // more flags falls through to the content checks.
                when (message.flags) {
                    listOf("error") -> {
                        deleteErrorMessage.visibility = VISIBLE
                        resendMessage.visibility = VISIBLE
                    }

                    else -> {
                        // First match wins: media, then contact, then the file, sticker, location,
                        // SMS or deleted group, then plain text; only plain text can be copied or
                        // edited.
                        when {
                            // Content is lowercased before the FileUtils media checks, so the
                            // extension's case does not decide the result here.
                            message.content.lowercase()
                                .let { FileUtils.isVideo(it) } ||
                                    message.content.lowercase()
                                        .let { FileUtils.isImage(it) } -> {
                                downLoadVideo.visibility = VISIBLE
                                saveToGallery.visibility = VISIBLE
                                deleteMessage.visibility = VISIBLE
                                answerMessage.visibility = VISIBLE
                            }

                            isContact(message) -> {
                                copyPhone.visibility = VISIBLE
                                openSmsMessage.visibility = VISIBLE
                                openPhoneDialog.visibility = VISIBLE
                                deleteMessage.visibility = VISIBLE
                                answerMessage.visibility = VISIBLE
                            }

                            // Content starting with (deleted) is grouped with files and stickers
                            // and gets only delete and answer.
                            message.content.lowercase()
                                .let { FileUtils.isFile(it) } ||
                                    FileUtils.isSticker(message.content) ||
                                    FileUtils.isGeolocation(message.content) ||
                                    FileUtils.isSms(message.content) ||
                                    message.content.startsWith("(deleted)") -> {
                                deleteMessage.visibility = VISIBLE
                                answerMessage.visibility = VISIBLE
                            }

                            else -> {
                                copyMessage.visibility = VISIBLE
                                deleteMessage.visibility = VISIBLE
                                answerMessage.visibility = VISIBLE
                                val currentTimeMillis = System.currentTimeMillis()
                                // minutes since the message was sent; editing is allowed for one day
                                val resultOfTimeCheckEdit =
                                    (currentTimeMillis - message.timestamp.toLong().times(1000)) / 1000 / 60
                                // Example: a message sent 60 minutes ago gives 60 and is editable;
                                // one sent 25 hours ago gives 1500 and is not. The age is measured
                                // against this device's clock.
                                if (resultOfTimeCheckEdit < 1440) {
                                    editMessage.visibility = VISIBLE
                                } else {
                                    editMessage.visibility = GONE
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // For other senders the contact test is FileUtils.isContact on the content, and
                // every kind's delete option depends on deleteMessageVisibility.
                if (FileUtils.isContact(message.content)) {
                    copyPhone.visibility = VISIBLE
                    openSmsMessage.visibility = VISIBLE
                    openPhoneDialog.visibility = VISIBLE
                    deleteMessage.visibility =
                        if (deleteMessageVisibility(message.type ?: "")) {
                            VISIBLE
                        } else {
                            GONE
                        }
                    answerMessage.visibility = VISIBLE
                } else if (FileUtils.isVideo(message.content) ||
                    FileUtils.isImage(message.content)
                ) {
                    downLoadVideo.visibility = VISIBLE
                    saveToGallery.visibility = VISIBLE
                    deleteMessage.visibility =
                        if (deleteMessageVisibility(message.type ?: "")) {
                            VISIBLE
                        } else {
                            GONE
                        }
                    answerMessage.visibility = VISIBLE
                } else if (message.content.lowercase()
                        .let { FileUtils.isFile(it) } ||
                    FileUtils.isSticker(message.content) ||
                    FileUtils.isGeolocation(message.content) ||
                    FileUtils.isSms(message.content) ||
                    message.content.startsWith("(deleted)")
                ) {
                    deleteMessage.visibility =
                        if (deleteMessageVisibility(message.type ?: "")) {
                            VISIBLE
                        } else {
                            GONE
                        }
                    answerMessage.visibility = VISIBLE
                } else {
                    copyMessage.visibility = VISIBLE
                    deleteMessage.visibility =
                        if (deleteMessageVisibility(message.type ?: "")) {
                            VISIBLE
                        } else {
                            GONE
                        }
                    answerMessage.visibility = VISIBLE
                }
            }
        }

        popupWindow.animationStyle = R.style.messengerPopUpAnimation
        val location = IntArray(2)
        v.getLocationOnScreen(location)

        // Places the popup's top-left corner from a tenth of its measured size: x = viewX - (width
        // / 10 - viewWidth) and y = viewY - height / 10 - 50. Example: a bubble at (100, 800) that
        // is 600 px wide with a 400 by 300 px popup gives a size of 40 by 30, x = 100 - (40 - 600)
        // = 660 and y = 800 - 30 - 50 = 720.
        val popUpSize = Size(
            popupWindow.contentView.measuredWidth / 10,
            popupWindow.contentView.measuredHeight / 10
        )
        popupWindow.showAtLocation(
            v, Gravity.TOP or Gravity.START,
            location[0] - (popUpSize.width - v.width), location[1] - popUpSize.height - 50
        )
        // The flag is set after showing and cleared only by the dismiss listener;
        // setParentSettings checks it before opening another popup.
        isPopUpMenuShow = true
        popupWindow.setOnDismissListener {
            isPopUpMenuShow = false
        }
    }

    // check visibility of delete menu
    private fun deleteMessageVisibility(type: String): Boolean {
        // Only the exact type string private enables delete on others' messages; callers pass an
        // empty string for a null type, which gives false.
        return when (type) {
            "private" -> true
            else -> false
        }
    }

    // google maps
    private fun moveMap(
        gMap: GoogleMap,
        latitude: Double,
        longitude: Double
    ) {
        // Clears earlier markers first because a recycled map holder keeps its map, then adds one
        // marker and centres on it at zoom 13; the animated update is followed at once by a direct
        // move to the same target.
        val sydney = LatLng(latitude, longitude)
        val cameraUpdate = CameraUpdateFactory.newLatLngZoom(sydney, 13f)

        gMap.clear()
        gMap.addMarker(MarkerOptions().position(sydney))
        gMap.animateCamera(cameraUpdate)
        gMap.moveCamera(cameraUpdate)
    }

    // huawei maps
    private fun moveMapHuawei(
        hMap: HuaweiMap,
        latitude: Double,
        longitude: Double
    ) {
        // Huawei variant: clear, one marker, then a single move without animation at zoom 14 with
        // a small bearing and tilt.
        val sydney = HuaweiLatLng(latitude, longitude)
        hMap.clear()
        hMap.addMarker(com.huawei.hms.maps.model.MarkerOptions().position(sydney))
        hMap.moveCamera(
            HuaweiCameraUpdateFactory
                .newCameraPosition(
                    CameraPosition.Builder()
                        .target(sydney).zoom(14f)
                        .bearing(2f).tilt(2.5f).build()
                )
        )
    }

    /**
     * Formats milliseconds as mm:ss: the first field is whole minutes within the hour and the
     * second the remaining seconds, so whole hours are dropped. Example: 125000 ms is 125 s, 125 %
     * 3600 / 60 = 2 and 125 % 60 = 5, giving 02:05; 3725000 ms also gives 02:05.
     */
    private fun convertMillisecondToMin(millisecond: Int): String {
        val duration = TimeUnit.MILLISECONDS.toSeconds(millisecond.toLong())
        val seconds = (duration % 3600 / 60).toInt()
        val minute = (duration % 60).toInt()
        return String.format(Locale.getDefault(), "%02d:%02d", seconds, minute)
    }

    /**
     * Video bubble, sent or received: it loads the video URL into the poster image through Glide,
     * shows an optional caption and sends taps on the background or play button to the host.
     */
    inner class VideoVideoHolder(
        private val parentBinding: ViewBinding,
        childBinding: View
    ) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerVideoBinding.bind(childBinding)
        fun bind(message: MessageItem) {
            setParentSettings(parentBinding, message, absoluteAdapterPosition)
            // Listeners read absoluteAdapterPosition at tap time, so they act on whatever item is
            // at this row then; NO_POSITION, which a row being removed reports, is ignored.
            childBinding.videoBackground.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick.invoke(MessageItemClick.ClickVideo(getItem(position)))
            }
            childBinding.playVideo.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick.invoke(MessageItemClick.ClickVideo(getItem(position)))
            }
            // Type 1 content is a markdown link [name](/path/name.mp4): the text between ( and )
            // loses its first character and is appended to the server base. Example:
            // [v.mp4](/user_uploads/3/v.mp4) becomes user_uploads/3/v.mp4 after the base. Type 2
            // content is already a full https URL and is used as is.
            val url = if (isVideo(message).second == VIDEO_TYPE_1) {
                val readyUrl =
                    message.content.substringBefore(')')
                        .substringAfter('(')
                        .substring(1)
                "https://messenger.example/$readyUrl"
            } else {
                message.content
            }

            // Wrapping through messengerGlideUrl means only server URLs carry the auth header.
            val glideUrl = messengerGlideUrl(url)

            Glide.with(itemView)
                .load(glideUrl)
                .centerCrop()
                .into(childBinding.posterImageView)

            // A caption travels as JSON in the first sub-message and is parsed as a Comment; with
            // no sub-messages the caption view is hidden, which also hides a caption left over
            // from a recycled row.
            if (message.subMessage.isNotEmpty()) {
                val body = gson.fromJson(
                    message.subMessage[0].content,
                    Comment::class.java
                )
                childBinding.userMessage.text = body.comment
                childBinding.userMessage.visibility = VISIBLE
            } else {
                // The hidden caption view still receives the URL as its text.
                childBinding.userMessage.text = url
                childBinding.userMessage.visibility = GONE
            }
        }
    }

    /**
     * Location bubble drawn on Google Maps when Play services are available, else on Huawei maps;
     * the last map instance is kept in gMap or hMap.
     */
    inner class MapViewHolder(
        private val parentBinding: ViewBinding,
        childBinding: View
    ) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerMapBinding.bind(childBinding)
        private var gMap: GoogleMap? = null
        private var hMap: HuaweiMap? = null

        @SuppressLint("MissingPermission")
        fun bind(message: MessageItem) {
            // Parent settings are applied before the availability checks, so reactions and time
            // show even when neither map service exists.
            setParentSettings(parentBinding, message, absoluteAdapterPosition)
            // google map
            if (HmsGmsUtil.isGmsAvailable(context)) {
                childBinding.locationView.visibility = VISIBLE
                childBinding.locationHuaweiView.visibility = GONE
                childBinding.mapView.onCreate(null)
                childBinding.mapView.getMapAsync {
                    gMap = it
                    gMap!!.uiSettings.isMapToolbarEnabled = false
                    val getStartLocation = message.content.substringBefore("Long:").substringAfter("Lat:")
                    val getEndLocation = message.content.substringAfterLast(':')
                    moveMap(gMap!!, getStartLocation.toDouble(), getEndLocation.toDouble())
                }
                // Returning here means Google is used whenever both services exist; with neither,
                // both map containers keep their earlier visibility.
                return
            }
            // huawei map
            if (HmsGmsUtil.isHmsAvailable(context)) {
                childBinding.locationView.visibility = GONE
                childBinding.locationHuaweiView.visibility = VISIBLE
                childBinding.mapHuaweiView.onCreate(null)
                childBinding.mapHuaweiView.getMapAsync {
                    hMap = it
                    hMap!!.uiSettings.isMapToolbarEnabled = false
                    val getStartLocation = message.content.substringBefore("Long:").substringAfter("Lat:")
                    val getEndLocation = message.content.substringAfterLast(':')
                    moveMapHuawei(hMap!!, getStartLocation.toDouble(), getEndLocation.toDouble())
                }
                return
            }
        }
    }

    /**
     * Inline date row; it shows the header item's content as is, while the sticky copy drawn by
     * bindHeaderData formats the timestamp.
     */
    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val headerDayMessage: TextView = itemView.findViewById(R.id.header_day_message)

        fun bind(message: MessageItem) {
            headerDayMessage.text = message.content
        }
    }

    /**
     * Shares an already-downloaded file through the system chooser and grants read access to its
     * URI. Nothing happens when RealPathFile gives no URI; the chooser title is a fixed English
     * string.
     */
    private fun shareFile(file: File, context: Context) {
        val fileUri = RealPathFile.getUriFromFile(file, context)
        if (fileUri != null) {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "*/*"
                putExtra(Intent.EXTRA_STREAM, fileUri)
                putExtra(Intent.EXTRA_SUBJECT, file.name)
                putExtra(Intent.EXTRA_TEXT, file.name)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // resolveActivityInfo finds the handler for the send intent; the chooser is shown only
            // when that handler is exported, otherwise the method returns silently.
            if (shareIntent.resolveActivityInfo(context.packageManager, shareIntent.flags)?.exported == true) {
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        "Share file"
                    )
                )
            }
        }
    }

    /**
     * Text bubble; search hits go through spannableString so the host can mark the keyword,
     * otherwise the content is set as plain text.
     */
    inner class MessageViewHolder(private val parentBinding: ViewBinding, childBinding: View) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerMessageBinding.bind(childBinding)
        fun bind(message: MessageItem) {
            setParentSettings(parentBinding, message, absoluteAdapterPosition)

            if (message.searchResults) {
                spannableString?.invoke(childBinding.userMessage, message.content)
            } else {
                childBinding.userMessage.text = message.content
            }

            // #SMS# content gets the SMS background in both directions and loses the marker, so
            // #SMS#hello shows hello; this replaces any text set by the step above.
            if (message.content.startsWith("#SMS#")){
                if (parentBinding is RvItemMessengerGetParentBinding){
                    parentBinding.innerContainer.setBackgroundResource(
                        R.drawable.bg_get_sms
                    )
                }else if(parentBinding is RvItemMessengerSendParentBinding){
                    parentBinding.innerContainer.setBackgroundResource(
                        R.drawable.bg_get_sms
                    )
                }
                val cleanMessage = message.content.substringAfter("#SMS#")
                childBinding.userMessage.text = cleanMessage
            }else {
                // Backgrounds are set on every bind because holders are recycled and an earlier
                // SMS background would otherwise stay; received parents take
                // background_send_message and sent parents background_get_message.
                if (parentBinding is RvItemMessengerGetParentBinding){
                    parentBinding.innerContainer.setBackgroundResource(
                        R.drawable.background_send_message
                    )
                }else if(parentBinding is RvItemMessengerSendParentBinding){
                    parentBinding.innerContainer.setBackgroundResource(
                        R.drawable.background_get_message
                    )
                }
            }
        }
    }

    /**
     * Contact card bubble with name, number and photo.
     */
    inner class ContactViewHolder(private val parentBinding: ViewBinding, childBinding: View) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerContactBinding.bind(childBinding)
        fun bind(message: MessageItem) {
            setParentSettings(parentBinding, message, absoluteAdapterPosition)
            childBinding.apply {
                // Content such as #CONTACTPer:AnnNUMBER:12345 splits into the name Ann, between
                // Per: and NUMBER:, and the number 12345, after the last colon.
                val name = message.content.substringBefore("NUMBER:").substringAfter("Per:")
                val phoneNumber = message.content.substringAfterLast(':')
                userName.text = name
                userNumber.text = phoneNumber

                // The photo comes from message.path, decoded as a bitmap sized to 100 px, with the
                // placeholder shown while it loads.
                Glide.with(itemView)
                    .asBitmap()
                    .override(100)
                    .load(message.path)
                    .placeholder(R.drawable.contact_placeholder)
                    .into(contactImage)
            }
        }
    }

    /**
     * Picture bubble: it builds the image URL from the isPhoto subtype, loads it without disk
     * caching and shows an optional caption.
     */
    inner class ImageViewHolder(
        private val parentBinding: ViewBinding,
        childBinding: View
    ) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerImageBinding.bind(childBinding)
        fun bind(message: MessageItem) {
            setParentSettings(parentBinding, message, absoluteAdapterPosition)
            val image3Details = isPhoto(message)

            // Backgrounds are reset on every bind; received bubbles use background_send_message
            // and sent ones background_get_message, the same pairing as text bubbles.
            when (parentBinding) {
                is RvItemMessengerSendParentBinding -> {
                    parentBinding.innerContainer.setBackgroundResource(
                        R.drawable.background_get_message
                    )
                }

                is RvItemMessengerGetParentBinding -> {
                    parentBinding.innerContainer.setBackgroundResource(
                        R.drawable.background_send_message
                    )
                }
            }

            // The tap re-reads the current position, as in the video holder, and passes the
            // current item to the host.
            childBinding.imageBackground.setOnClickListener {
                val position = absoluteAdapterPosition
                if (position != RecyclerView.NO_POSITION) onClick.invoke(MessageItemClick.ClickImage(getItem(position)))
            }

            // A fixed 700 by 700 px view; centerCrop fills it whatever the source's aspect ratio.
            childBinding.imageView.layoutParams.height = 700
            childBinding.imageView.layoutParams.width = 700
            // Types 1 and 2 take the text between ( and ) and append it to the server base; for a
            // plain /user_uploads/ path with no brackets both substring calls return the content
            // unchanged, so the whole path is appended. Type 3 is a complete https URL and is used
            // directly.
            val url = when (image3Details.second) {
                IMAGE_1_TYPE -> {
                    val readyUrl = message.content
                        .substringBefore(')')
                        .substringAfter('(')
                        .substring(0)
                    "https://messenger.example/$readyUrl"
                }

                IMAGE_2_TYPE -> {
                    val readyUrl = message.content
                        .substringBefore(')')
                        .substringAfter('(')
                        .substring(0)
                    "https://messenger.example/$readyUrl"
                }

                else -> message.content
            }
            val glideUrl = messengerGlideUrl(url)

            // Same caption rule as video: first sub-message parsed as Comment, otherwise the
            // caption view is hidden.
            if (message.subMessage.isNotEmpty()) {
                val body = gson.fromJson(
                    message.subMessage.first().content,
                    Comment::class.java
                )
                childBinding.userMessage.text = body.comment
                childBinding.userMessage.visibility = VISIBLE
            } else {
                childBinding.userMessage.visibility = GONE
            }

            // DiskCacheStrategy.NONE keeps these images out of Glide's disk cache, so a row
            // reloads from the network once the memory cache no longer holds the image.
            Glide.with(childBinding.root.context)
                .load(glideUrl)
                .placeholder(R.drawable.progress_bar)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .into(childBinding.imageView)
        }
    }

    /**
     * Reply bubble for content of the form #ID:<id>#USER:<name>#MESSAGE:<quoted>#ANSWER:<reply>,
     * the shape isAnswer requires.
     */
    inner class AnswerViewHolder(
        private val parentBinding: ViewBinding,
        childBinding: View
    ) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerAnswerBinding.bind(childBinding)
        fun bind(message: MessageItem) {
            setParentSettings(parentBinding, message, absoluteAdapterPosition)
            childBinding.apply {
                // A tap on the quote parses the text between #ID: and #USER as an Int; a
                // non-numeric value is caught along with any exception from the callback, and
                // nothing scrolls.
                containerAnswer.setOnClickListener {
                    val replyUserId = message.content.substringBefore("#USER").substringAfter("#ID:")
                    try {
                        scrollToAnsweredMessage?.invoke(replyUserId.toInt())
                    }catch (e: Exception){}
                }
                // Example: #ID:12#USER:ann#MESSAGE:hi#ANSWER:ok gives user ann, quoted text hi and
                // reply ok. The reply is taken after the last #ANSWER:, while the quoted text
                // stops at the first one.
                val replyUserName =
                    message.content.substringBefore("#MESSAGE:").substringAfter("#USER:")
                val replyAnswer =
                    message.content.substringBefore("#ANSWER:").substringAfter("#MESSAGE:")
                val isSticker = FileUtils.isSticker(replyAnswer)
                val answer = message.content.substringAfterLast("#ANSWER:")

                // A 12-character name is taken as a phone number without its plus sign and gets +
                // before the contacts lookup; when no contact matches, the raw name is shown.
                val number = if (isValidIntWithLength(replyUserName)) {
                    "+$replyUserName"
                } else {
                    replyUserName
                }

                val getContact = ContactHelper().getContactName(number, context)
                if (getContact != null) {
                    user.text = getContact
                } else {
                    user.text = replyUserName
                }

                // A quoted sticker shows the sticker keyword string instead of its raw marker.
                this.message.text = when {
                    isSticker -> {
                        context.getString(R.string.sticker_keyword)
                    }
                    else -> replyAnswer
                }
                answerMessage.text = answer
                // Called for every reply, not only search results, after the plain text has been
                // set.
                spannableString?.invoke(answerMessage, answer)
            }
        }
    }

    /**
     * Sticker bubble that reuses the image layout with transparent backgrounds and a smaller view.
     */
    inner class StickerViewHolder(
        private val parentBinding: ViewBinding,
        childBinding: View
    ) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerImageBinding.bind(childBinding)
        fun bind(message: MessageItem) {
            setParentSettings(parentBinding, message, absoluteAdapterPosition)

            if (parentBinding is RvItemMessengerSendParentBinding) {
                parentBinding.innerContainer.setBackgroundResource(
                    R.drawable.bg_no_color
                )
            } else if (parentBinding is RvItemMessengerGetParentBinding) {
                parentBinding.innerContainer.setBackgroundResource(
                    R.drawable.bg_no_color
                )
                // Runs after setParentSettings, so it hides the sender name even for stream
                // messages where that call has just shown it.
                parentBinding.userFullName.visibility = GONE
            }

            // Set on each bind so the sticker has no bubble behind it; the 400 px size replaces
            // the image layout's own sizing.
            childBinding.imageBackground.setBackgroundResource(R.drawable.bg_no_color)
            childBinding.imageView.layoutParams.height = 400
            childBinding.imageView.layoutParams.width = 400

            // The URL is whatever follows #STICKER#; it is loaded without messengerGlideUrl, so no
            // auth header is sent, and the caption is always hidden.
            val readyUrl = message.content.substringAfter("#STICKER#")
            Glide.with(itemView)
                .load(readyUrl)
                .placeholder(R.drawable.progress_bar)
                .into(childBinding.imageView)
            childBinding.userMessage.visibility = GONE
        }
    }

    /**
     * Audio bubble whose play state, progress and remaining time come from the adapter-wide
     * playback fields.
     */
    inner class AudioViewHolder(
        private val parentBinding: ViewBinding,
        childBinding: View
    ) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerAudioBinding.bind(childBinding)
        fun bind(message: MessageItem) {
            setParentSettings(parentBinding, message, absoluteAdapterPosition)
            childBinding.apply {
                // Same caption rule as images and videos.
                if (message.subMessage.isNotEmpty()) {
                    val body = gson.fromJson(
                        message.subMessage.first().content,
                        Comment::class.java
                    )
                    userMessage.text = body.comment
                    userMessage.visibility = VISIBLE
                } else {
                    userMessage.visibility = GONE
                }
                // Three states: the playing row shows pause, progress and remaining time; the
                // paused row shows play with the same progress; every other row is reset to zero
                // with a blank time, which matters because holders are recycled. Example: a
                // duration of 90000 and a position of 30000 give progress 30000 of 90000 and 01:00
                // remaining.
                if (message.id == audioPlayingId && !isAudioPause) {
                    btnPlay.setBackgroundResource(R.drawable.ic_pause_circle)
                    progressAudio.max = getAudioDuration()
                    progressAudio.progress = currentAudioDuration
                    txtAudioTime.text =
                        convertMillisecondToMin(getAudioDuration() - currentAudioDuration)
                } else if (message.id == audioPlayingId && isAudioPause) {
                    btnPlay.setBackgroundResource(R.drawable.ic_play_circle)
                    progressAudio.max = getAudioDuration()
                    progressAudio.progress = currentAudioDuration
                    txtAudioTime.text =
                        convertMillisecondToMin(getAudioDuration() - currentAudioDuration)
                } else {
                    btnPlay.setBackgroundResource(R.drawable.ic_play_circle)
                    progressAudio.progress = 0
                    txtAudioTime.text = ""
                }

                // The tap passes both the current item and its current position to the host.
                btnPlay.setOnClickListener {
                    val position = absoluteAdapterPosition
                    if (position != RecyclerView.NO_POSITION) onClick.invoke(MessageItemClick.ClickAudio(getItem(position), position))
                }
            }
        }
    }

    /**
     * File bubble that offers a download when the file is missing from the download folder and
     * sharing when it is present.
     */
    inner class FileViewHolder(private val parentBinding: ViewBinding, childBinding: View) :
        RecyclerView.ViewHolder(parentBinding.root) {
        private val childBinding = RvItemMessengerFileBinding.bind(childBinding)

        fun bind(message: MessageItem) {
            setParentSettings(parentBinding, message, absoluteAdapterPosition)
            childBinding.apply {
                // The tap starts a download through the host; the icon swaps to a spinner at once
                // and stays that way until the row is bound again.
                iconDownloadFile.setOnClickListener {
                    if (absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    progressbarFile.visibility = VISIBLE
                    iconDownloadFile.visibility = GONE
                    onClick.invoke(MessageItemClick.ClickDownloadFile(getItem(absoluteAdapterPosition)))
                }
                if (message.subMessage.isNotEmpty()) {
                    val body = gson.fromJson(
                        message.subMessage.first().content,
                        Comment::class.java
                    )
                    userMessage.text = body.comment
                    userMessage.visibility = VISIBLE
                } else {
                    userMessage.visibility = GONE
                }

                // The file name is everything after the last slash; with no slash, lastIndexOf
                // gives -1 and the whole content is kept.
                val getPic = message.content.lastIndexOf('/')
                val fileName = message.content.substring(getPic + 1)
                // Whether Download/Life/<name> exists under external storage decides whether the
                // row offers sharing or downloading; the check runs on each bind, so a finished
                // download shows once the row is rebound.
                val downloadFile = File(
                    Environment.getExternalStorageDirectory().toString() + File.separator
                            + Environment.DIRECTORY_DOWNLOADS + File.separator
                            + "Life" + File.separator + fileName
                )
                fileNameTxt.text = fileName
                if (downloadFile.isFile) {
                    iconFile.visibility = VISIBLE
                    iconDownloadFile.visibility = GONE
                    progressbarFile.visibility = GONE
                    linearFile.setOnClickListener {
                        shareFile(downloadFile, context)
                    }
                    iconFile.setOnClickListener {
                        shareFile(downloadFile, context)
                    }
                } else {
                    iconFile.visibility = GONE
                    iconDownloadFile.visibility = VISIBLE
                    progressbarFile.visibility = GONE
                }
            }
        }
    }

    /**
     * Payment row. Content such as Transfer: 150 TJS is cut to the amount between ": " and " TJS",
     * giving 150, which the sender's side shows as -150.
     */
    inner class PaymentViewHolder(
        childBinding: View,
        private val isMe: Boolean
    ) :
        RecyclerView.ViewHolder(childBinding) {
        private val childBinding = RvItemMessengerPaymentBinding.bind(childBinding)
        fun bind(message: MessageItem) {

            childBinding.apply {
                // The time comes from the seconds timestamp times 1000, as in the other bubbles.
                dateForPayment.text = formatDate(message.timestamp.toLong().times(1000), "HH:mm")
                // The payment state comes from the first sub-message; these holders exist only for
                // items where isPayment found a payment_status sub-message, so index 0 is present.
                // 1 means succeeded, 2 in progress and any other value failed.
                val status = gson.fromJson(
                    message.subMessage[0].content,
                    PaymentStatus::class.java
                )
                // isMe comes from the view type: the row is right-aligned with a minus sign, light
                // text and a status background for each state.
                if (isMe) {
                    root.gravity = Gravity.END
                    paymentAmount.text = "-" + message.content
                        .substringAfter(": ").substringBefore(" TJS")
                    dateForPayment.setTextColor(Color.parseColor( "#90EBEBF5"))
                    paymentProcess.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white, null
                        )
                    )
                    paymentAmount.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.white, null
                        )
                    )
                    paymentTjsIcon.setTextColor(Color.parseColor( "#80FFFFFF"))
                    when (status.paymentStatus) {
                        1 -> {
                            linearTransfer.setBackgroundResource(R.drawable.send_transfer_payment)
                            paymentProcess.text = context.getString(R.string.payment_for_messenger_succeed)
                        }

                        2 -> {
                            linearTransfer.setBackgroundResource(R.drawable.send_transfer_payment_progress)
                            paymentProcess.text = context.getString(R.string.transfer_in_progress)
                        }

                        else -> {
                            linearTransfer.setBackgroundResource(R.drawable.send_transfer_payment_failed)
                            paymentProcess.text = context.getString(R.string.transfer_failed)
                        }
                    }
                } else {
                    // Received side: left-aligned, one white card for every state, with the amount
                    // colour and status text changing per state.
                    root.gravity = Gravity.START
                    paymentAmount.text = message.content
                        .substringAfter(": ").substringBefore(" TJS")
                    dateForPayment.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color, null
                        )
                    )
                    paymentProcess.setTextColor(
                        ResourcesCompat.getColor(
                            context.resources,
                            R.color.text_color, null
                        )
                    )
                    when (status.paymentStatus) {
                        1 -> {
                            linearTransfer.setBackgroundResource(R.drawable.send_transfer_payment_white)
                            paymentAmount.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.n_basic_green, null
                                )
                            )
                            paymentProcess.text =
                                context.resources.getString(R.string.got_payment_messenger)
                            paymentTjsIcon.setTextColor(
                                ResourcesCompat.getColor(
                                    context.resources,
                                    R.color.green_half_transparent, null
                                )
                            )
                        }

                        2 -> {
                            linearTransfer.setBackgroundResource(R.drawable.send_transfer_payment_white)
                            paymentAmount.setTextColor(Color.parseColor( "#FFA717"))
                            paymentProcess.text = context.getString(R.string.transfer_in_progress)
                            paymentTjsIcon.setTextColor(Color.parseColor( "#50FFA717"))
                        }

                        else -> {
                            linearTransfer.setBackgroundResource(R.drawable.send_transfer_payment_white)
                            paymentAmount.setTextColor(Color.parseColor( "#EB5A40"))
                            paymentProcess.text = context.getString(R.string.transfer_failed)
                            paymentTjsIcon.setTextColor(Color.parseColor( "#50EB5A40"))
                        }
                    }
                }
            }
        }
    }

    // the account credentials are only sent to the messenger server itself
    private fun messengerGlideUrl(url: String): GlideUrl {
        // Any other URL, other https hosts included, gets no header. A null login becomes the text
        // null through toString, and a null pass becomes /.
        return if (url.startsWith("https://messenger.example/")) {
            GlideUrl(
                url, LazyHeaders.Builder()
                    .addHeader(
                        "Authorization",
                        Credentials.basic(login.toString(), pass ?: "/")
                    )
                    .build()
            )
        } else {
            GlideUrl(url)
        }
    }

    /**
     * Inflates a child layout against the RecyclerView for its layout params without attaching it;
     * the caller adds it to the parent layout.
     */
    private fun getViewHolder(parent: ViewGroup, view: Int): View {
        return LayoutInflater.from(parent.context).inflate(
            view,
            parent, false
        )
    }

    /**
     * Common bubble chrome for both parent layouts: reactions, time, the edited mark and the tap
     * that opens the popup, plus sender details for received stream messages and delivery state
     * for sent ones.
     */
    private fun setParentSettings(
        parentBinding: ViewBinding,
        message: MessageItem,
        adapterPosition: Int
    ) {
        when (parentBinding) {
            is RvItemMessengerGetParentBinding -> {
                parentBinding.apply {
                    // The reaction row shows only when there are reactions; tapping it asks the
                    // host for the list of users who reacted.
                    emoji.visibility =
                        if (message.reactions.isEmpty()) GONE else VISIBLE
                    emojiContainer.setOnClickListener {
                        onClick.invoke(MessageItemClick.ClickReactionUsers(message))
                    }
                    // Only stream messages show the avatar and name; senderFullName is asserted
                    // non-null there, so a stream message without it throws during bind.
                    if (message.type == "stream") {
                        userImage.visibility = VISIBLE
                        userFullName.visibility = VISIBLE
                        userImage.setOnClickListener {
                            onClick.invoke(MessageItemClick.ClickForUserDetail(message))
                        }
                        userFullNameText?.invoke(
                            message.senderFullName!!,
                            userFullName
                        )
                        // Avatar source: no URL gives the placeholder, an https URL in any case
                        // loads directly, and anything else is a relative path under the server
                        // base.
                        if (message.avatarUrl == null) {
                            Glide.with(root)
                                .load(R.drawable.contact_placeholder)
                                .centerCrop()
                                .into(userImage)
                        } else if (message.avatarUrl.startsWith("https", true)) {
                            Glide.with(root)
                                .load(message.avatarUrl)
                                .centerCrop()
                                .placeholder(R.drawable.progress_bar)
                                .into(userImage)
                        } else {
                            Glide.with(root)
                                .load("https://messenger.example/${message.avatarUrl}")
                                .centerCrop()
                                .placeholder(R.drawable.progress_bar)
                                .into(userImage)
                        }

                    } else {
                        userImage.visibility = GONE
                        userFullName.visibility = GONE
                    }
                    showReactions?.invoke(
                        emoji,
                        message.reactions,
                        emojiContainer
                    )
                    // Taps open the popup only on API 24 and above and when isLife is true; the
                    // keyboard is hidden first, and isPopUpMenuShow blocks a second popup.
                    root.setOnClickListener {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isLife) {
                            val imm: InputMethodManager =
                                com.huawei.hms.framework.common.ContextCompat.getSystemService(
                                    context,
                                    Context.INPUT_METHOD_SERVICE
                                ) as InputMethodManager
                            imm.hideSoftInputFromWindow(parentBinding.root.windowToken, 0)
                            if (!isPopUpMenuShow){
                                reactionPopUpMenu(
                                    it,
                                    message.reactions,
                                    message.id,
                                    message
                                )
                            }
                        }
                    }
                    // edited equal to 1 shows the mark; any other value hides it.
                    edit.visibility = if (message.edited == 1) {
                        VISIBLE
                    } else {
                        GONE
                    }
                    // Timestamps are in seconds, multiplied by 1000 for formatDate.
                    date.text = formatDate(message.timestamp.toLong().times(1000), "HH:mm")
                }
            }

            is RvItemMessengerSendParentBinding -> {
                // Sent bubbles show no avatar or name; they add delivery state from flags.
                parentBinding.apply {
                    emoji.visibility =
                        if (message.reactions.isEmpty()) GONE else VISIBLE
                    emojiContainer.setOnClickListener {
                        onClick.invoke(MessageItemClick.ClickReactionUsers(message))
                    }
                    emojiContainer.setOnClickListener {
                        onClick.invoke(MessageItemClick.ClickReactionUsers(message))
                    }
                    showReactions?.invoke(
                        emoji,
                        message.reactions,
                        emojiContainer
                    )
                    root.setOnClickListener {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isLife) {
                            val imm: InputMethodManager =
                                com.huawei.hms.framework.common.ContextCompat.getSystemService(
                                    context,
                                    Context.INPUT_METHOD_SERVICE
                                ) as InputMethodManager
                            imm.hideSoftInputFromWindow(parentBinding.root.windowToken, 0)
                            if (!isPopUpMenuShow){
                                reactionPopUpMenu(
                                    it,
                                    message.reactions,
                                    message.id,
                                    message
                                )
                            }
                        }
                    }

                    edit.visibility = if (message.edited == 1) {
                        VISIBLE
                    } else {
                        GONE
                    }
                    date.text = formatDate(message.timestamp.toLong().times(1000), "HH:mm")

                    // Delivery state by whole-list match: progress shows the spinner and hides the
                    // time, error shows the error icon, read shows the second check, and anything
                    // else, including empty or multi-flag lists, shows the single check.
                    when (message.flags) {
                        listOf("progress") -> {
                            progressBarSendMessage.visibility = VISIBLE
                            check1.visibility = GONE
                            check2.visibility = GONE
                            date.visibility = GONE
                            imageError.visibility = GONE
                        }

                        listOf("error") -> {
                            progressBarSendMessage.visibility = GONE
                            check1.visibility = GONE
                            check2.visibility = GONE
                            date.visibility = VISIBLE
                            imageError.visibility = VISIBLE
                        }

                        listOf("read") -> {
                            progressBarSendMessage.visibility = GONE
                            check1.visibility = GONE
                            check2.visibility = VISIBLE
                            date.visibility = VISIBLE
                            imageError.visibility = GONE
                        }

                        else -> {
                            progressBarSendMessage.visibility = GONE
                            check1.visibility = VISIBLE
                            check2.visibility = GONE
                            date.visibility = VISIBLE
                            imageError.visibility = GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * Detects image content in three forms and returns (true, subtype) or (false, -1): a markdown
     * link whose label equals the linked file name (type 1), a full https image URL (type 3), or a
     * bare /user_uploads/ path (type 2). The content is trimmed first, unlike in the other tests.
     */
    private fun isPhoto(message: MessageItem): Pair<Boolean, Int> {
        val content = message.content.trim()

        // Check image types
        val imagesType = listOf(
            ".jpg",
            ".jpeg",
            ".png",
            ".HEIC",
            ".HEVC",
            ".HEIF",
            ".gif",
            ".raw",
            ".webp"
        )

        // endsWith is case-sensitive, so the list accepts .jpg but not .JPG and .HEIC but not
        // .heic; it only gates type 1.
        val isImage = imagesType.any { content.endsWith(it) }
        val checkForFullDescription = content.startsWith('[') &&
                content.contains(']') &&
                content.contains('(') &&
                content.contains(')')

        // Extract file name from markdown link
        val fileNameAtFirst = content
            .substringBefore(']')
            .substringAfter('[')
        // Example: [a.png](/user_uploads/7/a.png) gives the label a.png and the last segment
        // a.png, so the comparison below holds and the result is type 1; a label of b.png fails it
        // and the content falls to the other checks.
        val fileNameAtLast = content
            .substringBefore(')')
            .substringAfter('(')
            .substring(0)
            .substringAfterLast('/')

        val checkImageDescription = fileNameAtFirst == fileNameAtLast

        // Detects URLs starting with "https:" and ending in image extensions
        val isUrl = Regex(
            "https:.*\\.(jpg|jpeg|png|heic|hevc|heif|gif|raw|webp)$",
            RegexOption.IGNORE_CASE
        ).matches(content)

        // Case-sensitive and anchored: a leading slash is required and only the listed spellings
        // match, so .PNG does not.
        val contentImageUrl = Regex(
            "^/user_uploads/.*\\.(jpg|png|jpeg|HEIC|HEVC|HEIF|gif|raw|webp)$"
        ).matches(content)

        // Type 1 is tested first, so a markdown link that also ends in an image extension never
        // reaches the URL checks.
        return when {
            // Case 1: markdown link whose label matches the linked file name
            isImage &&
                    checkForFullDescription &&
                    checkImageDescription -> Pair(true, IMAGE_1_TYPE)
            // Case 3: absolute https image URL
            isUrl -> Pair(true, IMAGE_3_TYPE)
            // Case 2: relative /user_uploads/ image path
            contentImageUrl -> Pair(true, IMAGE_2_TYPE)
            else -> Pair(false, -1)
        }
    }

    /**
     * Two forms: a whole-string markdown link [label](path.mp4), accepted as type 1 only when the
     * label equals the path's last segment, and an https URL ending in mp4, mov or 3gp in
     * all-lower or all-upper case (type 2). A markdown link with a mismatched label returns false
     * at once without trying the URL form.
     */
    private fun isVideo(message: MessageItem): Pair<Boolean, Int> {
        val content = message.content
        return if (content.matches(Regex("""\[(.*?)\]\((.*?)\.mp4\)"""))) {
            // Indices come from the first [, ], ( and ) in the content. Example:
            // [clip.mp4](/user_uploads/2/clip.mp4) gives clip.mp4 on both sides and so type 1.
            val firstPart = content.substring(content.indexOf('[') + 1, content.indexOf(']'))
            val secondPart = content.substring(content.indexOf('(') + 1, content.indexOf(')'))
            val fileNameAtLast = secondPart.substring(secondPart.lastIndexOf('/') + 1)

            return if (firstPart == fileNameAtLast) Pair(true, VIDEO_TYPE_1) else Pair(
                false,
                -1
            )
        } else if (content.matches("^https:.*\\.(mp4|MP4|mov|MOV|3gp|3GP)$".toRegex())) {
            Pair(true, VIDEO_TYPE_2)
        } else {
            Pair(false, -1)
        }
    }

    /**
     * Both markers are required; ContactViewHolder later splits the content on Per:, NUMBER: and
     * the last colon.
     */
    private fun isContact(message: MessageItem): Boolean {
        return message.content.startsWith("#CONTACTPer:") && message.content.contains("NUMBER:")
    }

    /**
     * Only the #ID: prefix is tied to a place; the other three markers may appear anywhere, and
     * AnswerViewHolder parses them by substring.
     */
    private fun isAnswer(message: MessageItem): Boolean {
        return message.content.startsWith("#ID:") &&
                message.content.contains("#USER:") &&
                message.content.contains("#MESSAGE:") &&
                message.content.contains("#ANSWER:")
    }

    /**
     * An https URL ending exactly in .m4a, .mp3 or .ogg, so the extension's case matters; it is
     * tested after photo and video, so any overlap goes to those first.
     */
    private fun isAudio(message: MessageItem): Boolean {
        return (message.content.startsWith("https://") && message.content.endsWith(".m4a") ||
                message.content.startsWith("https://") && message.content.endsWith(".mp3") ||
                message.content.startsWith("https://") && message.content.endsWith(".ogg"))
    }

    /**
     * Prefix of the server's user_uploads path; reached only after the photo, video, contact,
     * reply and audio tests fail, so it catches the remaining uploads.
     */
    private fun isFile(message: MessageItem): Boolean {
        return message.content.startsWith(
            "https://messenger.example/user_uploads"
        )
    }

    private fun isMap(message: MessageItem): Boolean {
        // Requires the #MAPLat: prefix and a Long: marker, the two anchors MapViewHolder splits
        // on.
        return message.content.startsWith("#MAPLat:") &&
                message.content.contains("#MAPLat:") && message.content.contains("Long:")
    }

    private fun isPayment(message: MessageItem): Boolean {
        // Decided by the first sub-message's msgType, not by the content; PaymentViewHolder reads
        // that same sub-message as PaymentStatus.
        return message.subMessage.isNotEmpty() && message.subMessage.first().msgType == "payment_status"
    }

    private fun isSticker(message: MessageItem): Boolean {
        // Tested last, so a sticker string that also matches an earlier test is classified by that
        // test.
        return message.content.startsWith("#STICKER#")
    }

    /**
     * Negative positions give null; a position at or past itemCount is passed to getItem, which
     * throws.
     */
    fun getMessageItem(position: Int): MessageItem? {
        return when {
            position >= 0 -> getItem(position)
            else -> null
        }
    }

    /**
     * True exactly when the string is 12 characters long; the characters themselves are not
     * examined. AnswerViewHolder uses it to decide whether to prefix +.
     */
    fun isValidIntWithLength(input: String): Boolean {
        return try {
            input.length == 12
        } catch (e: NumberFormatException) {
            false
        }
    }

    /**
     * Stores a single listener, replacing any earlier one.
     */
    fun setOnSelectedItemsChangedListener(listener: OnSelectedItemsChangedListener) {
        onSelectedItemsChangedListener = listener
    }

    interface OnSelectedItemsChangedListener {
        fun onSelectedItemsChanged(selectedItems: List<MessageItem>)
    }

    private var onSelectedItemsChangedListener: OnSelectedItemsChangedListener? = null

    /**
     * DiffUtil treats items with the same id as the same message, so an edited message is updated
     * in place; contents compare with ==, so the row is rebound whenever MessageItem's equals
     * reports a difference.
     */
    class MessagesItemDiffCallBackAdapter : DiffUtil.ItemCallback<MessageItem>() {
        override fun areItemsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MessageItem, newItem: MessageItem): Boolean {
            return oldItem == newItem
        }
    }
}
