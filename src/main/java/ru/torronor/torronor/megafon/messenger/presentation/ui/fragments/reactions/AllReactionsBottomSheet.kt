/*
 * Shows a bottom sheet of emojis read from a raw JSON resource, filtered by category buttons;
 * tapping one sends its name back as a fragment result and closes the sheet. onCreateView creates
 * the binding, adapter and an empty name map, and onViewCreated then caps the sheet height, loads
 * the "all" list, and wires the adapter callback and the buttons. Each list load parses the JSON
 * again, refills the shared name-to-codepoint map, pairs every emoji with its name and submits the
 * result to the adapter.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.fragments.reactions

import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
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
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: AllReactionsAdapter

    private val MAX_HEIGHT_PERCENTAGE = 0.5
    /**
     * Keyed by emoji name with the emoji string as value; getAllEmojisString fills it and
     * getEmojiName searches it.
     */
    private lateinit var nameToCodepoint:MutableMap<String, String>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAllReactionsBottomSheetBinding.inflate(inflater, container, false)
        adapter = AllReactionsAdapter()
        nameToCodepoint = mutableMapOf()

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val displayMetrics = DisplayMetrics()
        requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 2000-pixel-tall display gives a 1000-pixel sheet.
        val heightInPixels = (displayMetrics.heightPixels * MAX_HEIGHT_PERCENTAGE).toInt()

        // Limit the bottom sheet container to a fraction of the screen height
        val parentView = view.parent as View
        val params = parentView.layoutParams
        params.height = heightInPixels
        parentView.layoutParams = params

        setRecyclerView("all")
        adapterInvoke()
        setCategoryButtonClickListeners()
    }

    private fun adapterInvoke() {
        // The result goes to the activity's fragment manager under "register_reaction_add", so a
        // listener must be registered there under that key to receive the chosen name.
        adapter.addReaction = {
            val fragmentManager = requireActivity().supportFragmentManager
            val result = Bundle()
            result.putString("reaction_name",it.emojiName)
            result.putBoolean("register_reaction_add",true)
            fragmentManager.setFragmentResult("register_reaction_add",result)
            dismiss()
        }
    }

    /**
     * Reassigns the same adapter each time and replaces its whole list with the chosen category.
     */
    private fun setRecyclerView(categoryKey: String) {
        binding.recyclerView.adapter = adapter
        val emojis = getAllReactions(categoryKey)
        adapter.submitList(emojis)
    }

    private fun setCategoryButtonClickListeners() {
        val buttons = listOf(
            binding.btnSmileysAndPeople,
            binding.btnAnimalsAndNature,
            binding.btnFoodAndDrink,
            binding.btnPhysicalActivity,
            binding.btnTravelAndPlaces,
            binding.btnObjects,
            binding.btnAll,
            binding.btnSigns
        )
        buttons.forEach { button ->
            button.setOnClickListener {
                // Clears every button first so only the tapped one keeps the highlight drawable.
                buttons.forEach { btn ->
                    btn.setBackgroundColor(Color.TRANSPARENT)
                }
                button.setBackgroundResource(R.drawable.emoji_category_background)
                binding.categoryName.text = getCategoryName(button.id)
                // An unmapped id yields "", which getAllEmojisString turns into an empty list.
                setRecyclerView(getCategoryKey(button.id))
            }
        }
    }

    private fun getAllReactions(categoryKey: String): List<Reactions> {
        // This must run before the name lookups below, because it is what fills nameToCodepoint.
        val emojis = getAllEmojisString(categoryKey)
        val list = mutableListOf<Reactions>()
        emojis.forEach { emoji ->
            list.add(Reactions(getEmojiName(emoji), emoji))
        }
        return list
    }

    private fun getAllEmojisString(categoryKey: String): List<String> {
        // The resource is read and parsed on every category switch; nothing is cached between
        // calls.
        val list = resources.openRawResource(R.raw.emoji_codes)
        var res: String? = null
        try {
            // available() sizes the buffer, and a single read() is expected to fill it with the
            // whole file.
            val len = list.available()
            val buffer = ByteArray(len)
            list.read(buffer)
            list.close()
            val charset = Charset.defaultCharset()
            res = String(buffer, charset)
        } catch (e: IOException) {
            e.printStackTrace()
        }

        val gson = Gson()
        val data = gson.fromJson(res, ReactionsObject::class.java)
        res?.trimIndent()

        // The same text is parsed a second time as a generic tree to reach the "name_to_codepoint"
        // object, which the typed model does not supply.
        val nameCodepoint = gson.fromJson(res, JsonObject::class.java)
        val nameToCodepoint = nameCodepoint.getAsJsonObject("name_to_codepoint")
        for (entry in nameToCodepoint.entrySet()) {
            val key = entry.key
            val value = entry.value
            // Keys already in the map are overwritten, so repeated loads do not grow it.
            this.nameToCodepoint[key] = value.asString
        }

        val emojisStrings: MutableList<String> = mutableListOf()
        // "signs" merges flags and symbols; "all" joins all nine lists in the order written, with
        // flags before objects, and any other key gives nothing.
        val catalogEmojis =  when (categoryKey) {
            "smiles_and_emotion" -> listOf(data.emojiCatalog.smiles_and_emotion)
            "people_and_body" -> listOf(data.emojiCatalog.people_and_body)
            "animals_and_nature" -> listOf(data.emojiCatalog.animals_and_nature)
            "food_and_drink" -> listOf(data.emojiCatalog.food_and_drink)
            "travel_and_places" -> listOf(data.emojiCatalog.travel_and_places)
            "activities" -> listOf(data.emojiCatalog.activities)
            "objects" -> listOf(data.emojiCatalog.objects)
            "signs" -> listOf(data.emojiCatalog.flags,data.emojiCatalog.symbols)
            "all" -> listOf(data.emojiCatalog.smiles_and_emotion,data.emojiCatalog.people_and_body,data.emojiCatalog.animals_and_nature,
                data.emojiCatalog.food_and_drink,data.emojiCatalog.travel_and_places,data.emojiCatalog.activities,data.emojiCatalog.flags,
                data.emojiCatalog.objects,data.emojiCatalog.symbols)
            else -> listOf()
        }
        // flatten concatenates the chosen category lists in order, keeping duplicates.
        emojisStrings.addAll(catalogEmojis.flatten())
        return emojisStrings
    }


    private fun getCategoryKey(buttonId: Int): String {
        return when (buttonId) {
            // This button maps only to smiles_and_emotion; people_and_body is reached only through
            // "all".
            R.id.btnSmileysAndPeople -> "smiles_and_emotion"
            R.id.btnAnimalsAndNature -> "animals_and_nature"
            R.id.btnFoodAndDrink -> "food_and_drink"
            R.id.btnPhysicalActivity -> "activities"
            R.id.btnTravelAndPlaces -> "travel_and_places"
            R.id.btnObjects -> "objects"
            R.id.btnAll -> "all"
            R.id.btnSigns -> "signs"
            else -> ""
        }
    }

    private fun getCategoryName(buttonId: Int): String {
        return when (buttonId) {
            R.id.btnSmileysAndPeople -> getString(R.string.emojis_keyword)
            R.id.btnAnimalsAndNature -> getString(R.string.animals_and_nature_keyword)
            R.id.btnFoodAndDrink -> getString(R.string.food_and_drinks_keyword)
            R.id.btnPhysicalActivity -> getString(R.string.activities_keyword)
            R.id.btnTravelAndPlaces -> getString(R.string.travel_and_places_keyword)
            R.id.btnObjects -> getString(R.string.objects_keyword)
            R.id.btnAll -> getString(R.string.all_keyword)
            R.id.btnSigns -> getString(R.string.signs_keyword)
            else -> ""
        }
    }

    /**
     * Linear scan over every entry for each emoji, so building a list costs emojis times map size.
     * With mutableMapOf keeping insertion order, the first name in JSON order wins when two names
     * share a value. Returns null when no entry matches.
     */
    private fun getEmojiName(emoji: String): String? {
        nameToCodepoint.forEach { (name, code) ->
            if (emoji == code){
                return name
            }
        }
        return null
    }

}
