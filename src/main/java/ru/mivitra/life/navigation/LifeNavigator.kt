/*
 * Extends the base navigator with the destinations this app opens itself: the personal cabinet
 * general and bonuses screens, the finance section and the profile activity. Every other
 * destination falls through to BaseNavigator.
 */
package ru.mivitra.life.navigation

import android.app.Activity
import android.content.Intent
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.life.ui.LifeProfileActivity
import ru.mivitra.personal_cabinet.ui.main.PersonalCabinetActivity
import ru.mivitra.torronor.appbase.navigation.BaseNavigator
import ru.mivitra.torronor.appbase.navigation.Destination

class LifeNavigator(private val activity: Activity, mainIntentClass: Class<*>) :
    BaseNavigator(activity, mainIntentClass) {

    override fun navigate(destination: Destination) {
        when {
            destination is Destination.PersonalCabinetScreen -> {
                PersonalCabinetActivity.startActivityWithGeneralFragment(activity)
            }
            destination is Destination.BonusesScreen -> {
                PersonalCabinetActivity.startActivityWithBonusesFragment(activity)
            }
            destination is Destination.FinancesScreen -> {
                FinancesNavigator.enterFinance(activity)
            }
            destination is Destination.ProfileScreen -> {
                // The profile screen starts from a plain explicit intent with no extras. The other
                // branches go through helper entry points.
                val intent = Intent(activity, LifeProfileActivity::class.java)
                activity.startActivity(intent)
            }
            else -> {
                // Any destination not matched above is handled by the base implementation.
                super.navigate(destination)
            }
        }
    }
}
