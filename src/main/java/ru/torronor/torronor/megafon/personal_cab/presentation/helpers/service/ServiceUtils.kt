/*
 * Shows confirmation and error dialogs for turning a service or package on or off, and runs the
 * matching view-model request. The two public entry points build a confirmation dialog through
 * showConfirmationDialog. Its positive button launches a coroutine in the given lifecycle scope,
 * which calls handleServiceActivation or handleServiceDeactivation, picking the service or pack
 * request from ServiceV2.type. Those helpers build localized titles and descriptions on the main
 * dispatcher. On success the caller's result callback gets the success animation resource; on
 * failure an error dialog opens instead.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.helpers.service

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.personal_cab.data.models.common.ItemBody
import ru.torronor.torronor.megafon.personal_cab.data.models.service.ServiceV2
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.services.ServiceViewModel

/**
 * Holds no mutable state, only constants, so its functions can be called from any screen that
 * supplies its own context, scope and view model.
 */
object ServiceUtils {
    /**
     * Compared with service.status to decide the red button colour and whether a price is shown.
     */
    private const val IS_ACTIVE = true
    private const val FAILED = false
    private const val SUCCESS = true
    /**
     * A ServiceV2.type equal to 1 marks a pack; every other type value is handled as a single
     * service.
     */
    const val IS_PACKAGE = 1

