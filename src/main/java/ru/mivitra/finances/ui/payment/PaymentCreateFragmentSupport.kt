/*
 * Extension that lets any Fragment fetch the ChoicePaymentMethodViewModel from Koin by its class,
 * passing nulls for the optional lookup arguments and an empty parameter definition.
 */
package ru.mivitra.finances.ui.payment

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ext.android.getViewModelByClass
import org.koin.core.parameter.emptyParameterDefinition
import ru.mivitra.finances.choicepaymentmethod.ChoicePaymentMethodViewModel

fun Fragment.injectChoicePaymentMethodViewModel(): ChoicePaymentMethodViewModel {
    return getViewModelByClass(ChoicePaymentMethodViewModel::class, null, null, null, emptyParameterDefinition())
}
