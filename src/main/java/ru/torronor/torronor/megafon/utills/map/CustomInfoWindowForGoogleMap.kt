/*
 * Shows marker info on a Google map in a custom layout filled with the marker's title and snippet.
 * One view is inflated at construction and refilled for every marker shown, so the context must be
 * an Activity or the cast fails. Because getInfoWindow returns a non-null view, the map uses it as
 * the whole window and does not fall back to getInfoContents.
 */
package ru.torronor.torronor.megafon.utills.map

import android.app.Activity
import android.content.Context
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.CustomInfoWindodsForGoogleMapsBinding

class CustomInfoWindowForGoogleMap(context: Context) : GoogleMap.InfoWindowAdapter {
    var mContext = context
    var mWindow: View? = (context as Activity).layoutInflater.inflate(R.layout.custom_info_windods_for_google_maps, null)

    private fun rendowWindowText(marker: Marker, view: View){
        val binding = CustomInfoWindodsForGoogleMapsBinding.bind(view)
        binding.title.text = marker.title
        binding.snippet.text = marker.snippet
    }

    override fun getInfoContents(marker: Marker): View? {
        rendowWindowText(marker, mWindow!!)
        return mWindow!!
    }

    override fun getInfoWindow(marker: Marker): View? {
        rendowWindowText(marker, mWindow!!)
        return mWindow
    }
}
