package ru.mivitra.contactprofile.presentation.navigation

import ru.mivitra.contactprofile.presentation.navigation.listener.AvatarSelectorListener
import ru.mivitra.contactprofile.presentation.navigation.listener.ContactSelectorListener

/**
 * Group profile navigation. The selection screens do not return a value; they deliver their result
 * later through the listener passed in.
 */
interface GroupProfileNavigator {

    /**
     *  Открывает окно выбора аватарки из галереи
     */
    fun openSelectAvatarScreen(listener: AvatarSelectorListener)

    /**
     *  Открывает окно выбора пользователей(-ля) PDM для добавления в группу
     */
    fun openSelectContactsScreen(listener: ContactSelectorListener)

    /**
     *  Удаляет группу с сервера PDM и покидает её
     */
    fun doDeleteGroupAndLeft()
}
