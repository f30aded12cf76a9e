/*
 * Shows a preview of a file picked for sending in the messenger and uploads it when the user taps
 * send. The preview is a video in an ExoPlayer, an image through Glide, or a generic file card
 * with its size. The uri, name and size come from the navigation arguments, and upload state is
 * shared with the chat screen through an activity-scoped MessageViewModel. Tapping send turns the
 * uri into a filesystem path and starts uploadFile. The uploadFileGallery observer then posts a
 * message linking to the uploaded file and leaves the screen, while uploadFileReqStatus swaps the
 * send button for a progress indicator.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.dialogs

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import java.io.File
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.DialogSendImageInMessengerBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus
import ru.torronor.torronor.megafon.utills.file.RealPathFile

class SendPhotoDialog : Fragment() {

    /**
     * Scoped to the activity, so the upload state, the callbacks and scrollToBottom are the same
     * objects the opening chat screen sees, and they outlive this fragment.
     */
    private val messageViewModel: MessageViewModel by activityViewModels()
    private val args: SendPhotoDialogArgs by navArgs()
    /**
     * Set in onCreateView; the try around release in onDestroy catches the exception thrown if it
     * was never initialised.
     */
    private lateinit var player: SimpleExoPlayer

    private var _binding: DialogSendImageInMessengerBinding? = null
    /**
     * Valid only while a view exists; _binding is assigned in onCreateView and nowhere cleared in
     * this class.
     */
    private val binding get() = _binding!!
    private var senderId: Int? = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = DialogSendImageInMessengerBinding.inflate(inflater)
        // Built for every file type, so setupVideoView can use it and onDestroy can release it;
        // for images and plain files it stays idle with no media item.
        player = SimpleExoPlayer
            .Builder(binding.root.context)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(binding.root.context)
            )
            .build()
        binding.exoplayerVideoView.player = player
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        when {
            // The video check runs first, so a name both checks accept is previewed as video; a
            // name neither accepts gets the generic file card.
            FileUtils.isVideo("https:${args.name}") -> setupVideoView()
            FileUtils.isImage("https:${args.name}") -> setupImageView()
            else -> setupFileView()
        }

        // Observers are tied to viewLifecycleOwner, so they stop delivering once the view is
        // destroyed.
        observers()
        setOnClickListeners()
        invokes()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            player.release()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The dark bars are set on every resume and reset to transparent in onStop, so they apply
        // only while this screen is visible.
        activity?.window?.statusBarColor =
            ContextCompat.getColor(requireContext(), R.color.black_transparent)
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.black)
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor = Color.TRANSPARENT
    }

    private fun setupVideoView() {
        binding.exoplayerVideoView.visibility = View.VISIBLE
        binding.fileContainer.visibility = View.GONE
        binding.image.visibility = View.GONE
        binding.fileNameTextView.text = args.name
        setFileSizeText("video")

        val videoSource: MediaItem = MediaItem.fromUri(Uri.parse(args.uri))

        player.setMediaItem(videoSource)
        player.prepare()
    }

    private fun setupImageView() {
        binding.image.visibility = View.VISIBLE
        binding.fileContainer.visibility = View.GONE
        binding.exoplayerVideoView.visibility = View.GONE
        binding.fileSizeTextView.visibility = View.GONE
        binding.fileNameTextView.text = args.name

        try {
            Glide.with(requireContext())
                .load(Uri.parse(args.uri))
                .into(binding.image)
        } catch (e: Exception) {
            Log.e("TAG", "onViewCreated: ${e.message}")
        }

        binding.image.visibility = View.VISIBLE
        // Passing "image" reaches the else branch of setFileSizeText, which hides fileSizeTextView
        // again, so an image preview shows no size.
        setFileSizeText("image")
    }

    private fun setupFileView() {
        binding.fileContainer.visibility = View.VISIBLE
        binding.image.visibility = View.GONE
        binding.exoplayerVideoView.visibility = View.GONE

        binding.fileName.text = args.name
        setFileSizeText("file")
    }

    /**
     * Sizes use 1024 steps: 500 gives "~ 500 B", 1536 gives 1536/1024 = 1.5, so "~ 1.50 KB", and
     * 3145728 gives "~ 3.00 MB"; String.format uses the default locale, so the decimal separator
     * may be a comma.
     */
    private fun setFileSizeText(type: String = "media") {
        val fileSize = buildString {
            append("~ ")
            append(
                if (args.size < 1024) {
                    "${args.size} B"
                } else if (args.size < 1024 * 1024) {
                    String.format("%.2f KB", args.size.toDouble() / 1024)
                } else {
                    val fileSizeInMegabytes = args.size.toDouble() / (1024 * 1024)
                    String.format("%.2f MB", fileSizeInMegabytes)
                }
            )
        }
        // Only "file" and "video" show the size, each in its own view with the other hidden; the
        // default "media" and "image" both hide fileSizeTextView.
        when (type) {
            "file" -> {
                binding.fileSize.visibility = View.VISIBLE
                binding.fileSizeTextView.visibility = View.GONE
                binding.fileSize.text = fileSize
            }

            "video" -> {
                binding.fileSizeTextView.visibility = View.VISIBLE
                binding.fileSize.visibility = View.GONE
                binding.fileSizeTextView.text = fileSize
            }

            else -> {
                binding.fileSizeTextView.visibility = View.GONE
            }
        }

    }

    private fun invokes() {
        // Replaces whatever callback the shared view model held; when the upload finishes it
        // navigates up, and any exception, such as having no NavController once detached, is
        // swallowed.
        messageViewModel.submessageUploadFinished = {
            try {
                findNavController().navigateUp()
            } catch (e: Exception) {}
        }
    }

    private fun setOnClickListeners() {
        binding.close.setOnClickListener {
            // Set before leaving so the chat screen scrolls to its newest message when it is shown
            // again.
            messageViewModel.scrollToBottom.value = true
            try {
                findNavController().popBackStack()
            } catch (e: Exception) {}
        }
        binding.send.setOnClickListener {
            val realPathFromURI = RealPathFile.getRealPathFromURI(
                requireContext(),
                Uri.parse(args.uri)
            )

            // The upload needs a filesystem path. A null result from getRealPathFromURI ends
            // the tap here before any upload starts.
            if (realPathFromURI == null) return@setOnClickListener
            messageViewModel.uploadFile(File(realPathFromURI), true)
            messageViewModel.comment.value = binding.messageEdit.text.toString()
        }
    }

    private fun observers() {
        messageViewModel.uploadFileGallery.observe(viewLifecycleOwner) { uploadedFile ->
            if (uploadedFile != null) {
                // The uploaded file's relative uri is sent as a link on the messenger host
                if (messageViewModel.groupName.value == "null") {
                    // A groupName equal to the string "null" means a private chat: the recipient
                    // is the user id in brackets, for example 42 becomes "[42]", and the last
                    // argument is empty.
                    messageViewModel.sendMessages(
                        "private",
                        "[" + messageViewModel.userId.value.toString() + "]",
                        "https://messenger.example" + uploadedFile.uri,
                        ""
                    )
                } else {
                    // Otherwise the message goes to the stream named by groupName, which is passed
                    // as both the target and the last argument.
                    messageViewModel.sendMessages(
                        "stream",
                        messageViewModel.groupName.value.toString(),
                        "https://messenger.example" + uploadedFile.uri,
                        messageViewModel.groupName.value.toString()
                    )
                }
                // Unlike the other navigation calls in this class, this one has no try around it.
                findNavController().popBackStack()
            }
            // Runs on every emission, including a null file.
            messageViewModel.scrollToBottom.value = true
        }
        messageViewModel.uploadFileReqStatus.observe(viewLifecycleOwner) {
            when (it) {
                // While uploading, the send button is replaced by the progress indicator and the
                // text field is disabled; FINISHED restores the button and hides the indicator,
                // and any other status changes nothing.
                ReqStatus.IN_PROCESS -> {
                    binding.send.visibility = View.GONE
                    binding.progressSend.visibility = View.VISIBLE
                    binding.messageEdit.isEnabled = false
                }

                ReqStatus.FINISHED -> {
                    binding.send.visibility = View.VISIBLE
                    binding.progressSend.visibility = View.GONE
                }

                else -> Unit
            }
        }
    }
}
