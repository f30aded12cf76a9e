/*
 * Shows a list of offices received as an array of MapPoint in the launching intent, and opens a
 * map centred on whichever office the user taps. onCreate fills the adapter from the extra before
 * wiring the UI and listeners. A tap builds a one-point array and starts either the Google or the
 * Huawei map screen, checking Google first. The view binding lives from onCreate to onDestroy.
 */
package ru.torronor.torronor.megafon.wallet.presentation.ui.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityListOfficeForOrzuBinding
import ru.torronor.torronor.megafon.service.orzu.adapter.OfficeOrzuAdapter
import ru.torronor.torronor.megafon.utills.map.HmsGmsUtil
import ru.torronor.torronor.megafon.utills.map.MapActivity
import ru.torronor.torronor.megafon.utills.map.MapHuaweiActivity
import ru.torronor.torronor.megafon.utills.map.MapPoint

class ListOfficeForOrzuActivity : AppCompatActivity() {

    /**
     * Cleared in onDestroy, so the non-null getter below throws if used before inflation or after
     * destruction.
     */
    private var _binding: ActivityListOfficeForOrzuBinding? = null
    private val binding: ActivityListOfficeForOrzuBinding
        get() = _binding!!

    private val officeOrzuAdapter = OfficeOrzuAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Life)
        _binding = ActivityListOfficeForOrzuBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra leaves the list empty; each element is cast to MapPoint, so any other
        // Parcelable type throws ClassCastException.
        intent.getParcelableArrayExtra(MAP_POINTS_EXTRA)?.let { parcelable ->
            officeOrzuAdapter.submitList(parcelable.map { it as MapPoint })
        }
        setupUi()
        setupListeners()
    }

    private fun setupUi() {
        binding.includedToolbar.title.text = getString(R.string.offices_keyword)
        binding.rvAllOffice.adapter = officeOrzuAdapter
        binding.rvAllOffice.setHasFixedSize(true)
    }

    private fun setupListeners() {
        binding.includedToolbar.backButton.setOnClickListener {
            finish()
        }
        // Copies the tapped office's fields into a single-element array, so the map screen gets
        // just that one point; if neither service is available the tap does nothing.
        officeOrzuAdapter.onItemClick = { office ->
            val mapPoints = arrayOf(
                MapPoint(
                    office.latitude,
                    office.longitude,
                    office.address,
                    office.dayOff,
                    office.workTime,
                    office.isHumo
                )
            )
            if (HmsGmsUtil.isGmsAvailable(this)) {
                startActivity(MapActivity.newIntent(this, mapPoints, false))
            } else if (HmsGmsUtil.isHmsAvailable(this)) {
                startActivity(MapHuaweiActivity.newIntent(this, mapPoints, false))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        private const val MAP_POINTS_EXTRA = "map_points_extra"

        fun newIntent(
            context: Context,
            mapPoints: Array<MapPoint>
        ): Intent {
            val intent = Intent(context, ListOfficeForOrzuActivity::class.java)
            // Stored as a Parcelable array, which is the form onCreate reads back with
            // getParcelableArrayExtra.
            intent.putExtra(MAP_POINTS_EXTRA, mapPoints)
            return intent
        }
    }
}
