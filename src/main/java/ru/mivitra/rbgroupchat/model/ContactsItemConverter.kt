/*
 * Converts contact entities from the core data layer into ContactsItemModel objects and back by
 * copying each field to the field of the same name. The two directions carry the same seventeen
 * fields. isSelected is never copied: entityToModel leaves it at its default of false, and
 * modelToEntity ignores it, so a model that goes to an entity and back comes out unselected.
 */
package ru.mivitra.rbgroupchat.model

import ru.mivitra.components.coredata.entity.ContactsItem

object ContactsItemConverter {

    /**
     * Keeps the input order and converts each element with entityToModel; an empty list gives an
     * empty list.
     */
    fun contactsItemListToContactsItemModelList(contactsItemList: List<ContactsItem>) =
        contactsItemList.map { entityToModel(it) }

    /**
     * Nothing is computed or validated, and isSelected falls back to false, so freshly converted
     * contacts always start unselected.
     */
    fun entityToModel(contactsItem: ContactsItem) = ContactsItemModel(
        id = contactsItem.id,
        hInd = contactsItem.hInd,
        msisdn = contactsItem.msisdn,
        displayName = contactsItem.displayName,
        isChatBot = contactsItem.isChatBot,
        firstName = contactsItem.firstName,
        lastName = contactsItem.lastName,
        backendAvatarId = contactsItem.backendAvatarId,
        actualAvatarUri = contactsItem.actualAvatarUri,
        isTorronorUser = contactsItem.isTorronorUser,
        isBlackListed = contactsItem.isBlackListed,
        acpContactId = contactsItem.acpContactId,
        acpVersion = contactsItem.acpVersion,
        acpLastUpdateTs = contactsItem.acpLastUpdateTs,
        acpLookupKey = contactsItem.acpLookupKey,
        acpPhotoUri = contactsItem.acpPhotoUri,
        acpPhotoThumbUri = contactsItem.acpPhotoThumbUri
    )

    /**
     * Reverses entityToModel field for field; any selection state held in the model is lost here.
     */
    fun modelToEntity(contactsItemModel: ContactsItemModel) = ContactsItem(
        id = contactsItemModel.id,
        hInd = contactsItemModel.hInd,
        msisdn = contactsItemModel.msisdn,
        displayName = contactsItemModel.displayName,
        isChatBot = contactsItemModel.isChatBot,
        firstName = contactsItemModel.firstName,
        lastName = contactsItemModel.lastName,
        backendAvatarId = contactsItemModel.backendAvatarId,
        actualAvatarUri = contactsItemModel.actualAvatarUri,
        isTorronorUser = contactsItemModel.isTorronorUser,
        isBlackListed = contactsItemModel.isBlackListed,
        acpContactId = contactsItemModel.acpContactId,
        acpVersion = contactsItemModel.acpVersion,
        acpLastUpdateTs = contactsItemModel.acpLastUpdateTs,
        acpLookupKey = contactsItemModel.acpLookupKey,
        acpPhotoUri = contactsItemModel.acpPhotoUri,
        acpPhotoThumbUri = contactsItemModel.acpPhotoThumbUri
    )

}
