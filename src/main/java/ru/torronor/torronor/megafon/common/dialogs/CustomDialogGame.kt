/*
 * Shows a purchase prompt in an AlertDialog with a custom layout, fills it from a JSON message and
 * forwards the user's choice to a DialogActionListener. showDialog parses the price, shop index
 * and key into fields and wires both buttons. Buy reports those fields, while cancel reports zeros
 * and an empty key. Neither button closes the dialog, so the listener's owner has to call
 * dismissDialog.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.json.JSONException
import org.json.JSONObject
import ru.torronor.torronor.megafon.databinding.DialogGameBinding

class CustomDialogGame(private val context: Context) {
    private var alertDialog: AlertDialog? = null
    private lateinit var binding: DialogGameBinding
    /**
     * Set by the last parse and read by the buy click; a failed parse leaves the defaults or
     * earlier values here.
     */
    private var price = 0
    private var shopIndex = 0
    private var externalId: String = ""
    private var actionListener: DialogActionListener? = null

    fun showDialog(message: String) {
        binding = DialogGameBinding.inflate(LayoutInflater.from(context))
        val builder = AlertDialog.Builder(
            context
        )
        alertDialog = builder.setView(binding.getRoot()).create()

        // json data parsing
        try {
            val data = JSONObject(message)
            val text = data.getString("text")
            val count = data.getString("count")
            price = data.getInt("price")
            shopIndex = data.getInt("shop_index")
            externalId = data.getString("key")
            binding.countText.setText(count)
            binding.messageText.setText(text)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        binding.buttonCancel.setOnClickListener(View.OnClickListener { v: View? ->
            actionListener?.let {
                it.onAction("CANCEL", 0, 0, "")
            }
        })

        binding.buttonBuy.setOnClickListener(View.OnClickListener { v: View? ->
            binding.buttonBuy.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            actionListener?.let{
                it.onAction("BUY", price, shopIndex, externalId)
            }
        })
        alertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        alertDialog?.show()
    }

    fun dismissDialog() {
        alertDialog?.dismiss()
    }

    /**
     * The listener is looked up at click time, so it may be set before or after showDialog.
     */
    fun setActionListener(listener: DialogActionListener) {
        this.actionListener = listener
    }

    interface DialogActionListener {
        fun onAction(action: String, price: Int, shopIndex: Int, externalId: String)
    }
}
