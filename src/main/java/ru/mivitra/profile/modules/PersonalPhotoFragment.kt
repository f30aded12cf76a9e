/*
 * Shows one photo, given as a Uri, full screen, with a toolbar back arrow and a share button.
 * newInstance stores the Uri in the arguments under URI_KEY, and avatarUri reads it back from
 * there. onActivityCreated runs setup in a fixed order: toolbar, avatar loader, image load, then
 * click listeners. Every step looks up views through requireView, so all of them depend on the
 * view already inflated in onCreateView. Sharing passes the Uri to the injected navigator, or
 * shows an error toast when there is no Uri.
 */
package ru.mivitra.profile.modules

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import ru.mivitra.torronor.shared.android.avatar.AvatarLoader
import ru.mivitra.torronor.shared.android.avatar.AvatarLoaderStrategy
import ru.mivitra.profile.life.R
import ru.mivitra.profile.navigation.PersonalPhotoNavigator
import ru.mivitra.shared.android.utils.argumentParcelable
import ru.mivitra.shared.android.utils.setOnClick

class PersonalPhotoFragment : Fragment() {

    /**
     * Built in initAvatarLoader around the photo view and set back to null in onDestroyView, so
     * the fragment stops holding that view once it is destroyed.
     */
    private var avatarLoader: AvatarLoader? = null

    /**
     * Resolved lazily from Koin on first use, with the current host activity as its parameter, so
     * first access must happen while the fragment is attached.
     */
    private val navigator by inject<PersonalPhotoNavigator> { parametersOf(activity) }

    /**
     * Null when the arguments hold no Uri under URI_KEY, for example when the fragment was created
     * without newInstance.
     */
    private val avatarUri: Uri? by argumentParcelable(URI_KEY)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_personal_photo, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initToolBar()
        initAvatarLoader()
        loadAvatar()
        initListeners()
    }

    private fun loadAvatar() {
        // Glide.with(this) ties the request to this fragment's lifecycle; the Uri is passed in its
        // string form and the result goes into photo_iv.
        Glide
            .with(this)
            .load(avatarUri.toString())
            .into(requireView().findViewById<AppCompatImageView>(R.id.photo_iv))
    }

    private fun initListeners() {
        // A present Uri goes to the navigator for sharing; a null Uri falls through the elvis
        // operator to a long error toast instead.
        requireView().findViewById<ImageView>(R.id.share_iv).setOnClick {
            avatarUri?.let {
                navigator.shareUriFile(it)
            } ?: Toast.makeText(requireActivity(), R.string.fin_error_uri, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDestroyView() {
        avatarLoader = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the up arrow enabled in initToolBar; it is handled as a back press
        // and consumed by returning true.
        if (item.itemId == android.R.id.home) {
            activity?.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initToolBar() {
        // The cast assumes the host is an AppCompatActivity and throws otherwise; the !! below
        // throws if the support action bar is still null after the toolbar is set.
        val activity = (activity as AppCompatActivity)
        activity.setSupportActionBar(requireView().findViewById(R.id.toolbar_personal_photo))
        val scopeActionBar = activity.supportActionBar!!
        scopeActionBar.apply {
            setDisplayHomeAsUpEnabled(true)
            show()
            setDisplayShowTitleEnabled(false)
            setDisplayShowHomeEnabled(true)
            setBackArrow(this)
        }
        // Without this call onOptionsItemSelected would not receive the home item.
        setHasOptionsMenu(true)
    }

    private fun setBackArrow(actionBar: ActionBar) {
        val arrow = ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_back)
        actionBar.setHomeAsUpIndicator(arrow)
    }

    /**
     * Configures the loader to try the image Uri first and fall back to ic_personal_photo, with
     * fading and a Glide manager bound to this fragment.
     */
    private fun initAvatarLoader() {
        val photoImageView = requireView().findViewById<AppCompatImageView>(R.id.photo_iv)

        avatarLoader = AvatarLoader(photoImageView)
            .setStrategy(AvatarLoaderStrategy.IMAGE_URI_THEN_PLACEHOLDER)
            .setPlaceholderRes(R.drawable.ic_personal_photo)
            .setFadeEnabled(true)
            .setGlideRequestManager(
                Glide.with(this@PersonalPhotoFragment)
            )
    }

    companion object {
        const val URI_KEY = "AVATAR_URI"

        /**
         * Builds the fragment with the Uri in its arguments; this is where avatarUri gets its
         * value.
         */
        fun newInstance(uri :Uri): PersonalPhotoFragment {
            val personalPhotoFragment = PersonalPhotoFragment()

            val arguments = bundleOf(URI_KEY to uri)
            personalPhotoFragment.arguments = arguments

            return personalPhotoFragment
        }
    }

}
