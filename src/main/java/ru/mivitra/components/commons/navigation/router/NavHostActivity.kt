package ru.mivitra.components.commons.navigation.router

import androidx.fragment.app.FragmentManager

/**
 * fragmentManager - фрагмент менеджер, который отвечает за создание транзакций по переходу между фрагментами.
 * containerViewId - id контейнера хоста, в котором реализуется роутер.
 */
interface NavHostActivity {
    /**
     * Router replaces this container's content in showFragment.
     */
    val containerViewId: Int
    /**
     * When null, Router.showFragment does nothing and Router.goBack finishes the activity.
     */
    val fragmentManager: FragmentManager?
}
