/*
 * Shows the public license page in a WebView under a toolbar with a back arrow. The URL's string
 * resource id comes from the injected registration config and is resolved lazily on first use. The
 * view binding exists only between onCreateView and onDestroyView. onActivityCreated sets up the
 * toolbar and loads the page once the view is in place.
 */
package ru.mivitra.auth.modules.agreement

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.koin.android.ext.android.inject
import ru.mivitra.auth.R
import ru.mivitra.auth.databinding.LifeFragmentAgreementBinding
import ru.mivitra.auth.di.config.RegistrationComponent
import timber.log.Timber

class AgreementFragment : Fragment() {

    private var _binding: LifeFragmentAgreementBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView clears _binding.
     */
    private val binding: LifeFragmentAgreementBinding get() = _binding!!

    private val licenseConfig by inject<RegistrationComponent.Config>()

    /**
     * First accessed in onActivityCreated, when the fragment is attached and getString can reach
     * resources.
     */
    private val linkPublicLicense by lazy {
        getString(licenseConfig.linkPublicLicense)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        Timber.d("onCreateView()")

        _binding = LifeFragmentAgreementBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.d("onActivityCreated()")

        initToolbar()
        loadUserAgreement()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Empties the menu so no option items from earlier screens stay visible on this screen.
        menu.clear()
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow reports this id and is handled as a back press.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initToolbar() {
        // The unchecked cast requires the host activity to be an AppCompatActivity.
        // supportActionBar is set by the line below, which is what the !! relies on.
        val toolbarAppCompat = (activity as AppCompatActivity)
        toolbarAppCompat.setSupportActionBar(binding.toolbar)

        toolbarAppCompat.supportActionBar!!.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_arrow_back_black)
            setTitle(R.string.mr_fragment_agreement_toolbar_title)
        }

        // Needed for onCreateOptionsMenu and onOptionsItemSelected to be called for this fragment.
        setHasOptionsMenu(true)
    }

    private fun loadUserAgreement() {
        linkPublicLicense?.let { binding.webView.loadUrl(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view reference so the fragment does not keep the destroyed view hierarchy
        // alive.
        _binding = null
    }
}
