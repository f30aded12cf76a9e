/*
 * Shows a list of Permission entries in a dialog pinned to the bottom of the screen and reports
 * whether the user accepted or declined. newInstance puts the list into the arguments as a
 * serializable ArrayList and also passes it to the secondary constructor. onViewCreated binds the
 * list to a PermissionAdapter and wires the two buttons. Each button posts a bundle under
 * TARGET_KEY, with ANSWER_KEY set to "OK" or "CANCEL", and then dismisses. A caller listening for
 * that key on the parent fragment manager gets the answer.
 */
package ru.torronor.torronor.megafon.common.dialogs

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.messenger.PermissionAdapter
import ru.torronor.torronor.megafon.messenger.data.models.Permission

class PermissionOpenDialog() : DialogFragment() {
    companion object {
        /**
         * The same string is used as TARGET_KEY in QRErrorDialog and QRNotFoundDialog, so one
         * listener registered for this key receives results from any of the three dialogs.
         */
        const val TARGET_KEY = "confirm_dialog_target"
        const val ANSWER_KEY = "answer_key"

        fun newInstance(permissionList : List<Permission>): PermissionOpenDialog {
            return PermissionOpenDialog(permissionList).apply {
                arguments = Bundle().apply {
                    // The list is copied into an ArrayList because putSerializable needs a
                    // Serializable value, and the List interface is not declared Serializable.
                    putSerializable("permissionList", ArrayList(permissionList))
                }
            }
        }
    }
    private var permissionList: List<Permission> = emptyList()
    /**
     * setupView takes the adapter data from arguments when present, otherwise from this field.
     */
    constructor(permissionList:List<Permission>) : this() {
        this.permissionList = permissionList
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.permisson_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
        setupClickListeners(view)
    }

    override fun onStart() {
        super.onStart()
        // Show the dialog as a full-width sheet pinned to the bottom of the screen
        dialog?.window?.apply {
            val params = attributes
            params?.gravity = Gravity.BOTTOM
            params?.width = WindowManager.LayoutParams.MATCH_PARENT
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            // Assigning attributes back to the window is what makes it apply the changed gravity
            // and size; changing the returned object alone does not.
            attributes = params
        }
    }

    private fun setupView(view: View) {
        val listView = view.findViewById<ListView>(R.id.permission_list)
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val list = (arguments?.getSerializable("permissionList") as? List<Permission>) ?: permissionList
        listView.adapter = PermissionAdapter(requireContext(), list)

        val dialogTitle = view.findViewById<TextView>(R.id.permission_dialog_title)
        dialogTitle.text = getString(R.string.permission_description_keyword)
    }

    private fun setupClickListeners(view: View) {
        val positive = view.findViewById<Button>(R.id.btnPositive)
        val negative= view.findViewById<Button>(R.id.btnNegative)

        // also makes dismiss run only after the result bundle has been set, so the listener
        // receives the answer before the dialog is removed.
        positive.setOnClickListener { sendPositiveResult().also { this@PermissionOpenDialog.dismiss() } }
        negative.setOnClickListener { sendNegativeResult().also { this@PermissionOpenDialog.dismiss() }  }
    }

    private fun sendPositiveResult() {
        val result = Bundle().apply {
            putString(ANSWER_KEY, "OK")
        }
        // The fragment result API delivers this bundle to the listener registered with the same
        // key, and a newer result replaces one that has not been delivered yet.
        setFragmentResult(TARGET_KEY, result)
    }

    private fun sendNegativeResult() {
        val result = Bundle().apply {
            putString(ANSWER_KEY, "CANCEL")
        }
        setFragmentResult(TARGET_KEY, result)
    }
}
