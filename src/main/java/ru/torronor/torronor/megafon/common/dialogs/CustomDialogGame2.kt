/*
 * Shows a custom purchase or subscription dialog built from a JSON string and reports the user's
 * choice to a registered DialogActionListener. showDialog reads the price, game key, transaction
 * id and display texts into fields, and its buy button hands those fields back through onAction.
 * showSubscribeDialog instead reads the subscription texts and service id and reports through
 * onSubscribeAction. Neither button closes the dialog itself, so the listener's owner has to call
 * dismissDialog. Each show call inflates a fresh binding and replaces the stored dialog, so
 * dismissDialog acts only on the latest one.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.json.JSONException
import org.json.JSONObject
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.DialogGame2Binding
import ru.torronor.torronor.megafon.personal_cab.data.models.game.subscribe.SubscribeGameModel

class  CustomDialogGame2 (private val context: Context) {

    /**
     * onAction receives "CANCEL" with every other argument null, or "BUY" with the values parsed
     * in showDialog; onSubscribeAction receives the action string given to showSubscribeDialog
     * unchanged.
     */
    interface DialogActionListener {
        fun onAction(action: String, gameKey: Int?, price: Int?, data:String?, transactionId:String?)
        fun onSubscribeAction(action: String, serviceId:Int)}

    private var actionListener: DialogActionListener? = null
    private lateinit var binding: DialogGame2Binding
    private var alertDialog: AlertDialog? = null
    private var price: Int = 0
    private var game_key: Int = 0
    private var transactionId: String = ""
    private var data: String = ""
    private var title: String = ""
    private var subtitle: String = ""
    private var description: String = ""


    fun showDialog(message: String) {
        binding = DialogGame2Binding.inflate(LayoutInflater.from(context))

        alertDialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create()

        // Fields are assigned in key order. If, for example, "transactionId" is missing, price and
        // game_key already hold the new values while the rest keep older ones. The exception is
        // only printed, and the dialog is still wired and shown.
        try {
            val json = JSONObject(message)
            price = json.getInt("price")
            game_key = json.getInt("game_key")
            transactionId = json.getString("transactionId")
            data = json.getString("data")
            title = json.getString("title")
            subtitle = json.getString("subtitle")
            description = json.getString("description")
            binding.textTitle.setText(title)
            binding.textSubtitle.setText(subtitle)
            binding.textDescription.setText(description)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        binding.buttonCancel.setOnClickListener {
            actionListener?.onAction("CANCEL", null, null, null, null)
        }
        binding.textCancel.setOnClickListener {
            actionListener?.onAction("CANCEL", null, null, null, null)
        }

        // The button hides itself and shows the progress bar, so it cannot be pressed twice. The
        // values sent are read from the fields at click time.
        binding.buttonBuy.setOnClickListener {
            binding.buttonBuy.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            actionListener?.onAction("BUY", game_key, price, data, transactionId)
        }

        // Replaces the window's default background with a transparent one, so only the inflated
        // layout draws.
        alertDialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        alertDialog?.show()
    }

    fun showSubscribeDialog(action: String, message: String) {
        Log.e("TAG", "showSubscribeDialog: json = $message")
        binding = DialogGame2Binding.inflate(LayoutInflater.from(context))
        // Unlike showDialog, this method does not catch parsing errors. A malformed message or a
        // missing key throws JSONException to the caller before any dialog is created.
        val json = JSONObject(message)


        val title = json.getString(SubscribeKey.TITLE)
        val description = json.getString(SubscribeKey.DESCRIPTION)
        val subtitle = json.getString(SubscribeKey.SUBTITLE)
        val serviceId = json.getInt(SubscribeKey.SERVICE_ID)

        val subscribeGameModel = SubscribeGameModel(title, description, subtitle, serviceId)

        // Any action other than "TurnOn" or "TurnOff" keeps the layout's default button image, but
        // it is still passed back on click.
        if (action == "TurnOn") {
            binding.buttonBuy.setImageResource(R.drawable.game_2_button_subscribe)
        } else if (action == "TurnOff") {
            binding.buttonBuy.setImageResource(R.drawable.game_2_button_unsubscribe)
        }



        binding.textDescription.setText(subscribeGameModel.description)
        binding.textSubtitle.setText(subscribeGameModel.subTitle)
        binding.textTitle.setText(subscribeGameModel.title)


        binding.buttonCancel.setOnClickListener {
            actionListener?.onAction("CANCEL", null, null, null, null)
        }
        binding.textCancel.setOnClickListener {
            actionListener?.onAction("CANCEL", null, null, null, null)
        }
        binding.buttonBuy.setOnClickListener {
            binding.buttonBuy.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            actionListener?.onSubscribeAction(action, subscribeGameModel.serviceId)
        }

        alertDialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .create()
        alertDialog?.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        alertDialog?.show()

    }



    fun dismissDialog() {
        alertDialog?.dismiss()
    }

    fun setActionListener(listener: DialogActionListener) {
        this.actionListener = listener
    }

    data class GameDialogModel(
        val action: String?,
        val type: String?,
        val message: String
    )

    companion object
    /**
     * Keys read only by showSubscribeDialog; showDialog uses its own literal keys.
     */
    private object SubscribeKey {
        const val TITLE = "title"
        const val DESCRIPTION = "description"
        const val SUBTITLE = "subtitle"
        const val SERVICE_ID = "service_id"
    }

}
