/*
 * Turns background file names into full image URLs by joining an injected base URL, a drawable
 * folder chosen by screen density, and each name.
 */
package ru.mivitra.chatbackgroundselector.data

import android.content.Context
import io.reactivex.Single
import org.koin.standalone.KoinComponent
import org.koin.standalone.inject
import ru.mivitra.chatbackgroundselector.domain.provider.ChatBackgroundsProvider

class LifeChatBackgroundsDataSource(context: Context) : ChatBackgroundsProvider, KoinComponent {

    /**
     * Computed once at construction, so every later call uses the density of the context passed in
     * here.
     */
    private val currentMetrics = getMetricsString(context)

    override fun getChatBackgrounds(nameList: List<String>): Single<List<String>>  {
        val baseUrl  by inject<String>( name = "chatBackgroundBaseUrl" )
        // For example, density 2.0 and name a.png give baseUrl + "drawable-xhdpi/a.png"; no
        // separator is inserted between baseUrl and the folder.
        return Single.just(nameList.map { baseUrl + currentMetrics + "/" + it })
    }

    companion object {

        // Picks the drawable folder matching the screen density; unknown densities use xxhdpi
        private fun getMetricsString(context: Context): String {
            // Only exact densities match, so a value such as 2.625 falls to the else branch.
            return when (context.resources.displayMetrics.density.toDouble()) {
                1.0 -> "drawable-mdpi"
                1.5 -> "drawable-hdpi"
                2.0 -> "drawable-xhdpi"
                3.0 -> "drawable-xxhdpi"
                4.0 -> "drawable-xxxhdpi"
                else -> "drawable-xxhdpi"
            }
        }

    }

}
