/*
 * Supplies the constant 0 as an Int definition and ignores any passed parameters.
 */
package ru.mivitra.android.components.notifications.shared.di

import org.koin.core.parameter.ParameterList

internal object DefaultNotificationIdDefinition : (ParameterList) -> Int {
  override fun invoke(it: ParameterList): Int = 0
}
