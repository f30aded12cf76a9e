/*
 * Fills one payment-details layout from a PaymentDetailsSimple, or clears it through setDefault.
 * bindTo and setDefault call the same setters in the same order. Each setter blanks its view when
 * given null, so one holder can be rebound many times without stale text. The logo comes from
 * Glide, or from a built-in QR drawable for QR payments. The amount and status text colors follow
 * the payment state. The time row appears only when withTime is true, and the init block hides it
 * once otherwise.
 */
package ru.mivitra.finances.paymentdetails

import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import ru.mivitra.finances.R
import ru.mivitra.finances.common.getColorRes
import ru.mivitra.finances.common.getDescriptionStringRes
import ru.mivitra.finances.common.hideViewIfNotYet
import ru.mivitra.finances.databinding.FinPaymentDetailsSimpleBinding
import ru.mivitra.finances.domain.paymentdetails.PaymentDetailsSimple
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel.PaymentState
import ru.mivitra.finances.interactors.paymentshistory.PaymentHistoryModel.PaymentType

/**
 * withTime defaults to false, so the time view is hidden unless the caller asks for it.
 */
internal class PaymentDetailsSimpleViewHolder(
    binding: FinPaymentDetailsSimpleBinding,
    private val glideRequestManager: RequestManager,
    private val withTime: Boolean = false
) {

    private val resources = binding.root.resources

    /**
     * Formats in 24-hour form with the default time zone, e.g. a payment at 2:05 pm shows "14:05".
     * SimpleDateFormat is not thread-safe, so this one instance is meant for use on the UI thread
     * only.
     */
    private val HHmmSimpleDateFormat = SimpleDateFormat(
        "HH:mm", Locale.ENGLISH
    )

    private val sellerLogoIv = binding.sellerLogoIv

    private val typeTv = binding.typeTv

    private val timeTv = binding.timeTv

    private val sellerNameTv = binding.sellerNameTv

    private val amountWithCurrencyTv = binding.amountWithCurrencyTv

    private val transactionIdTv = binding.transactionIdTv

    private val statusTv = binding.statusTv

    init {
        initTime()
    }

    /**
     * setColorsAccordingTo runs last and recolors the amount and status views after their text has
     * been set.
     */
    fun bindTo(paymentDetailsSimple: PaymentDetailsSimple) {
        setSellerLogo(
            type = paymentDetailsSimple.type,
            uri = paymentDetailsSimple.sellerLogoUri
        )
        setType(type = paymentDetailsSimple.type)
        setTime(date = paymentDetailsSimple.date)
        setSellerName(sellerName = paymentDetailsSimple.sellerName)
        setAmountWithCurrency(
            amount = paymentDetailsSimple.amount,
            currency = paymentDetailsSimple.currency
        )
        setTransactionId(transactionId = paymentDetailsSimple.transactionId)
        setStatus(status = paymentDetailsSimple.status)
        setColorsAccordingTo(paymentDetailsSimple.status)
    }

    /**
     * Every setter receives null, leaving the views empty and colored with R.color.primary.
     */
    fun setDefault() {
        setSellerLogo(type = null, uri = null)
        setType(type = null)
        setTime(date = null)
        setSellerName(sellerName = null)
        setAmountWithCurrency(amount = null, currency = null)
        setTransactionId(transactionId = null)
        setStatus(status = null)
        setColorsAccordingTo(status = null)
    }

    private fun initTime() {
        if (!withTime) {
            timeTv.hideViewIfNotYet()
        }
    }

    private fun setSellerLogo(
        type: PaymentType?,
        uri: String?
    ) {
        // Clearing first cancels any Glide load still pending for this view, so a late image
        // cannot replace the QR icon or the empty state set below.
        glideRequestManager.clear(sellerLogoIv)
        // QR payments always show the built-in drawable and ignore the logo URI.
        if (PaymentType.QR == type) {
            sellerLogoIv.setImageResource(R.drawable.qr_code)
        } else {
            if (uri.isNullOrBlank()) {
                sellerLogoIv.setImageDrawable(null)
            } else {
                glideRequestManager
                    .load(uri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(sellerLogoIv)
            }
        }
    }

    private fun setType(type: PaymentType?) {
        if (type == null) {
            typeTv.text = null
        } else {
            val descriptionStringRes = type.getDescriptionStringRes()
            typeTv.text = resources.getString(descriptionStringRes)
        }
    }

    private fun setTime(date: Date?) {
        // When time is disabled the view is left untouched and stays hidden from initTime.
        if (!withTime) {
            return
        }

        if (date == null) {
            timeTv.text = null
        } else {
            timeTv.text = HHmmSimpleDateFormat.format(date)
        }
    }

    private fun setSellerName(sellerName: String?) {
        if (sellerName.isNullOrBlank()) {
            sellerNameTv.text = null
        } else {
            sellerNameTv.text = sellerName
        }
    }

    private fun setAmountWithCurrency(
        amount: String?,
        currency: String?
    ) {
        // The amount is shown only when both parts are present; a blank currency blanks the whole
        // view.
        if (amount.isNullOrBlank() || currency.isNullOrBlank()) {
            amountWithCurrencyTv.text = null
        } else {
            // The pattern receives amount then currency as format arguments.
            val amountWithCurrencyPattern =
                R.string.fin_amount_with_currency_with_minus_prefix_pattern
            val amountWithCurrencyText = resources.getString(
                amountWithCurrencyPattern,
                amount,
                currency
            )
            amountWithCurrencyTv.text = amountWithCurrencyText
        }
    }

    private fun setTransactionId(transactionId: String?) {
        if (transactionId.isNullOrBlank()) {
            transactionIdTv.text = null
        } else {
            // The transaction id is passed as the single argument of the number-prefix pattern.
            val numberWithPrefixPattern = R.string.fin_number_prefix_pattern
            val numberText = resources.getString(
                numberWithPrefixPattern,
                transactionId
            )
            transactionIdTv.text = numberText
        }
    }

    private fun setStatus(status: PaymentState?) {
        if (status == null) {
            statusTv.text = null
        } else {
            val descriptionStringRes = status.getDescriptionStringRes()
            statusTv.text = resources.getString(descriptionStringRes)
        }
    }

    private fun setColorsAccordingTo(status: PaymentState?) {
        // A null status falls back to R.color.primary. The resource id is resolved with no theme,
        // so theme attributes do not apply.
        val color = status
            ?.getColorRes()
            ?: R.color.primary

        val resolvedColor = ResourcesCompat.getColor(
            resources,
            color,
            null
        )

        amountWithCurrencyTv.setTextColor(resolvedColor)
        statusTv.setTextColor(resolvedColor)
    }
}
