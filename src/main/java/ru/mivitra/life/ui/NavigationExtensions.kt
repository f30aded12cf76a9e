package ru.mivitra.life.ui

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * One navigation host per graph of [navGraphIds] in [containerId], each kept with its own back
 * stack; the bottom item whose id is a graph's id shows that graph's host. [onAfterItemChanged]
 * hears the previous and the new item after each change. The hosts are found again by tag when the
 * view is made anew. [intent] is handed to the selected host's controller, which follows a deep
 * link it carries.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    onAfterItemChanged: (prevItemId: Int, selectedItemId: Int) -> Unit
): LiveData<NavController> {
    val selectedNavController = MutableLiveData<NavController>()
    val hostTags = mutableMapOf<Int, String>()

    navGraphIds.forEachIndexed { index, navGraphId ->
        val tag = "bottomNavigation#$index"
        val host = fragmentManager.findFragmentByTag(tag) as NavHostFragment?
            ?: NavHostFragment.create(navGraphId).also {
                fragmentManager.beginTransaction().add(containerId, it, tag).commitNow()
            }
        val graphId = host.navController.graph.id
        hostTags[graphId] = tag
        if (graphId == selectedItemId) {
            selectedNavController.value = host.navController
            fragmentManager.beginTransaction().attach(host).setPrimaryNavigationFragment(host).commitNow()
        } else {
            fragmentManager.beginTransaction().detach(host).commitNow()
        }
    }

    setOnItemSelectedListener { item ->
        val prevItemId = selectedItemId
        val newTag = hostTags[item.itemId] ?: return@setOnItemSelectedListener false
        val transaction = fragmentManager.beginTransaction()
        hostTags.values.filter { it != newTag }.forEach { tag ->
            fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
        }
        val selected = fragmentManager.findFragmentByTag(newTag) as NavHostFragment
        transaction.attach(selected).setPrimaryNavigationFragment(selected).setReorderingAllowed(true).commit()
        selectedNavController.value = selected.navController
        post { onAfterItemChanged(prevItemId, item.itemId) }
        true
    }

    // A second tap on the shown item goes back to its graph's first screen.
    setOnItemReselectedListener { item ->
        val host = hostTags[item.itemId]?.let { fragmentManager.findFragmentByTag(it) } as NavHostFragment?
        host?.navController?.let { it.popBackStack(it.graph.startDestinationId, false) }
    }

    selectedNavController.value?.handleDeepLink(intent)
    return selectedNavController
}
