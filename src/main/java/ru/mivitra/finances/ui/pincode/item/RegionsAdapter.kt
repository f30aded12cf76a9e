/*
 * Backs a country spinner with Region items, showing each region's countryName in the same
 * fin_item_countries TextView for both the closed spinner and its dropdown, and maps a numeric
 * phone country code back to a list position.
 */
package ru.mivitra.finances.ui.pincode.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import ru.mivitra.finances.R
import ru.mivitra.region.models.Region

internal class RegionsAdapter(context: Context, items: List<Region>) : ArrayAdapter<Region>(context, android.R.layout.simple_spinner_item, items) {

    /**
     * Scans the items in order and compares the code as decimal text with each region's string
     * countryCode, so 7 matches "7". The first match wins, and when nothing matches it returns 0,
     * which selects the first item.
     */
    fun getPositionByCountryCode(countryCode: Int): Int {
        for (i in 0 until count) {
            val region = getItem(i)
            if (region != null) {
                if (countryCode.toString() == region.countryCode) {
                    return i
                }
            }
        }
        return 0

    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val region = getItem(position)
        // Reuses convertView only as a TextView; otherwise it inflates a fresh one without a
        // parent.
        val view = convertView as TextView? ?: newView
        view.text = region?.countryName
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return getView(position, convertView, parent)
    }

    private val newView: TextView
        get() = LayoutInflater.from(context)
                .inflate(R.layout.fin_item_countries, null) as TextView
}
