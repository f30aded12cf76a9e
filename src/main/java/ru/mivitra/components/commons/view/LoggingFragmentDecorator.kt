/*
 * Writes one Timber info line per fragment lifecycle callback, tagged with the fragment's toString
 * so instances can be told apart. Each override runs super first and then logs, so an entry marks
 * a finished step, and the log reads in lifecycle order from onAttach to onDetach. Subclasses must
 * call super in their own overrides or that callback's entry is not written.
 */
package ru.mivitra.components.commons.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import timber.log.Timber

/**
 * Fragment that log all life cycle callbacks by using [Timber]
 */
abstract class LoggingFragmentDecorator : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        Timber.i("$this: onAttach()")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.i("$this: onCreate()")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Logged before delegating, because the super result must be returned unchanged as this
        // method's value.
        Timber.i("$this: onCreateView()")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.i("$this: onViewCreated()")
    }

    /**
     * Logs after super, just like the other callbacks, so it reports only once that step is done.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        Timber.i("$this: onActivityCreated()")
    }

    override fun onStart() {
        super.onStart()
        Timber.i("$this: onStart()")
    }

    override fun onResume() {
        super.onResume()
        Timber.i("$this: onResume()")
    }

    override fun onPause() {
        super.onPause()
        Timber.i("$this: onPause()")
    }

    override fun onStop() {
        super.onStop()
        Timber.i("$this: onStop()")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.i("$this: onDestroyView()")
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.i("$this: onDestroy()")
    }

    override fun onDetach() {
        super.onDetach()
        Timber.i("$this: onDetach()")
    }
}
