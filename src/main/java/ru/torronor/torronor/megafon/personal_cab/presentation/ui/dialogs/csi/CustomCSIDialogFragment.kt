/*
 * Shows a bottom-anchored rating dialog that turns a star rating, an optional preset reason and an
 * optional free-text comment into one CSIFeedback. Its configuration (titles, reasons,
 * commentability) arrives as JSON in the arguments and is parsed lazily on first use. The
 * RatingBar listener switches between a header layout and a low-rating layout; the option list and
 * the submit button share a local reasonForRating captured by their lambdas. A companion flag
 * shared by all instances keeps a second dialog from opening while one is active, and
 * onDestroyView clears it.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.dialogs.csi

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.RatingDialogBinding
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIFeedback
import ru.torronor.torronor.megafon.personal_cab.data.models.csi.CSIMarks
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.csi.OptionAdapter

class CustomCSIDialogFragment() : DialogFragment() {
    // csiMarks rides in the arguments, so the framework can rebuild the dialog when the activity is recreated.
    constructor(csiMarks: CSIMarks) : this() { arguments = bundleOf(CSI_MARKS to Gson().toJson(csiMarks)) }
    /**
     * Parsed once on first access. It throws if the arguments are absent, so onCreateDialog must
     * not run on an instance built without them.
     */
    private val csiMarks by lazy { Gson().fromJson(requireArguments().getString(CSI_MARKS), CSIMarks::class.java) }
    /**
     * Called once with the built feedback before dismissal. When it is null, submitting only
     * closes the dialog.
     */
    var sendFeedback: ((CSIFeedback) -> Unit)? = null

    companion object {
        const val MAX_CHAR_LIMITS = 500
        private const val CSI_MARKS = "csi_marks"
        /**
         * Companion state, so it is shared by every instance in the process, not per fragment.
         */
        private var isDialogActive = false
    }

    private var _binding: RatingDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only one rating dialog may be shown at a time
        if (isDialogActive) {
            // This instance never inflates a binding, so its onDestroyView leaves the flag set for
            // the dialog that is already showing.
            dismiss()
            return super.onCreateDialog(savedInstanceState)
        }

        _binding = RatingDialogBinding.inflate(layoutInflater)
        isDialogActive = true
        val csiMarks = this.csiMarks
        binding.csiTitle.text = csiMarks.title
        binding.descriptionText.text = csiMarks.description
        binding.selectReasonText.text = csiMarks.selectReasonText
        setupEditText()

        // Mutable state captured by both the option adapter callback and the submit handler; it
        // holds the last tapped reason text.
        var reasonForRating = ""
        if (!csiMarks.reasons.isNullOrEmpty()) {
            // On a tap, the comment box is shown only for a reason whose selfReason is true.
            // Submit is enabled only if a star is already set.
            val optionAdapter = OptionAdapter(csiMarks.reasons) { position ->
                reasonForRating = csiMarks.reasons[position].reason
                binding.commentContainer.visibility =
                    if (csiMarks.reasons[position].selfReason == true) View.VISIBLE else View.GONE
                binding.submitButton.isEnabled = binding.ratingBar.rating.toInt() > 0
            }
            binding.csiOptionsRecyclerView.layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
            binding.csiOptionsRecyclerView.adapter = optionAdapter
        }

        with(binding) {
            // Worked cases. A rating of 5 shows the header and hides reasons. A rating of 2 that
            // is commentable with no reasons hides the list and shows the comment box. A rating of
            // 2 with reasons shows the list. A rating of 2 with neither falls back to the header.
            // Clearing to 0 disables submit and restores the later button.
            ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
                if (rating.toInt() != 0) {
                    submitButton.isEnabled = true
                    laterButton.visibility = View.GONE
                    if (rating >= 4) {
                        appLogo.visibility = View.VISIBLE
                        csiTitle.visibility = View.VISIBLE
                        descriptionText.visibility = View.VISIBLE
                        reasonForTheLowRatingContainer.visibility = View.GONE
                    } else {
                        appLogo.visibility = View.GONE
                        csiTitle.visibility = View.GONE
                        descriptionText.visibility = View.GONE

                        if (csiMarks.isCommentable == true && csiMarks.reasons.isNullOrEmpty()) {
                            csiOptionsRecyclerView.visibility = View.GONE
                            reasonForTheLowRatingContainer.visibility = View.VISIBLE
                            commentContainer.visibility = View.VISIBLE
                        } else {
                            if (!csiMarks.reasons.isNullOrEmpty()) {
                                reasonForTheLowRatingContainer.visibility = View.VISIBLE
                            } else {
                                appLogo.visibility = View.VISIBLE
                                csiTitle.visibility = View.VISIBLE
                                descriptionText.visibility = View.VISIBLE
                                reasonForTheLowRatingContainer.visibility = View.GONE
                            }
                        }
                    }
                } else {
                    submitButton.isEnabled = false
                    laterButton.visibility = View.VISIBLE
                    appLogo.visibility = View.VISIBLE
                    csiTitle.visibility = View.VISIBLE
                    descriptionText.visibility = View.VISIBLE
                    reasonForTheLowRatingContainer.visibility = View.GONE
                }
            }

            submitButton.setOnClickListener {
                val ratingValue = ratingBar.rating
                // Trims the text and collapses inner whitespace runs, so "  too   slow " becomes
                // "too slow".
                val editTextValue = editText.text.toString().trim().replace("\\s+".toRegex(), " ")
                // Examples: rating 2, reason "Price", comment visible with "too slow" gives "Price
                // : too slow". Rating 3 with no comment box gives "Price". Rating 5 gives "".
                val result = when {
                    ratingValue <= 3f && commentContainer.visibility == View.VISIBLE -> {
                        if (reasonForRating.isNotBlank()) "$reasonForRating : $editTextValue" else editTextValue
                    }
                    ratingValue <= 3f -> reasonForRating
                    else -> ""
                }
                reasonForRating = result
                // toInt truncates the float rating, so 2.5 is sent as 2.
                val feedback = CSIFeedback(ratingValue.toInt(), reasonForRating)
                sendFeedback?.invoke(feedback)
                dismiss()
            }

            laterButton.setOnClickListener { dismiss() }
            closeButton.setOnClickListener { dismiss() }
        }

        // Both non-cancelable settings stop back presses and outside taps from closing it, leaving
        // only the three buttons.
        val dialog = AlertDialog.Builder(requireContext(), R.style.CustomAlertDialog).apply {
            setView(binding.root)
            setCancelable(false)
        }.create().apply {
            setCanceledOnTouchOutside(false)
            window?.setBackgroundDrawableResource(R.drawable.rounded_dialog)
            window?.setGravity(Gravity.BOTTOM)
        }
        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the instance that inflated its binding set the flag, so only it clears it.
        if (_binding != null) isDialogActive = false
        _binding = null
    }

    /**
     * Keeps the comment at MAX_CHAR_LIMITS characters and shows a counter and an error background
     * at the limit.
     */
    private fun setupEditText() {
        val editText = binding.editText
        val charCountTextView = binding.charCountTextView
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val textLength = s?.length ?: 0
                when {
                    // Pasting 520 characters shows the counter and vibrates. afterTextChanged then
                    // cuts the text to 500, which calls back into the branch below.
                    textLength > MAX_CHAR_LIMITS -> {
                        charCountTextView.visibility = View.VISIBLE
                        editText.setBackgroundResource(R.drawable.edit_text_background_error)
                        binding.charCountTextView.text =
                            getString(R.string.limit_of_N_characters_has_been_reached, "$MAX_CHAR_LIMITS")
                        vibrate()
                    }
                    // Exactly at the limit, the text and the error background are updated but
                    // visibility is left unchanged, so the counter stays visible only if the
                    // branch above made it so.
                    textLength == MAX_CHAR_LIMITS -> {
                        editText.setBackgroundResource(R.drawable.edit_text_background_error)
                        binding.charCountTextView.text =
                            getString(R.string.limit_of_N_characters_has_been_reached, "$MAX_CHAR_LIMITS")
                    }
                    else -> {
                        editText.setBackgroundResource(R.drawable.edit_text_background)
                        charCountTextView.visibility = View.GONE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length > MAX_CHAR_LIMITS) {
                    // Editing the Editable in place re-triggers the watcher once, with length
                    // exactly MAX_CHAR_LIMITS.
                    s.delete(MAX_CHAR_LIMITS, s.length)
                }
            }
        })
    }

    private fun vibrate() {
        // On API 26 and above a 100 ms one-shot VibrationEffect is used; older versions fall back
        // to the millisecond overload.
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100)
        }
    }
}
