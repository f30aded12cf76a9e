package ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.region_and_offices

import android.content.Context
import android.content.Intent
import android.os.Bundle

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityRegionAndOfficesBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity

/**
 * Активность для работы с регионом и офисами
 *
 * @property companion Компаньон, предоставляющий метод для создания Intent
 * @property binding Объект привязки для взаимодействия с макетом
 */
class RegionAndOfficesActivity : BaseActivity() {
    /**
     * newIntent adds no extras, and onCreate reads none.
     */
    companion object {
        /**
         * Создает Intent для запуска активности RegionAndOfficesActivity
         *
         * @param context Контекст для создания Intent
         * @return Созданное Intent
         */
        fun newIntent(context: Context) = Intent(context, RegionAndOfficesActivity::class.java)
    }

    /**
     * lateinit: reading it before onCreate throws UninitializedPropertyAccessException. Unlike the
     * nullable pattern, it is never cleared in onDestroy.
     */
    private lateinit var binding: ActivityRegionAndOfficesBinding

    /**
     * Создание активности
     *
     * @param savedInstanceState Сохраненное состояние активности
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Life)
        binding = ActivityRegionAndOfficesBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }
}
