/*
 * Base for screens whose subclasses mostly override two resource ids. A non-null layoutResource is
 * inflated as the view. A non-null menuResource turns on the options menu in onCreate and is
 * inflated into it later. The toolbar home item acts as back.
 */
package ru.mivitra.torronor.shared.android.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import ru.mivitra.components.commons.view.LoggingFragmentDecorator
import ru.mivitra.shared.android.router.NavHostActivity
import ru.mivitra.shared.android.router.Router

abstract class BaseFragment : LoggingFragmentDecorator() {

    /**
     * Null means no layout here, so onCreateView defers to the parent class.
     */
    @LayoutRes
    protected open val layoutResource: Int? = null

    @MenuRes
    protected open val menuResource: Int? = null

    // The router is resolved with the hosting activity as its parameter
    private val routerLazy = lazy {
        getKoin().get<Router> {
            // The first read of router must happen while the fragment is attached to a
            // NavHostActivity; the lazy then keeps that result for the fragment's lifetime.
            parametersOf((activity as NavHostActivity))
        }
    }

    protected val router: Router
        get() = routerLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuResource?.let {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? =
        layoutResource?.let {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            inflater.inflate(it, container, false)
        } ?: super.onCreateView(inflater, container, savedInstanceState)

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuResource?.let {
            inflater.inflate(it, menu)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // Returning true marks the home item as consumed.
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected companion object {
        fun <F : BaseFragment> F.withArguments(bundleInitialization: (Bundle) -> Unit): F {
            // A fresh Bundle replaces any earlier arguments; MyFragment().withArguments {
            // it.putInt("id", 5) } returns that same instance.
            val bundle = Bundle()
            bundleInitialization(bundle)
            this.arguments = bundle
            return this
        }
    }
}
