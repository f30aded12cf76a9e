/*
 * Both factories return a CompositeAutoDisposableProperty delegate bound to a LifecycleOwner. The
 * extension form defaults that owner to its receiver, so an owner can call it without arguments.
 */
package ru.mivitra.shared.android.utils.rx

import androidx.lifecycle.LifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import kotlin.properties.ReadOnlyProperty

fun compositeAutoDisposable(lifecycleOwner: LifecycleOwner): ReadOnlyProperty<Any, CompositeDisposable> {
    return CompositeAutoDisposableProperty(lifecycleOwner)
}

fun LifecycleOwner.compositeAutoDisposable(lifecycleOwner: LifecycleOwner = this): ReadOnlyProperty<Any, CompositeDisposable> {
    return CompositeAutoDisposableProperty(lifecycleOwner)
}
