/*
 * Opens notification settings for a scope carried in the launching intent. createIntent writes the
 * scope's type ordinal and id as extras. moduleType rebuilds the scope from those extras, and it
 * feeds both the Koin settings fragment and the saved last-activity destination.
 */
package ru.mivitra.torronor.appbase.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import ru.mivitra.components.coredata.entity.SettingsScopeType
import ru.mivitra.components.coredata.provider.SettingsScope
import ru.mivitra.notificationssettings.presentation.NotificationsSettingsFragment
import ru.mivitra.torronor.appbase.R
import ru.mivitra.torronor.appbase.navigation.Destination

class NotificationsSettingsActivity : LifeBaseActivity() {

    companion object {
        private const val KEY_TYPE = "type"
        private const val KEY_ID = "id"

        /**
         * Launch this activity through this method so that the extra keys match what moduleType
         * reads.
         */
        fun createIntent(context: Context, primaryKey: SettingsScope): Intent {
            return Intent(context, NotificationsSettingsActivity::class.java).also {
                it.putExtra(KEY_TYPE, primaryKey.type.ordinal)
                it.putExtra(KEY_ID, primaryKey.id)
            }
        }
    }

    override val containerViewId = R.id.container
    override val fragmentManager: FragmentManager = supportFragmentManager

    private val moduleType: SettingsScope by lazy {
        // The id is read lazily, so it is fetched only for contact and group scopes. It defaults
        // to 0 when absent.
        val id by lazy { intent.getLongExtra(KEY_ID, 0) }
        // A missing type, or any ordinal other than CONTACT or GROUP, gives the general scope. For
        // example, the CONTACT ordinal with id 42 gives Contact(42).
        when (intent.getIntExtra(KEY_TYPE, SettingsScopeType.GENERAL.ordinal)) {
            SettingsScopeType.CONTACT.ordinal -> SettingsScope.Contact(id)
            SettingsScopeType.GROUP.ordinal -> SettingsScope.Group(id)
            else -> SettingsScope.General
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nav_host)
        router.showFragment(getKoin().get<NotificationsSettingsFragment> { parametersOf(moduleType) })
    }

    override fun getValueForSaveInLastActivity(): String =
        Destination.NotificationsSettings(moduleType).toString()
}
