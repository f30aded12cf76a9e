/*
 * Shows one chat image full screen and lets the user save it to the public Downloads folder
 * through the system DownloadManager. setupUi reads the url navigation argument and sorts it into
 * one of three forms: a markdown-style link, an upload path, or a plain https link. Each form
 * yields a GlideUrl that both loads the image view and is handed to the download button. A tap
 * goes through the storage permission check, then startDownloadImage enqueues a request and stores
 * its id in lastDownload. The receiver registered in onViewCreated compares completion broadcasts
 * with that id to show a status toast, while onResume and onStop switch the window bars between
 * black and the messenger colours.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.Manifest
import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.net.Uri.fromParts
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders

import okhttp3.Credentials

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.common.dialogs.PermissionOpenDialog
import ru.torronor.torronor.megafon.databinding.FragmentFullScreenImageBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.messenger.data.models.Permission
import ru.torronor.torronor.megafon.utills.isDarkTheme
import ru.torronor.torronor.megafon.utills.setStatusBarIconColor
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class FullScreenImageFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, where _binding is set and cleared;
     * reading it outside that window throws.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentFullScreenImageBinding? = null
    /**
     * Assigned in registerBroadcast on every onViewCreated and unregistered in onDestroyView, so
     * each view instance owns exactly one registered receiver.
     */
    private lateinit var broadCast: BroadcastReceiver
    private lateinit var encryptedPrefs: EncryptedPrefs
    private var mgr: DownloadManager? = null
    /**
     * Id returned by the last DownloadManager.enqueue call, -1 before any download. The receiver
     * reacts only to this id, so if a second download is started before the first finishes, the
     * first one's completion shows no toast.
     */
    private var lastDownload: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)
        // Fetched once per fragment instance; startDownloadImage asserts it with !! while the
        // receiver uses safe calls.
        mgr = requireActivity().baseContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFullScreenImageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
        registerBroadcast()
    }

    private fun registerBroadcast() {
        broadCast = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // id is null only when the intent is null, and null never equals lastDownload, so
                // such a broadcast is skipped.
                val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                var cursor: Cursor? = null
                if (id == lastDownload) {
                    val query = DownloadManager.Query()
                    id?.let { query.setFilterById(it) }
                    cursor = mgr?.query(query)
                    // moveToFirst fails when DownloadManager no longer has a row for this id, in
                    // which case no toast appears but the cursor is still closed below.
                    if (cursor?.moveToFirst() == true) {
                        val status =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        // For failed downloads COLUMN_REASON holds an ERROR_* code. Every
                        // non-successful status goes to the else branch, so any reason not listed
                        // there ends in the generic download-error toast.
                        val reason =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                        when (status) {
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                Toast.makeText(
                                    requireContext(),
                                    "Фото сохранено в галерею",
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            else -> {
                                // Maps six DownloadManager error codes to their own messages;
                                // other codes, such as ERROR_UNKNOWN or ERROR_TOO_MANY_REDIRECTS,
                                // fall to the last branch.
                                when (reason) {
                                    DownloadManager.ERROR_CANNOT_RESUME -> {
                                        Toast.makeText(
                                            requireContext(),
                                            "Невозможно возобновить",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }

                                    DownloadManager.ERROR_DEVICE_NOT_FOUND -> {
                                        Toast.makeText(
                                            requireContext(),
                                            "Устройство не найдено",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }

                                    DownloadManager.ERROR_FILE_ALREADY_EXISTS -> {
                                        Toast.makeText(
                                            requireContext(),
                                            "Файл уже существует",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }

                                    DownloadManager.ERROR_FILE_ERROR -> {
                                        Toast.makeText(
                                            requireContext(),
                                            "Ошибка файла",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }

                                    DownloadManager.ERROR_HTTP_DATA_ERROR -> {
                                        Toast.makeText(
                                            requireContext(),
                                            "Ошибка данных http",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }

                                    DownloadManager.ERROR_INSUFFICIENT_SPACE -> {
                                        Toast.makeText(
                                            requireContext(),
                                            "Недостаточно место",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }

                                    else -> {
                                        Toast.makeText(
                                            requireContext(),
                                            "Ошибка скачивания",
                                            Toast.LENGTH_LONG
                                        ).show()
                                    }
                                }
                            }
                        }
                    }
                    // Runs after both the toast path and the empty-cursor path, so the query
                    // cursor is released in either case.
                    cursor?.close()
                }
            }
        }
        // Registered on the activity rather than on the fragment, which is why onDestroyView must
        // unregister it through requireActivity().
        requireActivity().registerReceiver(
            broadCast,
            IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        requireActivity().unregisterReceiver(broadCast)
    }

    override fun onResume() {
        super.onResume()
        // While the image is visible, the status and navigation bars turn black with light icons;
        // onStop undoes this.
        setStatusBarIconColor(true, requireActivity())
        activity?.window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.black)
    }

    override fun onStop() {
        super.onStop()
        // Restores icon colour from the current theme, a transparent status bar and the messenger
        // background for the navigation bar. binding is still valid here because onStop runs
        // before onDestroyView.
        setStatusBarIconColor(resources.isDarkTheme(), requireActivity())
        activity?.window?.statusBarColor = Color.TRANSPARENT
        activity?.window?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.basic_messenger_bg)
    }

    private fun setupUi() {
        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.imageFullScreen.setOnClickListener {
            // Tapping the image toggles the top bar, giving an unobstructed view.
            binding.fullscreenImageTopBar.visibility =
                if (binding.fullscreenImageTopBar.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }

        val url = FullScreenImageFragmentArgs.fromBundle(requireArguments()).url

        if (isImage(url)) {
            // Takes the text between the parentheses and puts it after the host. For example,
            // "[cat.png](user_uploads/2/cat.png)" becomes "user_uploads/2/cat.png", which is then
            // fetched from the messenger server.
            val relevantPart = url.substringBefore(')').substringAfter('(').substring(0)
            val imageUrl = "https://chat-server.example/$relevantPart"

            // Basic auth uses the stored login suffixed with the server host; a null stored
            // password is replaced by "/".
            val glideUrl = GlideUrl(imageUrl, LazyHeaders.Builder()
                .addHeader(
                    "Authorization",
                    Credentials.basic(
                        "${encryptedPrefs.messengerLogin}@chat-server.example",
                        encryptedPrefs.messengerPass ?: "/"
                    )
                )
                .build()
            )
            Glide.with(this)
                .load(glideUrl)
                .into(binding.imageFullScreen)
            // Passes the same GlideUrl to the download path. The download re-derives its header
            // from the URL string, because DownloadManager does not read GlideUrl headers.
            binding.downloadImage.setOnClickListener {
                requestPermission(glideUrl)
            }
        } else if (FileUtils.isImage(url, "/user_uploads/")) {
            // Kotlin's substringBefore and substringAfter return the whole string when the
            // delimiter is missing. A bare path such as "user_uploads/2/cat.png" therefore passes
            // through unchanged, while a bracketed one is unwrapped as in the branch above.
            val relevantPart = url.substringBefore(')').substringAfter('(').substring(0)
            val imageUrl = "https://chat-server.example/$relevantPart"

            val glideUrl = GlideUrl(imageUrl, LazyHeaders.Builder()
                .addHeader(
                    "Authorization",
                    Credentials.basic(
                        "${encryptedPrefs.messengerLogin}@chat-server.example",
                        encryptedPrefs.messengerPass ?: "/"
                    )
                )
                .build()
            )

            Glide.with(this)
                .load(glideUrl)
                .into(binding.imageFullScreen)

            binding.downloadImage.setOnClickListener {
                requestPermission(glideUrl)
            }
        } else if (FileUtils.isImage(url, "https:")) {
            // For absolute https links the credentials are attached only when the URL's own host
            // is the messenger host; every other host is loaded without headers.
            val glideUrl = if (isMessengerHost(url)) {
                GlideUrl(url, LazyHeaders.Builder()
                    .addHeader(
                        "Authorization",
                        Credentials.basic(
                            "${encryptedPrefs.messengerLogin}@chat-server.example",
                            encryptedPrefs.messengerPass ?: "/"
                        )
                    )
                    .build()
                )
            } else {
                GlideUrl(url)
            }
            Glide.with(this)
                .load(glideUrl)
                .into(binding.imageFullScreen)
            binding.downloadImage.setOnClickListener {
                requestPermission(glideUrl)
            }
        }
    }

    private fun requestPermission(url: GlideUrl) {
        if (checkPermissions()) {
            val fileName = url.toString().substring(url.toString().lastIndexOf('/') + 1)

            startDownloadImage(
                url.toString(),
                fileName
            )
        } else {
            activityResultLauncher.launch(
                arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            )
        }
    }

    /**
     * Created as a property initializer so it is registered before the fragment starts, which the
     * Activity Result API requires.
     */
    private val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { perms ->
            if (perms.containsValue(false)) {
                showSettingsDialog()
            }
        }

    private fun checkPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Only the emulated-storage check decides the result here
            Environment.isExternalStorageManager()
            Environment.isExternalStorageEmulated()
        } else {
            // Below Android 11, both read and write external storage must be granted for the
            // download to proceed.
            val readCheck = ActivityCompat
                .checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
            val writeCheck = ActivityCompat
                .checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
            (readCheck == PackageManager.PERMISSION_GRANTED
                    && writeCheck == PackageManager.PERMISSION_GRANTED)
        }
    }

    private fun showSettingsDialog() {
        // The dialog lists one entry, describing the storage write permission and its icon.
        val list = mutableListOf<Permission>()
        list.add(
            Permission(
                title = "Запись в хранилище",
                description = getString(R.string.make_storage_request_description),
                imageResId = R.drawable.icon_permission_storage
            )
        )
        val dialog = PermissionOpenDialog(
            list
        )

        // The listener is tied to the view lifecycle, so it is dropped with the view and set again
        // on each call. Results are cleared after handling so a stored answer is not delivered
        // again to the next listener.
        childFragmentManager.setFragmentResultListener(
            "confirm_dialog_target",
            viewLifecycleOwner
        ) { key, bundle ->
            if (key == "confirm_dialog_target") {
                val answerKey = bundle.getString("answer_key")
                when (answerKey) {
                    "OK" -> {
                        val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
                        // A "package:<name>" URI makes the details screen open for this app, where
                        // storage access can be granted by hand.
                        val uri: Uri = fromParts("package", requireActivity().packageName, null)
                        intent.data = uri
                        startActivity(intent)
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }

                    "CANCEL" -> {
                        childFragmentManager.clearFragmentResult("confirm_dialog_target")
                    }
                }
            }
        }

        // Shown on childFragmentManager, the same manager the result listener above is registered
        // on, so the dialog's answer reaches it.
        dialog.show(childFragmentManager, "dialog")
    }

    // Matches a markdown-style link "[name](path)" that points to an image
    private fun isImage(content: String): Boolean {
        // Trims the text, requires it to start with "[" and end with ")", and then passes the
        // untrimmed content to FileUtils.isImage.
        return content.trim().endsWith(")") &&
                content.trim().startsWith("[") &&
                content.trim().contains("[") &&
                content.trim().contains("]") &&
                content.trim().contains("(") &&
                content.trim().contains(")") &&
                FileUtils.isImage(content)
    }

    private fun startDownloadImage(url: String, fileName: String) {
        // mgr is assigned in onCreate, which always precedes any button tap.
        val manager = mgr!!
        val request = DownloadManager.Request(Uri.parse(url))
        // Allows both Wi-Fi and mobile networks, including metered and roaming, and saves under
        // fileName in the public Downloads folder. The system notification stays visible after
        // completion.
        request.setAllowedNetworkTypes(
            DownloadManager.Request.NETWORK_WIFI or
                    DownloadManager.Request.NETWORK_MOBILE
        )
            .setTitle(fileName)
            .setDescription("File is downloading ... ")
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            .setAllowedOverMetered(true)
            .setAllowedOverRoaming(true)
        // DownloadManager fetches the file on its own, apart from Glide, so the basic-auth header
        // must be added again here and only for the messenger host.
        if (isMessengerHost(url)) {
            request.addRequestHeader(
                "Authorization",
                Credentials.basic(
                    "${encryptedPrefs.messengerLogin}@chat-server.example",
                    encryptedPrefs.messengerPass ?: "/"
                )
            )
        }
        // Overwrites the previous id, so only this request's completion is reported by the
        // receiver.
        lastDownload = manager.enqueue(request)
    }

    private fun isMessengerHost(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme.equals("https", ignoreCase = true) &&
                uri.host.equals("chat-server.example", ignoreCase = true)
    }
}