    private fun showConfirmationDialog(
        context: Context,
        service: ServiceV2,
        messageResId: Int,
        positiveButtonText: String,
        lifecycleScope: LifecycleCoroutineScope,
        onPositiveButtonClick: suspend (Int) -> Unit,
        onDialogDismiss: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(context)
        builder.setMessage(context.getString(messageResId, service.name))
        // The button handler is not suspending, so the suspend callback runs in a new coroutine
        // tied to the caller's lifecycle and gets the service's packId.
        builder.setPositiveButton(positiveButtonText) { _, _ ->
            lifecycleScope.launch {
                onPositiveButtonClick(service.packId)
            }
        }
        // The dismiss listener set below also runs when the dialog closes, so onDialogDismiss runs
        // after every way of closing, including after the positive button's automatic dismiss.
        builder.setNegativeButton(context.getString(R.string.cancel_keyword)) { dialog, _ ->
            onDialogDismiss()
            dialog.dismiss()
        }
        builder.setOnDismissListener {
            onDialogDismiss()
        }

        val dialog = builder.create()
        // Deactivation is detected by comparing the button text with the turn_off string, which is
        // the same resource the deactivation caller passes in.
        if (service.status == IS_ACTIVE || positiveButtonText == context.getString(R.string.turn_off)) {
            // Dialog buttons exist only once the dialog is shown, so the colour is applied in the
            // show listener, which must be set before show().
            dialog.setOnShowListener {
                val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                positiveButton?.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.n_secondary_red
                    )
                )
            }
        }
        dialog.show()
    }

    internal suspend fun handleServiceActivation(
        context: Context,
        serviceViewModel: ServiceViewModel,
        packId: Int,
        serviceName: String,
        isPack: Boolean,
        onShowTrustPaymentSheet: () -> Unit,
        onResult: (String, String, Boolean) -> Unit
    ) {
        // Both branches send the same ItemBody; only the view-model call and the referrer label
        // differ between a single service and a pack.
        val response = if (!isPack) {
            val itemBody = ItemBody(packId = packId)
            serviceViewModel.turnOnService(
                itemBody = itemBody,
                referrer = "AboutAccessibleServiceFragment"
            )
        } else {
            val itemBody = ItemBody(packId = packId)
            serviceViewModel.turnOnPack(
                packBody = itemBody,
                referrer = "PacksFragment"
            )
        }

        // The result is built on the main dispatcher because the callbacks it calls show dialogs
        // or update UI.
        withContext(Dispatchers.Main) {
            // Success depends only on data being non-null; any other response is treated as an
            // error, whatever errorResponse holds.
            if (response.data != null) {
                val title = context.getString(R.string.successfully_activated)
                val description =
                    context.getString(R.string.successfully_activated_service, serviceName)
                onResult(title, description, SUCCESS)
            } else {
                // For packs, error type "352" opens the trust payment sheet instead of an error
                if (isPack && response.errorResponse?.type == "352") {
                    onShowTrustPaymentSheet()
                } else {
                    val title = context.getString(R.string.error_keyword)
                    // The server-provided errorMessage becomes the error dialog text as is.
                    val description = response.errorMessage
                    onResult(title, description, FAILED)
                }
            }
        }
    }

    /**
     * Unlike activation, this returns the outcome as a Triple of title, description and success
     * flag, and has no pack-specific error branch.
     */
    internal suspend fun handleServiceDeactivation(
        context: Context,
        serviceViewModel: ServiceViewModel,
        packId: Int,
        serviceName: String,
        isPack: Boolean
    ): Triple<String, String, Boolean> {
        val response = if (!isPack) {
            val itemBody = ItemBody(packId = packId)
            serviceViewModel.turnOffService(
                pack = itemBody,
                referrer = "AboutAccessibleServiceFragment"
            )
        } else {
            val itemBody = ItemBody(packId = packId)
            serviceViewModel.turnOffPack(
                pack = itemBody,
                referrer = "PacksFragment"
            )
        }

        return withContext(Dispatchers.Main) {
            if (response.data != null) {
                val title = context.getString(R.string.successfully_deactivated)
                val description =
                    context.getString(R.string.successfully_deactivated_service, serviceName)
                Triple(title, description, SUCCESS)
            } else {
                val title = context.getString(R.string.error_keyword)
                val description = response.errorMessage
                Triple(title, description, FAILED)
            }
        }
    }

    fun showConfirmationOfServiceActivationDialog(
        context: Context,
        service: ServiceV2,
        lifecycleScope: LifecycleCoroutineScope,
        serviceViewModel: ServiceViewModel,
        result: (String, String, Int) -> Unit,
        onShowTrustPaymentSheet: (Boolean) -> Unit,
        onDialogDismiss: () -> Unit = {}
    ) {
        showConfirmationDialog(
            context = context,
            service = service,
            messageResId = R.string.confirmation_of_offer_activation,
            positiveButtonText = context.getString(R.string.activate_for_keyword, getPrice(service)),
            lifecycleScope = lifecycleScope,
            onPositiveButtonClick = { packId ->
                lifecycleScope.launch {
                    val isPack = service.type == IS_PACKAGE
                    handleServiceActivation(
                        context = context,
                        serviceViewModel = serviceViewModel,
                        packId = packId,
                        serviceName = service.name,
                        isPack = isPack,
                        onShowTrustPaymentSheet = { onShowTrustPaymentSheet(service.type == IS_PACKAGE) },
                        onResult = { title, description, success ->
                            if (success) {
                                // The result callback is called only on success; failures go to
                                // the error dialog and the caller is not notified.
                                result(title, description, R.raw.success_animation)
                            } else {
                                showErrorDialog(context, description)
                            }
                        }
                    )
                }
            },
            onDialogDismiss = onDialogDismiss
        )
    }

    fun showConfirmationOfServiceDeactivationDialog(
        context: Context,
        service: ServiceV2,
        lifecycleScope: LifecycleCoroutineScope,
        serviceViewModel: ServiceViewModel,
        result: (String, String, Int) -> Unit,
        onDialogDismiss: () -> Unit = {}
    ) {
        showConfirmationDialog(
            context = context,
            service = service,
            messageResId = R.string.confirmation_of_offer_deactivation,
            positiveButtonText = context.getString(R.string.turn_off),
            lifecycleScope = lifecycleScope,
            onPositiveButtonClick = { packId ->
                lifecycleScope.launch {
                    val isPack = service.type == IS_PACKAGE
                    // The suspend call finishes before the destructured values are used, so the
                    // dialog or result callback follows the network response.
                    val (title, description, success) = handleServiceDeactivation(
                        context = context,
                        serviceViewModel = serviceViewModel,
                        packId = packId,
                        serviceName = service.name,
                        isPack = isPack
                    )
                    if (success) {
                        result(title, description, R.raw.success_animation)
                    } else {
                        showErrorDialog(context, description)
                    }
                }
            },
            onDialogDismiss = onDialogDismiss
        )
    }

    /**
     * Neither caller passes onDialogDismiss, so it defaults to doing nothing.
     */
    private fun showErrorDialog(
        context: Context,
        description: String,
        onDialogDismiss: () -> Unit = {}
    ) {
        val errorTitle = context.getString(R.string.error_keyword)
        val builder = AlertDialog.Builder(context)
        builder.setTitle(errorTitle)
        builder.setMessage(description)
        // Dismissing here also fires the dismiss listener, so a supplied onDialogDismiss would run
        // twice after OK.
        builder.setPositiveButton(context.getString(R.string.ok_keyword)) { dialog, _ ->
            dialog.dismiss()
            onDialogDismiss()
        }
        builder.setOnDismissListener {
            onDialogDismiss()
        }
        val dialog = builder.create()
        dialog.show()
    }

    private fun getPrice(service: ServiceV2): String {
        val unit = service.unit?.let {
            // Any unit that is only TJS plus whitespace becomes " TJS", so "TJS " gives " TJS" and
            // "USD" gives " USD"; a null unit gives an empty suffix.
            if (it.replace("TJS", "").isBlank()) " TJS" else " $it"
        } ?: ""
        // Active services return an empty string, so their button text carries no price.
        return if (service.status != IS_ACTIVE) "${service.price}$unit" else ""
    }
}
