package ru.torronor.torronor.megafon.service

import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import ru.torronor.torronor.megafon.R

/** Event tickets' screens over the backends' stand-in: browsing by collection, category and search. */
@RunWith(RobolectricTestRunner::class)
// a tall screen: the lists lay out every row
@Config(qualifiers = "w411dp-h2000dp")
@LooperMode(LooperMode.Mode.PAUSED)
class EchiptaScreensTest {

    @Test
    fun aCollectionACategoryAndTheSearchLeadToEvents() {
        val shown = serviceGraph(R.xml.echipta_nav_graph, "+992900000621")
        val screen = shown.first
        screen.await("the collection") { screen.find("Pick of the week") != null }
        screen.step("click:Pick of the week")
        shown.at(R.id.echiptaEventDetailFragment)
        screen.await("the event") { (screen.find("title") as? TextView)?.text == "Summer Jazz Night" }
        screen.step("back")
        screen.await("the categories") { screen.find("Cinema") != null }
        screen.step("click:Cinema")
        screen.await("the cinema's events") { screen.find("all_event") != null }
        screen.step("click:all_event")
        shown.at(R.id.echiptaListCategoryFragment)
        screen.await("all of them") { screen.find("Night Harbour") != null }
        screen.step("click:Little Fox")
        shown.at(R.id.echiptaEventDetailFragment)
        screen.step("back")
        screen.step("back")
        screen.step("click:search_button")
        screen.step("type:text_search=fox")
        screen.await("the match") { screen.find("Little Fox") != null && screen.find("The Long Flight") == null }
    }
}
