// Stand-in for florent37's runtime-permission (see ../RuntimePermission.kt): the RxJava 2 entry
// point; the request ends with the result, or fails with [Error] holding it.
package com.github.florent37.runtimepermission.rx

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.github.florent37.runtimepermission.PermissionResult
import com.github.florent37.runtimepermission.RuntimePermission
import io.reactivex.Observable

class RxPermissions(private val activity: FragmentActivity) {

    constructor(fragment: Fragment) : this(fragment.requireActivity())

    fun request(vararg permissions: String): Observable<PermissionResult> = Observable.create { emitter ->
        RuntimePermission.askPermission(activity, *permissions)
            .onAccepted { result ->
                emitter.onNext(result)
                emitter.onComplete()
            }
            .onDenied { result -> emitter.tryOnError(Error(result)) }
            .ask()
    }

    class Error(val result: PermissionResult) : Throwable()
}
