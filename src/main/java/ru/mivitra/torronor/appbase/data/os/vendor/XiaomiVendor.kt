/*
 * Handles MIUI devices. It builds the MIUI app-permission editor intent for this app, and checks
 * an app-op by calling AppOpsManager.checkOpNoThrow through reflection with the current uid and
 * package. isPermissionGranted looks up that method, invokes it, and maps mode 0 to granted. Any
 * exception along the way is logged and treated as granted.
 */
package ru.mivitra.torronor.appbase.data.os.vendor

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.os.Process
import java.lang.reflect.Method
import timber.log.Timber

class XiaomiVendor : OsVendor {

    companion object {
        private const val ACTION_PERMISSION_EDITOR = "miui.intent.action.APP_PERM_EDITOR"
        private const val extra_PACKAGE_NAME = "extra_pkgname"
        private const val EXTRA_PACKAGE_UID = "extra_package_uid"
        private const val METHOD_NAME_OF_APP_OPS_MANAGER = "checkOpNoThrow"
    }

    /**
     * Both extras carry this app's identity: the process uid and its package name.
     */
    override fun getAppSystemSettingsIntent(context: Context): Intent {
        val appPermissionIntent = Intent(ACTION_PERMISSION_EDITOR)
        appPermissionIntent.putExtra(EXTRA_PACKAGE_UID, Process.myUid())
        appPermissionIntent.putExtra(extra_PACKAGE_NAME, context.packageName)
        return appPermissionIntent
    }

    /**
     * Обертка над скрытым методом AppOpsManager, который позволяет узнать состояние разрешения (например, OP_SHOW_WHEN_LOCKED)
     */
    override fun isPermissionGranted(context: Context, permission: Int): Boolean {
        try {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val method = getMethodOfAppOpsManager()
            val result = invokeMethodOfAppOpsManager(context, permission, method, manager)
            // Mode 0 is AppOpsManager.MODE_ALLOWED; any other returned mode, such as ignored or
            // errored, counts as not granted.
            return result == 0
        } catch (e: Exception) {
            Timber.e(e)
        }
        // Reached only after an exception, so a failed method lookup, invocation or cast to Int
        // reports granted rather than denied.
        return true
    }

    /**
     * Код операции OP_SHOW_WHEN_LOCKED для AppOpsManager
     */
    override val PERMISSION_OP_SHOW_WHEN_LOCKED: Int = (10020)


    private fun getMethodOfAppOpsManager(): Method {
        return  AppOpsManager::class.java
            .getMethod(
                METHOD_NAME_OF_APP_OPS_MANAGER,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java
            )
    }

    private fun invokeMethodOfAppOpsManager(
        context: Context, op: Int,
        method: Method,
        manager: AppOpsManager
    ): Int {
        return method.invoke(manager, op, Process.myUid(), context.packageName) as Int
    }

}
