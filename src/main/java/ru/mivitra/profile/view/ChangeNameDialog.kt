/*
 * Builds an alert dialog for editing a name and shows it with the keyboard raised. create must be
 * called before show, because show uses the lateinit view and dialog that create sets. The edit
 * text is prefilled with the given name, and OK passes its current text to the listener before
 * closing.
 */
package ru.mivitra.profile.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.EditText

import androidx.appcompat.app.AlertDialog

import ru.mivitra.profile.life.R
import ru.mivitra.shared.android.utils.showKeyboard

/**
 * Диалог для изменения имени пользователя.
 */
internal class ChangeNameDialog {

    /**
     * Общее представление диалога с вью.
     */
    private lateinit var view: View

    /**
     * Диалог.
     */
    private lateinit var alertDialog: AlertDialog

    /**
     * Создание диалога.
     */
    fun create(
        name: String,
        activity: Activity,
        context: Context,
        listener: Listener,
    ) {
        // Создаем кастомную вью
        createCustomView(activity)
        // Must follow createCustomView, which sets the view this fills.
        fillCustomView(name)

        // Создаем диалог
        alertDialog = AlertDialog.Builder(context, R.style.TorronorDialogTheme)
            .setView(view)
            .setPositiveButton(R.string.ok) { dialog, _ ->
                val editText = view.findViewById<EditText>(R.id.name_edit_text)
                // The text is read at click time, so the listener gets the edited value, with no
                // checks applied.
                listener.onPositiveButtonClick(editText.text.toString())
                dialog.cancel()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .create()
    }

    /**
     * Показать диалог.
     */
    fun show() {
        showSoftInput()
        alertDialog.show()
    }

    /**
     * Создание кастомной вью.
     */
    private fun createCustomView(activity: Activity) {
        view = activity.layoutInflater.inflate(R.layout.mp_dialog_change_name, null)
    }

    /**
     * Наполнение кастомной вью.
     */
    private fun fillCustomView(name: String) {
        view.apply {
            findViewById<EditText>(R.id.name_edit_text).setText(name)
            // Puts the cursor after the last character; for "Anna" the position is 4.
            findViewById<EditText>(R.id.name_edit_text).setSelection(name.length)
        }
    }

    /**
     * Вывод клавиатуры для ввода.
     */
    private fun showSoftInput() {
        val editText = view.findViewById<EditText>(R.id.name_edit_text)
        // show calls this before alertDialog.show(), so posting defers the keyboard request until
        // after the dialog is displayed.
        editText.post {
            editText.showKeyboard()
        }
    }

    /**
     * Обработчик диалога.
     */
    interface Listener {

        fun onPositiveButtonClick(newName: String)
    }

}
