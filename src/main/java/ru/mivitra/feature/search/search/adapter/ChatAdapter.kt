/*
 * Supplies a RecyclerView with chat rows: each row inflates ms_item_chat into a ChatHolder, and
 * binding hands it the ChatModel at that position together with the click listener from the
 * constructor.
 */
package ru.mivitra.feature.search.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

import ru.mivitra.feature.search.R
import ru.mivitra.feature.search.search.item.ChatModel

internal class ChatAdapter(private val listener: (ChatModel) -> Unit) : RecyclerView.Adapter<ChatHolder>() {

    /**
     * Starts empty, so the list shows no rows until setDataSet is called.
     */
    private var dataSet: List<ChatModel> = ArrayList()

    /**
     * Keeps the given list by reference; the count and every bind read from it.
     */
    fun setDataSet(list: List<ChatModel>) {
        this.dataSet = list
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.ms_item_chat, parent, false)
        return ChatHolder(view)
    }

    override fun onBindViewHolder(holder: ChatHolder, position: Int) {
        holder.bindView(dataSet[position], listener)
    }

    override fun getItemCount(): Int = dataSet.size
}
