/*
 * Shows a bottom sheet listing every emoji from a bundled raw JSON resource, and reports the name
 * of the tapped emoji back through the activity's fragment result API. onCreateView creates the
 * adapter and an empty name map, and onViewCreated then builds the list. Reading the resource
 * fills nameToCodepoint before getEmojiName looks names up in it. Selecting an item posts a result
 * under the key "register_reaction_add" and closes the sheet.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.nio.charset.Charset
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentAllReactionsBottomSheetBinding
import ru.torronor.torronor.megafon.messenger.data.models.messages.reactions.Reactions
import ru.torronor.torronor.megafon.messenger.data.models.reactions.ReactionsObject
import ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.bottom_sheet.AllReactionsAdapter

class AllReactionsBottomSheet : BottomSheetDialogFragment() {
    private var _binding: FragmentAllReactionsBottomSheetBinding? = null
    private val binding get() = _binding!!
    private lateinit var adapter: AllReactionsAdapter
    /**
     * Maps emoji name to codepoint string, filled in getAllEmojisString; getEmojiName searches it
     * by value to find the key.
     */
    private lateinit var nameToCodepoint: MutableMap<String, String>
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllReactionsBottomSheetBinding.inflate(inflater, container, false)

        adapter = AllReactionsAdapter()
        nameToCodepoint = mutableMapOf()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attaches the adapter and submits the full list; adapterInvoke then sets the tap
        // callback.
        setRecyclerView()
        adapterInvoke()
    }

    private fun adapterInvoke() {
        adapter.setAddReaction {
            val fragmentManager = requireActivity().supportFragmentManager
            // The result goes to the activity's fragment manager, so listeners registered there
            // receive it; the bundle carries the emoji name and the flag true.
            fragmentManager.setFragmentResult("register_reaction_add", Bundle().apply {
                putString("reaction_name", it.emojiName)
                putBoolean("register_reaction_add", true)
            })
            dismiss()
        }
    }

    private fun setRecyclerView() {
        binding.recyclerView.adapter = adapter
        // Reads and parses the raw resource on the calling thread before submitting.
        adapter.submitList(getAllReactions())
    }

    /**
     * Each codepoint becomes one Reactions in catalog order; its name is null when no entry in
     * name_to_codepoint has that codepoint.
     */
    private fun getAllReactions(): List<Reactions> {
        val list = ArrayList<Reactions>()
        // getAllEmojisString runs before any getEmojiName call, so the name map is already filled
        // when lookups start.
        getAllEmojisString().forEach {
            val reaction = Reactions(
                emojiName = getEmojiName(it),
                emojiCode = it
            )
            list.add(reaction)
        }
        return list
    }

    private fun getEmojiName(emojiCode: String): String? {
        // Linear scan in insertion order. If names "a" and "b" both map to "1f600", whichever the
        // JSON listed first is returned.
        nameToCodepoint.forEach {
            if (emojiCode == it.value) return it.key
        }
        return null
    }

    private fun getAllEmojisString(): MutableList<String> {
        val inputStream = resources.openRawResource(R.raw.emoji_codes)
        val inputString = try {
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            String(buffer, Charset.defaultCharset())
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
        val gson = Gson()
        // The same text is parsed once into ReactionsObject for the category lists and again below
        // as a raw JsonObject for the name map.
        val json = gson.fromJson(inputString, ReactionsObject::class.java)
        inputString?.trimIndent()
        val data = gson.fromJson(inputString, JsonObject::class.java)
        // Every name under name_to_codepoint is copied; a repeated name keeps the last value.
        val jsonNameToCodepoint = data.getAsJsonObject("name_to_codepoint")
        for ((name, codepoint) in jsonNameToCodepoint.entrySet()) {
            nameToCodepoint[name] = codepoint.asString
        }
        // The nine category lists are joined in this fixed order, which sets the display order of
        // the sheet.
        val listOfAllReactions = mutableListOf<String>().apply {
            addAll(json.emojiCatalog.smiles_and_emotion)
            addAll(json.emojiCatalog.people_and_body)
            addAll(json.emojiCatalog.animals_and_nature)
            addAll(json.emojiCatalog.food_and_drink)
            addAll(json.emojiCatalog.travel_and_places)
            addAll(json.emojiCatalog.activities)
            addAll(json.emojiCatalog.flags)
            addAll(json.emojiCatalog.objects)
            addAll(json.emojiCatalog.symbols)
        }
        return listOfAllReactions
    }
}
