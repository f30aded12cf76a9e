/*
 * Subclasses set layoutResource or menuResource, and the lifecycle overrides inflate them, turning
 * on the options menu in onCreate only when a menu id is set. The Up item becomes an activity back
 * press, and router comes from Koin with the host activity as its parameter.
 */
package ru.mivitra.components.commons.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.annotation.MenuRes

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import ru.mivitra.components.commons.navigation.router.NavHostActivity
import ru.mivitra.components.commons.navigation.router.Router

/**
 * Base fragment with support navigation and back handling
 */
abstract class BaseFragment : LoggingFragmentDecorator() {
    protected open val layoutResource: Int? = null

    @MenuRes
    protected open val menuResource: Int? = null

    /**
     * Koin's inject is lazy, so the cast runs on first read, and the fragment must then be
     * attached to a NavHostActivity or the cast fails.
     */
    protected val router: Router by inject { parametersOf(activity as NavHostActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        menuResource?.let {
            setHasOptionsMenu(true)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutResource?.let {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            inflater.inflate(it, container, false)
        } ?: super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        menuResource?.let { inflater.inflate(it, menu) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    protected companion object {
        /**
         * Replaces any existing arguments with a new Bundle filled by the lambda and returns the
         * same fragment, so it can be chained on construction.
         */
        fun <F : BaseFragment> F.withArguments(bundleInitialization: Bundle.() -> Unit): F =
            apply {
                arguments = Bundle().apply(bundleInitialization)
            }
    }
}
