/*
 * Shows, in a bottom sheet, who reacted to a message, grouped into tabs by emoji. A JSON list of
 * reactions arrives as a string argument through newInstance and is read in onCreate. setupUi
 * parses and deduplicates it, then swaps each user's full name for a matching phone contact's name
 * when contacts permission is granted. The result feeds a ViewPager adapter whose pages are the
 * distinct emoji codes, and setupTabLayout labels each tab with its emoji and count. The binding
 * is created in onCreateView and must exist before setupUi runs from onViewCreated.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.reactions

import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlin.jvm.JvmStatic
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.common.viewmodels.ContactsViewModel
import ru.torronor.torronor.megafon.databinding.FragmentReactionUsersBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.bottom_sheet.ReactionUsersParentAdapter

/**
 * Bundle key under which newInstance stores the reactions JSON and onCreate reads it back.
 */
private const val ARG_PARAM1 = "param1"

/**
 * A simple [Fragment] subclass.
 * Use the [ReactionUsersBottomSheet.newInstance] factory method to
 * create an instance of this fragment.
 */
class ReactionUsersBottomSheet : BottomSheetDialogFragment() {
    /**
     * Raw JSON array of reactions; stays null if no arguments were set.
     */
    private var reactions: String? = null
    private val gson = Gson()
    private var _binding: FragmentReactionUsersBottomSheetBinding? = null
    /**
     * Non-null accessor; throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: ReactionUsersParentAdapter

    private lateinit var contactsViewModel: ContactsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            reactions = it.getString(ARG_PARAM1)
        }
        // Scoped to the activity, so the sheet gets the same ContactsViewModel instance as other
        // users of that activity's provider.
        contactsViewModel = ViewModelProvider(requireActivity()).get(ContactsViewModel::class.java)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReactionUsersBottomSheetBinding.inflate(inflater, container, false)
        // The listener runs once the dialog is shown and the sheet view exists; it opens the sheet
        // fully expanded, and with skipCollapsed and a zero peek height a downward drag hides it
        // instead of stopping at a collapsed state.
        dialog?.setOnShowListener { dialog ->
            val bottomSheetDialog = dialog as BottomSheetDialog
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(sheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.peekHeight = 0
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        val type = object : TypeToken<List<Reactions?>?>() {}.type
        // The parse result is used without a null check, so the reactions argument must be a JSON
        // array.
        val list = gson.fromJson<List<Reactions>>(reactions, type)
        // Entries count as duplicates only when all five fields match, and the first is kept; the
        // same user reacting twice with the same emoji to the same message yields one entry.
        val uniqList = list.distinctBy {
            return@distinctBy listOf(
                it.emojiName,
                it.emojiCode,
                it.reactionType,
                it.userId,
                it.messageId
            )
        }
        // Without READ_CONTACTS, systemContacts is null, so every curContact is null and names
        // stay as received.
        val systemContacts = if (isContactPermissionGranted()) {
            contactsViewModel.getSystemContacts()
        } else {
            null
        }

        // The leading empty reaction stands for the "all" tab
        val mappedList =
            (listOf(Reactions(emojiName = null, emojiCode = null, messageId = null)) + uniqList.toMutableList()).map { reaction ->
                val user = reaction.user

                // Show the contact's name when its phone matches the user
                val curContact = systemContacts?.find { contact ->
                    contact.phone
                        .contains(
                            user?.fullName.toString()
                        )
                }

                // copy keeps the reaction's other fields; a null user stays null.
                reaction.copy(
                    user = user?.copy(
                        fullName = curContact?.name ?: user.fullName
                    )
                )
            }

        // Distinct emoji codes in first-seen order; the placeholder's null code comes first, so
        // index 0 is the "all" page and each later index matches a tab.
        val tabList = mappedList.map { reaction ->
            reaction.emojiCode
        }.distinct().toMutableList()

        // The adapter gets the whole mapped list, placeholder included, while the tab codes are
        // submitted separately.
        adapter = ReactionUsersParentAdapter(mappedList)

        binding.viewpager.adapter = adapter

        adapter.submitList(tabList)
        setupTabLayout(
            uniqList = tabList,
            list = mappedList
        )

    }

    private fun setupTabLayout(uniqList: List<String?>, list: List<Reactions>) {
        TabLayoutMediator(binding.tabLayout, binding.viewpager) { tab, position ->
            if (position == 0) {
                // Subtracting one leaves out the placeholder: with three reactions the list holds
                // four items and the label shows 3.
                val text = "${getString(R.string.all_keyword)} ${list.size - 1}"

                val spannable = SpannableStringBuilder(text)

                // Grey starts after the keyword and its space, so only the number is tinted.
                val start = getString(R.string.all_keyword).length + 1
                val end = spannable.length

                spannable.setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                tab.text = spannable
            } else {
                // Codes are parsed as hex code points, so "1F44D" becomes 0x1F44D and
                // Character.toChars turns it into a surrogate pair; a null code falls back to 0.
                val emoji = getEmojiByUnicode(uniqList[position]?.toInt(16) ?: 0)
                // Counts mapped entries carrying this code, i.e. the deduplicated reactions with
                // that emoji.
                val text = "$emoji ${list.count {
                    it.emojiCode == uniqList[position]
                }}"

                val spannable = SpannableStringBuilder(text)

                // emoji.length counts UTF-16 units, so a two-unit emoji still puts start just
                // after the space.
                val start = emoji.length + 1
                val end = spannable.length

                spannable.setSpan(
                    ForegroundColorSpan(Color.GRAY),
                    start,
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                tab.text = spannable
            }
        }.attach()
    }

    /**
     * Checked on each call, so it reflects the permission at the moment setupUi runs.
     */
    private fun isContactPermissionGranted(): Boolean {
        return if (ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.READ_CONTACTS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            true
        } else {
            false
        }
    }

    private fun getEmojiByUnicode(unicode: Int): String {
        // Character.toChars throws IllegalArgumentException for values outside the valid code
        // point range.
        return String(Character.toChars(unicode))
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String) =
            ReactionUsersBottomSheet().apply {
                // Passing the reactions as an argument lets the fragment receive them again when
                // it is recreated.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                }
            }
    }
}
