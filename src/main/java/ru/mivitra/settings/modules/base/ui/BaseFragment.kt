package ru.mivitra.settings.modules.base.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.mivitra.settings.modules.base.R
import ru.mivitra.settings.modules.base.navigation.SettingsNavigator
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router

/**
 * A settings screen: its view binding made by [viewBindingFactory], the host's router and
 * settings navigator, and the screen's toolbar (settings_toolbar) with a title and a back arrow.
 */
abstract class BaseFragment<VB : ViewBinding>(
    private val viewBindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    private var _binding: VB? = null

    /** Valid between onCreateView and onDestroyView. */
    protected val binding: VB get() = _binding!!

    protected val router: Router by inject { parametersOf(activity as NavHostActivity) }

    protected val navigator: SettingsNavigator by inject { parametersOf(activity) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        viewBindingFactory(inflater, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The screen's toolbar becomes the host's action bar, titled [toolbarTitleResId]; its arrow goes back. */
    protected fun initToolbar(@StringRes toolbarTitleResId: Int) {
        val toolbar = binding.root.findViewById<Toolbar>(R.id.toolbar) ?: return
        (activity as? AppCompatActivity)?.run {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        toolbar.setTitle(toolbarTitleResId)
        toolbar.setNavigationOnClickListener { router.goBack() }
    }
}
