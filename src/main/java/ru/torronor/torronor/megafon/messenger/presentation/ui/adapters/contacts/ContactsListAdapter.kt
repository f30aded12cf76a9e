/*
 * Displays a list of ContactWithLetter items in a RecyclerView as three kinds of rows: letter
 * headers, contact rows and action title rows. getItemViewType picks the kind from each item,
 * onCreateViewHolder inflates a layout for that kind, and onBindViewHolder sends the item to the
 * matching holder's bind. Clicks go out through nullable callback properties set by the owner.
 * Holders look up the clicked item by its adapter position at click time. Contact rows write the
 * checked state back into the item's isSelected, so the state comes back when the row is bound
 * again.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.adapters.contacts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import java.util.Locale

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.calls.data.models.ContactWithLetter
import ru.torronor.torronor.megafon.databinding.RvItemLetterBinding
import ru.torronor.torronor.megafon.databinding.RvItemLifeUsersBinding

/**
 * showCallsAndVideo controls the call icons. chooseContact shows the check container. isCall stops
 * the invite button from being set up on non-life contacts.
 */
class ContactsListAdapter (
    val showCallsAndVideo : Boolean = false,
    val chooseContact: Boolean = false,
    val isCall: Boolean = false
) : ListAdapter<ContactWithLetter, RecyclerView.ViewHolder>(
    GetAllUsersItemDiffCallBack()
) {

    var onItemClick: ((ContactWithLetter) -> Unit)? = null
    var onIconCallClick: ((ContactWithLetter) -> Unit)? = null
    var onIconVideoCallClick: ((ContactWithLetter) -> Unit)? = null
    var onTitleClick: ((Int?) -> Unit)? = null
    var checkedUser: ArrayList<String> = arrayListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            CONTACT_TYPE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_life_users, parent, false)
                LifeUserViewHolder(view)
            }
            // Title rows reuse the contact row layout, and TitleViewHolder hides the parts they
            // don't need.
            TITLE -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_life_users, parent, false)
                TitleViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.rv_item_contact_letter, parent, false)
                LetterViewHolder(view)
            }
        }
    }
    /**
     * The order of checks matters: a null id wins over a title. An item with a null id and a title
     * of CREATE_GROUP is still drawn as a letter header.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item.id == null -> LETTER_TYPE
            item.title != null -> TITLE
            else -> CONTACT_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is LetterViewHolder -> holder.bind(getItem(position))
            holder is LifeUserViewHolder -> holder.bind(getItem(position))
            holder is TitleViewHolder -> holder.bind(getItem(position).title)
        }
    }

    /**
     * Items are matched by name alone, so two contacts with the same name count as one item when
     * DiffUtil works out moves. Contents are compared with ContactWithLetter's equals.
     */
    class GetAllUsersItemDiffCallBack : DiffUtil.ItemCallback<ContactWithLetter>() {
        override fun areItemsTheSame(
            oldItem: ContactWithLetter,
            newItem: ContactWithLetter
        ): Boolean {
            return oldItem.name == newItem.name
        }

        override fun areContentsTheSame(
            oldItem: ContactWithLetter,
            newItem: ContactWithLetter
        ): Boolean {
            return oldItem == newItem
        }
    }

    inner class LetterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val binding = RvItemLetterBinding.bind(itemView)

        fun bind(contact: ContactWithLetter) {
            // ContactsViewModel's headers hold their letter as the name
            binding.letter.text = contact.letter ?: contact.name
        }
    }

    inner class LifeUserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val binding = RvItemLifeUsersBinding.bind(itemView)

        fun bind(user: ContactWithLetter) {

            // The position is read when the click happens rather than capturing user, so the
            // callback gets whatever item is at that row now. The position is NO_POSITION while
            // the row is being removed, and the click is then ignored.
            binding.iconCall.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onIconCallClick?.let { it(getItem(position)) }
            }

            binding.iconVideoCall.setOnClickListener {
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) onIconVideoCallClick?.let { it(getItem(position)) }
            }

            // Only life contacts are clickable as a whole row. The else branch clears any listener
            // left over from a recycled life row.
            if (user.isLife) {
                itemView.setOnClickListener {
                    if (bindingAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                    // The callback runs before the toggle. It therefore sees the old isSelected
                    // value: an unselected item arrives with false and is then marked true.
                    onItemClick?.let { it(getItem(bindingAdapterPosition)) }
                    binding.imgCheckTrue.isVisible = !binding.imgCheckTrue.isVisible
                    if (binding.imgCheckTrue.isVisible) {
                        getItem(bindingAdapterPosition).isSelected = true
                    } else if (!binding.imgCheckTrue.isVisible) {
                        getItem(bindingAdapterPosition).isSelected = false
                    }

                }
            } else {
                itemView.setOnClickListener(null)
            }

            binding.userName.text = user.name

            if (user.isLife) {
                binding.imgLogoLife.isVisible = true
                binding.btnPrig.isVisible = false
            } else {
                binding.imgLogoLife.isVisible = false
                if (!isCall) {
                    binding.btnPrig.isVisible = true
                    // The invite button also reports through onItemClick, using the absolute
                    // position in the list.
                    binding.btnPrig.setOnClickListener {
                        val position = absoluteAdapterPosition
                        if (position != RecyclerView.NO_POSITION) onItemClick?.let { it(getItem(position)) }
                    }
                }
            }

            binding.userNumber.text = user.phone

            // Initials: the letter plus the first char of the second word, unless they match
            if (!user.name.isNullOrEmpty()) {
                // substringAfter returns the whole name when there is no space. With "anna
                // petrova" and letter "A", lastName is "p" and the text is "Ap". With "Anna" and
                // letter "A", lastName is "A", which matches the letter, so the text is just "A".
                val name = user.name!!.substringAfter(" ").let {
                    if (it.isNotEmpty()) {
                        it
                    } else {
                        null
                    }
                }

                val lastName = name?.firstOrNull()?.toString() ?: ""

                binding.nameLetter.text =
                    StringBuilder().append(
                        user.letter?.uppercase(Locale.ROOT) +
                                if (lastName != user.letter?.uppercase(Locale.ROOT)) {
                                    lastName
                                } else {
                                    ""
                                }
                    )
            }
            // When the flag is off, both call icons are hidden. When it is on, only the voice icon
            // is turned on here.
            if (showCallsAndVideo){
                binding.iconCall.isVisible = true
            } else {
                binding.iconCall.isVisible = false
                binding.iconVideoCall.isVisible = false
            }
            binding.checkContainer.isVisible = chooseContact

            // Both check images are set from the item on every bind, so a recycled view can't keep
            // the previous contact's check mark.
            if (user.isSelected) {
                binding.imgCheckTrue.isVisible = true
                binding.imgCheckFalse.isVisible = false
            } else {
                binding.imgCheckFalse.isVisible = true
                binding.imgCheckTrue.isVisible = false
            }

        }
    }

    inner class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val binding = RvItemLifeUsersBinding.bind(itemView)

        /**
         * The initials text is cleared so the action icon set as the background shows alone. Title
         * codes other than CREATE_GROUP and CREATE_CONTACT leave the background and label as they
         * were.
         */
        fun bind(itemTitle: Int?) {
            binding.imgLogoLife.isVisible = false
            binding.userNumber.isVisible = false
            binding.nameLetter.text = ""

            when (itemTitle) {
                CREATE_GROUP -> {
                    binding.nameLetter.setBackgroundResource(R.drawable.ic_create_group_new)
                    binding.userName.text =
                        itemView.rootView.context.getString(R.string.create_group)
                }
                CREATE_CONTACT -> {
                    binding.nameLetter.setBackgroundResource(R.drawable.ic_create_contact_new)
                    binding.userName.text =
                        itemView.rootView.context.getString(R.string.create_contact)
                }
            }

            // The raw title code is passed on, so the owner decides what each action does.
            binding.root.setOnClickListener {
                onTitleClick?.let { it1 -> it1(itemTitle) }
            }
        }
    }

    /**
     * Codes 0 to 2 are view types returned by getItemViewType. CREATE_GROUP and CREATE_CONTACT are
     * compared with an item's title in TitleViewHolder.
     */
    companion object {
        const val LETTER_TYPE = 1
        const val CONTACT_TYPE = 0
        const val TITLE = 2
        const val CREATE_GROUP = 3
        const val CREATE_CONTACT = 4
    }
}
