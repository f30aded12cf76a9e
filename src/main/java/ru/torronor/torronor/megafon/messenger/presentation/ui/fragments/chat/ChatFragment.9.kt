package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.chat

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.badge.ExperimentalBadgeUtils
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentChatBinding
import ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.PaymentDialogFragment
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs
import ru.torronor.torronor.megafon.utills.vibrateDevice
import ru.torronor.torronor.megafon.wallet.presentation.enums.NavigateFrom

@ExperimentalBadgeUtils
@AndroidEntryPoint
class ChatFragment : Fragment() {

    //region Variables
    private var _binding: FragmentChatBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView. Outside that window the `!!` throws, so
     * callbacks that outlive the view must not reach it.
     */
    private val binding get() = _binding!!

    private val scrollOffset = 56 // Высота одного элемента в RecyclerView

    internal lateinit var messageViewModel: MessageViewModel

    private val args: ChatFragmentArgs by navArgs()

    private val opened: Boolean by lazy {
        args.opened
    }

    private var codeMessage: String? = null

    @Inject
    lateinit var encryptedPrefs: EncryptedPrefs

    private var success: Boolean? = null

    private lateinit var spinner: Spinner

    private lateinit var linearLayoutManager: LinearLayoutManager

    private val navController by lazy {
        NavHostFragment.findNavController(this)
    }

    private var paymentFrom: Boolean? = null

    private var paymentUlid: String? = null

    internal lateinit var onScrollListener: RecyclerView.OnScrollListener

    var senderId: Int = 0
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * The first access reads binding.root.context, so the adapter must first be touched while the
     * view exists. The lazy value then keeps that context for the fragment's lifetime.
     */
    val chatAdapter by lazy {
        ChatAdapter(
            { url -> navigateToAudioPlayer(url) },
            { filename -> downloadFile(filename) },
            { imageUrl -> downloadFile(imageUrl) },
            { timestamp, moderation, privacy, starredId ->
                 armEdit(timestamp, moderation, privacy, starredId)
            },
            { messageItem -> pinMessage(messageItem) },
            { messageItem -> unpinMessage(messageItem) },
            { messageItem -> deleteMessage(messageItem) },
            { messageItem -> answerMessage(requireContext(), messageItem) },
            { senderProfilePic -> loadProfile(senderProfilePic) },
            { uuidMessage ->
                updateStarredStatus(uuidMessage)
            },
            binding.root.context, ::handleVideoClick
        )
    }

    private val networkUtils by lazy {
        NetworkUtils(this.requireContext())
    }

    private fun navigateToAudioPlayer(url: String) {
        val action = ChatFragmentDirections.actionChatFragmentToAudioPlayer(openedUsername = url)
        navController.navigate(action)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val argsBundle = arguments
        // Fragment arguments must be present, or the `!!` throws. After this line the compiler
        // treats argsBundle as non-null, which is why the next two reads drop the safe call.
        messageViewModel.payment.value = argsBundle?.getBoolean("payment_from", false)!!
        paymentFrom = argsBundle.getBoolean("payment_from", false)
        paymentUlid = argsBundle.getString("ulid")

        // The spinner is only initialised on this path. Any other use of the lateinit `spinner`
        // while payment is false throws.
        if (messageViewModel.payment.value == true) {
            spinner = binding.spinnerVoiceActions
            val spAdapter = ArrayAdapter.createFromResource(
                requireContext(),
                R.array.voice_array,
                R.layout.spinnerlist
            )
            spAdapter.setDropDownViewResource(
                android.R.layout.simple_spinner_dropdown_item
            )
            spinner.adapter = spAdapter
        }

    }



    //region Оплата и проверка на Life
    private fun isAvailableForMessengerPayment() {
        // A null LiveData value, meaning not loaded yet, counts as allowed here. This differs from
        // getSwipeDirs, which needs an explicit true.
        val resLife = messageViewModel.isLife().value != false
        // This is a comparison with the literal string "null", not with a null reference.
        val resGroupName = messageViewModel.groupName.value == "null"
        val resHasWallet = messageViewModel.hasWallet.value != false

        if (resLife && resGroupName && resHasWallet) {
            binding.sendPaymentIcon.visibility = View.VISIBLE
        } else {
            binding.sendPaymentIcon.visibility = View.GONE
        }
    }



    /**
     * If numberUser has no value yet, the receiver is put into the bundle as null.
     */
    private fun navigateToPayment() {
        val recvNum = messageViewModel.numberUser.value
        // Создаем новый экземпляр DialogFragment
        val paymentDialogFragment = PaymentDialogFragment()

        val bundle = Bundle().apply {
            putInt("vendorId", 812)
            putString("receiver", recvNum)
            putSerializable("navigateFrom", NavigateFrom.HOME_MAIN)
            putBoolean("isOrzuPayment", false)
        }
        paymentDialogFragment.arguments = bundle

        // Отобразите диалоговое окно
        paymentDialogFragment.show(
            childFragmentManager,
            "payment_dialog"
        )
    }

    private fun sendPayment(bundle: Bundle) {
        val paymentId = bundle.getString("payment_id")
        val amount = bundle.getString("amount")
        sendMessage(true, paymentId, "payment_status", amount)
    }
    //endregion



