/*
 * Shows one chat message's image full screen and lets the user share its file. The chat and
 * message ids come in through the arguments written by newInstance. onActivityCreated then sets up
 * the toolbar, starts the image load and wires the share button, in that order, and all three need
 * the inflated view. The load asks MessageProvider for the message on an io thread and puts the
 * chosen path into the PhotoView on the main thread. Its subscription sits in disposables until
 * onDestroyView clears it, and missing ids, a failed lookup or a message with no path all end in
 * the same error toast.
 */
package ru.mivitra.feature.chat.chat.viewer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.github.chrisbanes.photoview.PhotoView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.android.ext.android.inject
import ru.mivitra.components.coredata.provider.MessageProvider
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.common.showLongToast
import ru.mivitra.feature.chat.domain.navigation.ChatNavigator
import ru.mivitra.feature.chat.utils.loadImage
import ru.mivitra.feature.chat.utils.argumentLongOrNull
import timber.log.Timber

class SingleItemViewerFragment : Fragment() {

    companion object {
        const val ARG_VIEWER_CHAT_ID = "ARG_VIEWER_CHAT_ID"
        const val ARG_VIEWER_MESSAGE_ID = "ARG_VIEWER_MESSAGE_ID"

        const val TAG = "SingleViewerFragment"

        fun newInstance(
                chatId: Long,
                messageId: Long
        ) = SingleItemViewerFragment().apply {
            // Both keys are always written here, so the null checks further down only matter when
            // the fragment gets its arguments some other way.
            arguments = Bundle().apply {
                putLong(ARG_VIEWER_CHAT_ID, chatId)
                putLong(ARG_VIEWER_MESSAGE_ID, messageId)
            }
        }
    }

    private val chatId by argumentLongOrNull(ARG_VIEWER_CHAT_ID)
    private val messageId by argumentLongOrNull(ARG_VIEWER_MESSAGE_ID)

    private val navigator by lazy {
        // The cast runs on first use, which is the first valid share click, and throws
        // ClassCastException if the host activity does not implement ChatNavigator.
        activity as ChatNavigator
    }

    private val messageProvider by inject<MessageProvider>()

    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("onCreateView()")
        return inflater.inflate(R.layout.chat_fragment_single_viewer, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")
        initToolbar()
        loadImage()
        initListeners()
    }

    override fun onDestroyView() {
        // Pending loads must not touch the view once it is gone
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Removes whatever items the menu holds at this point before the default handling runs.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in initToolbar and acts as a back press; any
        // other item goes to the default handling.
        return if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            true
        } else super.onOptionsItemSelected(item)
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).apply {
            // Makes the layout's own toolbar the host's action bar, so the host must be an
            // AppCompatActivity and the view must already exist.
            setSupportActionBar(requireView().findViewById<Toolbar>(R.id.toolbar))
            // The !! holds because setSupportActionBar has just installed a toolbar.
            supportActionBar!!.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
                setDisplayShowTitleEnabled(false)
            }
        }
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    private fun loadImage() {
        // Checked first so the !! on both ids below cannot throw.
        if (isNotValidMessageData()) {
            showLongToast(R.string.error)
            return
        }
        // On success fileLocalPath is used when non-empty, otherwise filePreviewLocalPath; for
        // example a message with an empty fileLocalPath and a preview path shows the preview.
        // Lookup errors are both toasted and logged.
        messageProvider.getMessageWithChatMessageId(chatId!!, messageId!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    showLongToast(R.string.error)
                    Timber.e(it)
                },
                onSuccess = {
                    val imagePath = it.fileLocalPath?.takeIf { path -> path.isNotEmpty() } ?: it.filePreviewLocalPath
                    if (imagePath.isNullOrEmpty()) {
                        // Neither path is usable, so nothing is loaded into the view.
                        showLongToast(R.string.error)
                    } else {
                        requireView().findViewById<PhotoView>(R.id.image_view).loadImage(imagePath)
                    }
                }
            )
            .addTo(disposables)
    }

    private fun initListeners() {
        requireView().findViewById<RelativeLayout>(R.id.share_button).setOnClickListener {
            if (isNotValidMessageData()) {
                showLongToast(R.string.error)
                return@setOnClickListener
            }
            // The ids are checked again at click time because this path does not depend on
            // loadImage having succeeded; the share itself is handed to the host activity.
            navigator.shareMessageFile(chatId!!, messageId!!)
        }
    }

    private fun isNotValidMessageData(): Boolean {
        // True if either argument is absent, which both the load and the share click test before
        // using !!.
        return chatId == null || messageId == null
    }

}
