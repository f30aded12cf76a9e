package ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.new_abonent

import android.os.Bundle

import androidx.lifecycle.ViewModelProvider

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityNewAbonentBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.new_abonent.NewAbonentViewModel

/**
 * Активность для подключения нового абонента
 *
 * @property _binding Объект привязки для взаимодействия с макетом
 * @property binding Геттер для получения привязки
 * @property newAbonentViewModel ViewModel для активности подключения нового абонента
 */
class NewAbonentActivity : BaseActivity() {

    private var _binding: ActivityNewAbonentBinding? = null
    /**
     * Non-null only between onCreate and onDestroy; any other access throws.
     */
    private val binding get() = _binding!!

    private lateinit var newAbonentViewModel: NewAbonentViewModel

    /**
     * Создание активности
     *
     * @param savedInstanceState Сохраненное состояние активности
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Life)
        _binding = ActivityNewAbonentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Scoped to this activity, so the same NewAbonentViewModel instance is returned after a
        // configuration change and its state survives rotation.
        newAbonentViewModel = ViewModelProvider(this).get(NewAbonentViewModel::class.java)
    }

    /**
     * Уничтожение активности
     */
    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
