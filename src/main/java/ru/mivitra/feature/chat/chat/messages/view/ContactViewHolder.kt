/*
 * Renders a chat message that carries a contact: it shows the name and number, offers a
 * save-to-contacts context menu item, and opens the contact's profile on a tap. bindTo fills the
 * two text views. It then swaps the single multiple-choice observer, which picks the link types
 * Linkify applies to the number, and installs the click listener. While multiple-choice mode is
 * active the context menu stays empty. A tap goes to the base onClick only while the checkbox is
 * visible.
 */
package ru.mivitra.feature.chat.chat.messages.view

import android.text.util.Linkify
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ru.mivitra.components.coredata.entity.Message
import ru.mivitra.feature.chat.R
import ru.mivitra.feature.chat.chat.ChatAction
import ru.mivitra.feature.chat.domain.message.getContactName
import ru.mivitra.feature.chat.domain.message.getContactNumber

abstract class ContactViewHolder(
	settings: MessageViewHolderSettings,
	parent: ViewGroup,
	view: View
) : MessageViewHolder(settings, parent, view) {
	private val contactNameTv = view.findViewById<AppCompatTextView>(R.id.contact_name_tv)
	private val contactNumberTv = view.findViewById<AppCompatTextView>(R.id.contact_number_tv)

	private val actionProcessor = settings.actionProcessor

	/**
	 * Together with multipleChoiceModeObserver, this remembers the last registration so that a
	 * rebind can remove it before observing the new LiveData.
	 */
	private var observedMultipleChoiceMode: LiveData<Boolean>? = null
	private var multipleChoiceModeObserver: Observer<Boolean>? = null

	override fun onViewAttachedToWindow(holder: MessageViewHolder) {
		super.onViewAttachedToWindow(holder)
		contactNameTv.isSelected = true
	}

	override fun onCreateContextMenu(
		menu: ContextMenu?,
		v: View?,
		menuInfo: ContextMenu.ContextMenuInfo?
	) {
		if (menu == null) return

		// The base menu items are also skipped in multiple-choice mode, because super is called
		// only inside this branch.
		if (!isMultipleChoiceModeActive) {
			menu.addMenuItem(R.string.chat_save_to_contacts)

			super.onCreateContextMenu(menu, v, menuInfo)
		}
	}

	override fun onMenuItemClick(item: MenuItem?): Boolean {
		if (item == null) return false

		when (item.itemId) {
			// The item id is compared with the same string resource id that was passed to
			// addMenuItem above.
			R.string.chat_save_to_contacts -> {
				// Name and number are read from the views as currently shown, not from the
				// message.
				val contactName = contactNameTv.text.toString()
				val contactNumber = contactNumberTv.text.toString()
				processAction(ChatAction.SaveToContacts(contactName, contactNumber))
			}

			else -> super.onMenuItemClick(item)
		}

		// Returns true even for items handed to the parent, whatever the parent's result was.
		return true
	}

	override fun bindTo(
		message: Message,
		inTheBottomOfTheList: Boolean,
		boxChecking: (Int, Boolean) -> Unit,
		isMultipleChoiceMode: LiveData<Boolean>
	) {
		super.bindTo(message, inTheBottomOfTheList, boxChecking, isMultipleChoiceMode)
		contactNameTv.text = message.getContactName()
		contactNumberTv.text = message.getContactNumber()
		initCheckBox(isMultipleChoiceMode)
		initListeners(message)
	}

	private fun initCheckBox(
		isMultipleChoiceMode: LiveData<Boolean>
	) {
		// Detaches the observer left by the previous bind, so a recycled holder keeps at most one
		// observer.
		multipleChoiceModeObserver?.let { observedMultipleChoiceMode?.removeObserver(it) }
		val observer = Observer<Boolean> { multipleChoiceMode ->
			if (multipleChoiceMode) {
				Linkify.addLinks(contactNumberTv, Linkify.WEB_URLS)
			} else {
				Linkify.addLinks(contactNumberTv, Linkify.ALL)
			}
		}
		observedMultipleChoiceMode = isMultipleChoiceMode
		multipleChoiceModeObserver = observer
		// LiveData delivers its current value on registration while the owner is active, so links
		// are applied right after bind.
		isMultipleChoiceMode.observe(settings.lifecycleOwner, observer)
	}

	private fun initListeners(
		message: Message
	) {
		// This replaces any click listener the base bind set.
		view.setOnClickListener { view ->
			if (itemCheckBox?.visibility == View.VISIBLE) {
				super.onClick(view)
			} else {
				openContactProfile(message)
			}
		}
	}

	private fun openContactProfile(
		message: Message
	) {
		// The profile key is the number from the message, not the text in the view.
		val contactNumber = message.getContactNumber()
		val profile = ChatAction.OpenUserProfile(contactNumber)
		actionProcessor.processAction(profile)
	}
}
