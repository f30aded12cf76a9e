/*
 * Supplies a RecyclerView with contact rows: each row inflates ms_item_contact into a
 * ContactHolder, and binding hands it the ContactModel at that position and the click listener
 * given to the constructor.
 */
package ru.mivitra.feature.search.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ru.mivitra.feature.search.R
import ru.mivitra.feature.search.search.item.ContactModel

internal class ContactAdapter(
    private val listener: (ContactModel) -> Unit
) : RecyclerView.Adapter<ContactHolder>() {

    /**
     * Empty until setDataSet is called, so getItemCount returns 0 at first.
     */
    private var dataSet: List<ContactModel> = ArrayList()

    /**
     * Stores the list by reference; later binds and the item count read this list.
     */
    fun setDataSet(list: List<ContactModel>) {
        this.dataSet = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ContactHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ms_item_contact, parent, false)
        return ContactHolder(view)
    }

    override fun onBindViewHolder(holder: ContactHolder, position: Int) {
        holder.bindView(dataSet[position], listener)
    }

    override fun getItemCount(): Int = dataSet.size
}
