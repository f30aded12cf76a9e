/*
 * Shows one image full screen. onCreate inflates the binding, reads the "fullImageUrl" extra and
 * passes it to Glide, which shows a progress placeholder until the image lands in imageFullScreen.
 * The back button finishes the activity. The binding sits in a nullable field that onDestroy
 * clears.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.consultant_message

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityFullScreenImageConsultantBinding

class FullScreenImageConsultantActivity : AppCompatActivity() {

    private var _binding: ActivityFullScreenImageConsultantBinding? = null
    /**
     * Throws NullPointerException if read before onCreate assigns _binding or after onDestroy
     * nulls it.
     */
    private val binding: ActivityFullScreenImageConsultantBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityFullScreenImageConsultantBinding.inflate(layoutInflater)
        setTheme(R.style.Theme_Life)
        setContentView(binding.root)
        binding.backButton.setOnClickListener {
            finish()
        }
        // Получаем URL изображения из Intent
        val fullImageUrl = intent.getStringExtra("fullImageUrl")

        // Загружаем изображение
        fullImageUrl?.let {
            // Runs only when the extra is present, so a missing URL leaves the view empty.
            // Glide.with(this) ties the request to this activity's lifecycle.
            Glide.with(this)
                .load(it)
                .placeholder(R.drawable.progress_bar)
                .into(binding.imageFullScreen)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