    private fun setOnScrollListener() {
        // The RecyclerView must already use a LinearLayoutManager, or this cast throws
        // ClassCastException.
        linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                binding.recyclerView.scrollState
                val firstVisibleItemsPosition =
                    linearLayoutManager.findFirstCompletelyVisibleItemPosition()

                messageViewModel.end.observe(viewLifecycleOwner, Observer { end ->
                })

                super.onScrolled(recyclerView, dx, dy)
            }
        }
        binding.recyclerView.addOnScrollListener(onScrollListener)
    }


    private fun getItemTouchHelper(): ItemTouchHelper {
        return ItemTouchHelper(object :
            ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.RIGHT or ItemTouchHelper.LEFT) {
            @SuppressLint("NotifyDataSetChanged")
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                val position = viewHolder.absoluteAdapterPosition
                val messageItem = chatAdapter.getMessageItem(position)!!

                val isHeader = messageItem.type == "IS_HEADER"

                // Own messages reply on a left swipe, other people's messages on a right swipe.
                // Header rows never reply.
                if (!isHeader && direction == ItemTouchHelper.LEFT &&
                    messageItem.senderId == encryptedPrefs.messengerId) {
                    answerMessage(requireContext(), messageItem)
                    binding.root.context.vibrateDevice()
                    // This rebinds every row so the swiped row is drawn back in place instead of
                    // staying off screen.
                    chatAdapter.notifyDataSetChanged()
                } else if (!isHeader && direction == ItemTouchHelper.RIGHT &&
                    messageItem.senderId != encryptedPrefs.messengerId
                ) {
                    answerMessage(requireContext(), messageItem)
                    binding.root.context.vibrateDevice()
                    chatAdapter.notifyDataSetChanged()
                } else {
                    chatAdapter.notifyDataSetChanged()
                }
            }

            override fun getSwipeDirs(recyclerView: RecyclerView,
                                      viewHolder: RecyclerView.ViewHolder): Int {
                val position = viewHolder.adapterPosition
                val messageItem = chatAdapter.getMessageItem(position)!!
                // Swiping is disabled (0) unless isLife is exactly true. Null also disables it.
                return when {
                    messageItem.senderId == encryptedPrefs.messengerId &&
                            (messageViewModel.isLife().value == true) -> {
                        ItemTouchHelper.LEFT
                    }
                    messageItem.senderId != encryptedPrefs.messengerId &&
                            (messageViewModel.isLife().value == true) -> {
                        ItemTouchHelper.RIGHT
                    }
                    else -> {
                        0
                    }
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                return false
            }



            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float, dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val position = viewHolder.adapterPosition
                val messageItem = chatAdapter.getMessageItem(position)!!

                val screenWidth: Int = viewHolder.itemView.width
                // With a 1080 px row the threshold is 180 px. adjustedDX clamps own rows at -180
                // and other rows at +180, so a row never travels further than that.
                val swipeThreshold = screenWidth / 6.0f

                val isCurrentUser = messageItem.senderId == encryptedPrefs.messengerId

                val adjustedDX = when {
                    isCurrentUser && dX < -swipeThreshold -> -swipeThreshold
                    !isCurrentUser && dX > swipeThreshold -> swipeThreshold
                    else -> dX
                }

                val isHeader = messageItem.type == "IS_HEADER"

                // Header rows are not translated. They still fall through to the icon code, which
                // gives them empty bounds.
                if (!isHeader) {
                    super.onChildDraw(c, recyclerView, viewHolder, adjustedDX, dY, actionState, isCurrentlyActive)
                }

                val context = binding.root.context
                val iconRes = ContextCompat.getDrawable(context, R.drawable.icon_answer)!!

                // The reply icon is drawn only during a swipe, not while idle or dragging.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                    val iconMargin = 50
                    val itemView = viewHolder.itemView
                    val iconTop = itemView.top + (itemView.height - iconRes.intrinsicHeight) / 2
                    val iconBottom = iconTop + iconRes.intrinsicHeight

                    if (!isHeader && adjustedDX < 0 && isCurrentUser) {
                        val iconLeft = itemView.right -
                                iconMargin - iconRes.intrinsicWidth
                        val iconRight = itemView.right - iconMargin

                        // adjustedDX is negative here, so fadeFactor grows from 1 toward 2. For
                        // example, dX = -90 with a threshold of 180 gives 1.5, so fadeRight is
                        // iconRight + 1.
                        val fadeFactor = 1 - (adjustedDX / swipeThreshold)
                        val fadeRight = iconRight + (fadeFactor * 1).toInt()

                        iconRes.setBounds(iconLeft, iconTop, fadeRight, iconBottom)

                        // The lower bound keeps alpha at 1 or more, so the icon never drops to
                        // fully transparent.
                        val alpha = (255 * fadeFactor).toInt().coerceAtLeast(1)

                        iconRes.colorFilter = PorterDuffColorFilter(Color.argb(alpha, 0, 185, 86),
                            PorterDuff.Mode.SRC_IN)
                    } else if (!isHeader && !isCurrentUser) {
                        val iconLeft = itemView.left + iconMargin
                        // iconLeft equals iconRight here. The icon's width comes entirely from the
                        // +65 and fadeFactor added in setBounds.
                        val iconRight = itemView.left + iconMargin

                        // For example, dX = 90 with a threshold of 180 gives a fraction of 0.5 and
                        // alpha 127. fadeFactor 1.5 truncates to 1, so the bounds are 66 px wide.
                        val swipeFraction = adjustedDX / swipeThreshold
                        val fadeFactor = 1 + swipeFraction
                        val fadeRight = iconRight + fadeFactor.toInt()

                        iconRes.setBounds(iconLeft, iconTop, fadeRight + 65,
                            iconBottom)

                        val alpha = (255 * swipeFraction).toInt().coerceAtLeast(1)

                        iconRes.colorFilter = PorterDuffColorFilter(
                            Color.argb(alpha, 0, 185, 86),
                            PorterDuff.Mode.SRC_IN
                        )
                    } else {
                        // Empty bounds make the following draw call paint nothing.
                        iconRes.setBounds(0, 0, 0, 0)
                    }

                    iconRes.draw(c)
                }
            }

        })
    }

}
