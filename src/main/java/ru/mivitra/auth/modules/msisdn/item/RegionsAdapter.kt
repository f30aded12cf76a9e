/*
 * Shows a list of BaseRegion items in a spinner-style list built from one inflated TextView
 * layout. The closed view shows a Region's countryName or a TitleRegion's title in a big bold
 * style. Drop-down rows show a Region's countryFullname in a small bold style and highlight the
 * row chosen through setSelectionPosition. getView and getDropDownView set a shared flag that
 * getCount then reads.
 */
package ru.mivitra.auth.modules.msisdn.item

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.core.widget.TextViewCompat

import ru.mivitra.auth.R
import ru.mivitra.region.models.BaseRegion
import ru.mivitra.region.models.Region

class RegionsAdapter(context: Context, items: List<BaseRegion>) :
    ArrayAdapter<BaseRegion>(context, R.layout.life_item_countries, items) {

    private var isDropDownView = false
    /**
     * -1 matches no row, since positions start at 0, so no row is highlighted until a position is
     * set.
     */
    private var selectedPosition = -1

    fun setSelectionPosition(position: Int) {
        this.selectedPosition = position
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        isDropDownView = false
        val view = convertView as TextView? ?: getNewView()
        TextViewCompat.setTextAppearance(view, R.style.big_bold_font)
        val item = getItem(position)
        when (item) {
            is Region -> view.text = item.countryName
            is TitleRegion -> view.text = item.title
        }
        view.setPadding(0, 0, 0, 0)
        return view
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        isDropDownView = true
        val item = getItem(position)
        val view = convertView as TextView? ?: getNewView()
        TextViewCompat.setTextAppearance(view, R.style.small_bold_font)
        when (item) {
            is Region -> {
                view.text = item.countryFullname
                // Both colours are set on every bind because views are reused; a recycled
                // highlighted row would otherwise stay highlighted.
                view.setBackgroundResource(
                    if (position == selectedPosition) R.color.fin_selected else R.color.fin_white
                )
            }
        }
        return view
    }


    // The drop-down list leaves out the last item.
    override fun getCount(): Int {
        val superCount = super.getCount()
        // The count depends on whichever view method ran last; with 5 items, the drop-down reports
        // 4, while an empty list stays at 0.
        return if (superCount > 0 && isDropDownView)
            superCount - 1
        else
            superCount
    }

    private fun getNewView(): TextView {
        return LayoutInflater.from(context)
            .inflate(R.layout.life_item_countries, null) as TextView

    }

    companion object {
        const val DEFAULT_COUNTRY_CODE = 992
    }
}
