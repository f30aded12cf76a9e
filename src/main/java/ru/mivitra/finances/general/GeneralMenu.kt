/*
 * Builds the rows of the category and settings menus and appends them to containers supplied by
 * the caller. Each row comes from one shared inflater helper that sets an icon and a label, and
 * gets a click handler. Most handlers send the navigator to a fixed destination. The remote
 * identification row instead opens a stored URL with an ACTION_VIEW intent. That row is kept in a
 * lateinit field, so initCategoriesMenu must run before showRemoteIdentificationCategory. The URL
 * is read only when the row is clicked, so setRemoteIdentificationUrl can be called before or
 * after the menu is built.
 */
package ru.mivitra.finances.general

import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.mivitra.finances.R
import ru.mivitra.finances.common.hideViewIfNotYet
import ru.mivitra.finances.common.showViewIfNotYet
import ru.mivitra.finances.databinding.FinCategoriesMenuItemBinding
import ru.mivitra.finances.navigation.FinancesNavigator
import ru.mivitra.shared.android.utils.setOnClick

class GeneralMenu(
    private val navigator: FinancesNavigator
) {
    /**
     * Assigned only while initCategoriesMenu builds the remote identification row. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var remoteIdentificationMenuItem: View

    /**
     * Empty until a URL is supplied, so the click handler always has a non-null string to parse.
     */
    private var remoteIdentificationUrl: String = ""

    fun setRemoteIdentificationUrl(remoteIdentificationUrl: String?) {
        // A null URL is stored as an empty string rather than kept as null.
        this.remoteIdentificationUrl = remoteIdentificationUrl ?: ""
    }

    /**
     * Rows are appended in the order written here. Calling this again adds a second set of rows
     * and points remoteIdentificationMenuItem at the newest remote identification row.
     */
    fun initCategoriesMenu(menuContainer: ViewGroup) {
        val inflater = LayoutInflater.from(menuContainer.context)
        menuContainer.addView(
            newPaymentForServicesCategoryMenuItem(inflater, menuContainer)
        )
        menuContainer.addView(
            newPaymentByQrCodeCategoryMenuItem(inflater, menuContainer)
        )
        menuContainer.addView(
            newPaymentHistorCategoryMenuItem(inflater, menuContainer)
        )
        menuContainer.addView(
            newFavoritesCategoryMenuItem(inflater, menuContainer)
        )
        menuContainer.addView(
            newMyCardsCategoryMenuItem(inflater, menuContainer)
        )
        menuContainer.addView(
            newRemoteIdentificationCategoryMenuItem(inflater, menuContainer)
        )
    }

    /**
     * true shows the remote identification row and false hides it. This depends on
     * initCategoriesMenu having already assigned the row.
     */
    fun showRemoteIdentificationCategory(isNotIdentified: Boolean) =
        if (isNotIdentified) {
            remoteIdentificationMenuItem.showViewIfNotYet()
        } else {
            remoteIdentificationMenuItem.hideViewIfNotYet()
        }

    /**
     * The settings row goes into its own container, separate from the category rows.
     */
    fun initSettingsMenu(menuContainer: ViewGroup) {
        val inflater = LayoutInflater.from(menuContainer.context)
        menuContainer.addView(
            newSettingsCategoryMenuItem(inflater, menuContainer)
        )
    }

    private fun newPaymentForServicesCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_dollar,
            textRes = R.string.fin_payment_for_services,
        ).apply {
            setOnClick {
                navigator.go(FinancesNavigator.Destinations.ONLINE_PAY)
            }
        }

    private fun newPaymentByQrCodeCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_qr_code,
            textRes = R.string.fin_payment_by_qr_code,
        ).apply {
            setOnClick {
                navigator.go(FinancesNavigator.Destinations.QR_PAY)
            }
        }

    private fun newPaymentHistorCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_payment_history,
            textRes = R.string.fin_payment_history,
        ).apply {
            setOnClick {
                navigator.go(FinancesNavigator.Destinations.HISTORY)
            }
        }

    private fun newFavoritesCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_favourites_done,
            textRes = R.string.fin_favorites,
        ).apply {
            setOnClick {
                navigator.go(FinancesNavigator.Destinations.FAVORITES)
            }
        }

    private fun newPlacesOfQrPaymentsCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_map_marker_24dp,
            textRes = R.string.fin_places_of_qr_payments,
        ).apply {
            setOnClick {
                navigator.go(FinancesNavigator.Destinations.MERCHANTS)
            }
        }

    private fun newMobileLoanCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_mobile_loan_stub_24dp,
            textRes = R.string.fin_mobile_loan,
        ).apply {
            setOnClick {
                navigator.go(FinancesNavigator.Destinations.MOBILE_LOAN)
            }
        }

    private fun newMyCardsCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_cards,
            textRes = R.string.fin_cards,
        ).apply {
            setOnClick {
                navigator.go(FinancesNavigator.Destinations.MY_CARDS)
            }
        }

    private fun newRemoteIdentificationCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_remote_identification,
            textRes = R.string.fin_remote_identification,
        ).apply {
            // Keeps this row so showRemoteIdentificationCategory can change its visibility later.
            remoteIdentificationMenuItem = this
            setOnClick {
                // The URL is read at click time, so the latest value from
                // setRemoteIdentificationUrl is used. If none was set, an empty string is parsed.
                val uri = Uri.parse(remoteIdentificationUrl)
                // ACTION_VIEW with a URI leaves the system to pick the activity that handles it.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                context.startActivity(intent)
            }
        }

    private fun newSettingsCategoryMenuItem(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View =
        inflater.newCategoriesMenuItem(
            container = container,
            iconRes = R.drawable.ic_settings_24dp,
            textRes = R.string.fin_section_settings,
        ).apply {
            setOnClick {
                navigator.go(FinancesNavigator.Destinations.SETTINGS)
            }
        }

    /**
     * Every menu row is built here, so all rows share one layout and differ only in icon, text and
     * click handler.
     */
    private fun LayoutInflater.newCategoriesMenuItem(
        container: ViewGroup,
        iconRes: Int,
        textRes: Int,
    ): View {
        // The container is passed so the row gets layout parameters for that parent. attachToRoot
        // is false because the callers add the view themselves with addView, and attaching here as
        // well would add it twice.
        val binding = FinCategoriesMenuItemBinding.inflate(this, container, false).apply {
            iconIv.setImageResource(iconRes)
            textTv.setText(textRes)
        }
        return binding.root
    }
}
