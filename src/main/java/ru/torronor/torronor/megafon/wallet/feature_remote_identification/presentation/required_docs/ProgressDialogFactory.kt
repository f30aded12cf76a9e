/*
 * Creates a new progress dialog fragment on every call and keeps no state of its own.
 */
package ru.torronor.torronor.megafon.wallet.feature_remote_identification.presentation.required_docs

import ru.torronor.torronor.megafon.utills.alerts.ProgressDialogFragment

internal object ProgressDialogFactory : Function0<ProgressDialogFragment> {
  override fun invoke(): ProgressDialogFragment {
    return ProgressDialogFragment()
  }
}
