/*
 * Plays one remote video full screen with ExoPlayer, streaming it over HTTP with basic
 * authentication through a per-video disk cache, and offers download actions from a popup menu.
 * setupUi splits the navigation argument into a URL and a cache ID, and getMediaSource builds the
 * cached, authenticated source for the player created in onCreateView. The player and cache are
 * released in onDestroyView, and the download receiver registered in onCreate is unregistered in
 * onDestroy. onStart darkens the system bars and onPause restores the theme colors.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.PopupMenu
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

import java.io.File

import okhttp3.Credentials

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.app.application.App
import ru.torronor.torronor.megafon.databinding.FragmentFullScreenVideoBinding
import ru.torronor.torronor.megafon.messenger.FileUtils
import ru.torronor.torronor.megafon.utills.isDarkTheme
import ru.torronor.torronor.megafon.utills.setStatusBarIconColor
import ru.torronor.torronor.megafon.utills.prefs.EncryptedPrefs

class FullScreenVideoFragment : Fragment() {
    private var _binding: FragmentFullScreenVideoBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding
        get() = _binding!!

    /**
     * True only until the first onResume, so the video autoplays once and later resumes, such as
     * returning from the background, leave it paused.
     */
    private var isFlagEnabled = true
    private lateinit var player: SimpleExoPlayer
    /**
     * Null until getMediaSource runs, hence the safe call on release.
     */
    private var cache: SimpleCache? = null

    private lateinit var downloadManager: DownloadManager
    private var lastDownload = -1L
    private var downloadReceiver: BroadcastReceiver? = null
    private lateinit var encryptedPrefs: EncryptedPrefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        encryptedPrefs = EncryptedPrefs.getInstance(App.application)
        downloadManager =
            requireActivity().baseContext.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

        // Receives every finished DownloadManager job while registered and shows the toast only
        // when the job ID equals lastDownload.
        downloadReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                val downloadID = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
                if (downloadID == lastDownload) {
                    Toast.makeText(requireContext(), "Видео сохранено в галерею", Toast.LENGTH_LONG)
                        .show()
                }
            }
        }
        // Registered on the activity, so it must be unregistered through the activity in
        // onDestroy.
        requireActivity().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    override fun onStart() {
        super.onStart()
        // Light icons on black bars while the video is shown; onPause undoes these three settings.
        setStatusBarIconColor(true, requireActivity())
        activityWindow()?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.black)
        activityWindow()?.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.black)
    }

    private fun activityWindow() = activity?.window

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentFullScreenVideoBinding.inflate(inflater, container, false)

        // A new player is built for each view and released in onDestroyView.
        player = SimpleExoPlayer.Builder(binding.root.context)
            .setMediaSourceFactory(DefaultMediaSourceFactory(binding.root.context))
            .build()

        with(binding) {
            exoplayerVideoView.player = player
            // The top bar with the back and menu buttons shows and hides together with the
            // playback controls.
            exoplayerVideoView.setControllerVisibilityListener { visibility ->
                binding.fullscreenVideoTopBar.visibility =
                    if (visibility == View.VISIBLE) View.VISIBLE else View.GONE
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        player.release()
        // ExoPlayer allows one open SimpleCache per folder, so the cache must be released before a
        // new view opens the same cache ID.
        cache?.release()
        _binding = null
    }

    override fun onDestroy() {
        // Runs after onDestroyView; if the activity is already gone the receiver is only dropped.
        downloadReceiver?.let { activity?.unregisterReceiver(it) }
        downloadReceiver = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player.pause()
        setStatusBarIconColor(isDarkTheme(resources), requireActivity())
        activityWindow()?.statusBarColor = Color.TRANSPARENT
        activityWindow()?.navigationBarColor =
            ContextCompat.getColor(binding.root.context, R.color.basic_messenger_bg)

    }

    override fun onStop() {
        super.onStop()
        player.pause()
    }

    override fun onResume() {
        super.onResume()
        if (isFlagEnabled) {
            player.play()
            isFlagEnabled = false
        } else {
            player.pause()
        }
    }

    private fun setupUi() {

        val args = FullScreenVideoFragmentArgs.fromBundle(requireArguments())

        // The argument holds the video URL and the cache ID separated by '$'
        val urlAndFileName = args.url.split("$")

        // For example, "a/b/clip.mp4$42" gives url "a/b/clip.mp4", cacheID "42" and fileName
        // "clip.mp4"; Kotlin split treats "$" literally, and an argument without '$' throws at
        // index 1.
        val url = urlAndFileName[0]
        val cacheID = urlAndFileName[1]
        // With no '/', lastIndexOf returns -1 and the whole URL is kept.
        val fileName = url.substring(url.lastIndexOf('/') + 1)

        binding.backButton.setOnClickListener {
            findNavController().popBackStack()
        }

        binding.dropdownMenuButton.setOnClickListener {
            showPopupMenu(binding.dropdownMenuButton, url, fileName)
        }

        val mediaSource = getMediaSource(videoUrl = url, cacheID = cacheID)

        player.setMediaSource(mediaSource)
        player.prepare()
        player.play()
    }

    private fun getMediaSource(videoUrl: String, cacheID: String): ProgressiveMediaSource {

        // A missing password is replaced by "/", so the header is always built.
        val credential = Credentials.basic(
            username = "${encryptedPrefs.messengerLogin}@chat-host.example",
            password = encryptedPrefs.messengerPass ?: "/"
        )

        // Default request properties go on every request, so each range read of the video carries
        // the credentials.
        val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("Life")
            .setDefaultRequestProperties(mapOf("Authorization" to credential))

        // One directory per cache ID keeps videos apart; NoOpCacheEvictor never removes data, so
        // cached bytes stay until the directory is cleared.
        val cacheFile = File(binding.root.context.cacheDir, cacheID)
        cache = SimpleCache(
            cacheFile, NoOpCacheEvictor(), ExoDatabaseProvider(binding.root.context)
        )

        // Reads are served from the cache first and fall back to the authenticated HTTP source,
        // which fills the cache.
        val cacheDataSourceFactory =
            CacheDataSource.Factory().setCache(cache!!)
                .setUpstreamDataSourceFactory(defaultHttpDataSourceFactory)

        return ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(Uri.parse(videoUrl)))
    }

    /**
     * Both actions pass the same arguments to FileUtils.startDownload except the last string,
     * which selects the mode.
     */
    private fun showPopupMenu(imageButton: ImageButton, url: String, fileName: String) {
        val popupMenu = PopupMenu(context, imageButton)
        val inflater: MenuInflater = popupMenu.menuInflater
        inflater.inflate(R.menu.menu_video_actions, popupMenu.menu)

        popupMenu.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_download_video -> {
                    Toast.makeText(context, menuItem.title, Toast.LENGTH_SHORT).show()
                    FileUtils.startDownload(
                        downloadManager, encryptedPrefs, url, fileName, "video", "download"
                    )
                }
                R.id.action_save_to_gallery -> {
                    FileUtils.startDownload(
                        downloadManager, encryptedPrefs, url, fileName, "video", "SaveToGallery"
                    )
                }
                else -> {
                    // Unknown items show their numeric ID.
                    Toast.makeText(
                        context, menuItem.itemId.toString(), Toast.LENGTH_SHORT
                    ).show()
                }
            }
            // Returning true marks every click as handled, unknown items included.
            true
        }

        // setForceShowIcon exists only from API 29, so older devices show the menu without icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            popupMenu.setForceShowIcon(true)
        }

        popupMenu.show()
    }
}
