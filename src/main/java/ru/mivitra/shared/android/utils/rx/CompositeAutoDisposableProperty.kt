/*
 * Gives a delegated property one CompositeDisposable for the owner's whole life; the observer
 * added at construction empties it when the owner's lifecycle reaches destroy.
 */
package ru.mivitra.shared.android.utils.rx

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * A CompositeDisposable that is cleared when the owner's lifecycle is destroyed.
 */
class CompositeAutoDisposableProperty(lifecycleOwner: LifecycleOwner) : ReadOnlyProperty<Any, CompositeDisposable> {

    private val disposable = CompositeDisposable()

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // clear, not dispose, so the container still accepts new subscriptions after
                // destroy; those stay live until a later clear.
                disposable.clear()
            }
        })
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): CompositeDisposable = disposable
}
