package ru.torronor.torronor.megafon.service.bima.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.FragmentWebViewUploadPhotoBimaBinding

/**
 * Фрагмент для загрузки фотографий автомобиля через веб-интерфейс в Bima.
 * 
 * Отображает WebView с веб-формой для загрузки фотографий автомобиля.
 * 
 * Функциональность:
 * - Отображение веб-формы для загрузки фотографий
 * - Загрузка URL из аргументов навигации
 * - Обработка навигации назад
 */
class WebViewUploadPhotoBimaFragment : Fragment() {
    
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentWebViewUploadPhotoBimaBinding? = null
    /**
     * Throws NullPointerException if read outside that window, e.g. from a callback after the view
     * is destroyed.
     */
    private val binding get() = _binding!!
    
    /**
     * Создает и настраивает представление фрагмента.
     * 
     * @param inflater объект для раздувания макета
     * @param container родительский контейнер
     * @param savedInstanceState сохраненное состояние фрагмента
     * @return корневое представление фрагмента
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentWebViewUploadPhotoBimaBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    /**
     * Вызывается после создания представления фрагмента.
     * 
     * Настраивает пользовательский интерфейс и слушателей событий.
     * 
     * @param view созданное представление фрагмента
     * @param savedInstanceState сохраненное состояние фрагмента
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both calls read binding, so they must run here and not before onCreateView.
        setupUI()
        setupListener()
    }
    
    /**
     * Вызывается при уничтожении представления фрагмента.
     * 
     * Очищает привязку к представлению.
     */
    override fun onDestroyView() {
        // Dropping the binding releases the view tree while the fragment instance may live on in
        // the back stack.
        super.onDestroyView()
        _binding = null
    }

    /**
     * Настраивает пользовательский интерфейс.
     * 
     * Устанавливает заголовок и загружает веб-форму для загрузки фотографий автомобиля.
     */
    private fun setupUI() {
        // Устанавливаем заголовок
        binding.included.title.text = getString(R.string.upload_photo_car_keyword)

        // Получаем URL для загрузки фотографий из аргументов
        val args = WebViewUploadPhotoBimaFragmentArgs.fromBundle(requireArguments())
        // requireArguments throws IllegalStateException if the fragment was opened without
        // arguments.
        val uploadPageUrl = args.webUrl

        // Настраиваем WebView
        val webSettings: WebSettings = binding.webView.settings
        // Scripts on the loaded page run only while this setting is on.
        webSettings.javaScriptEnabled = true
        
        // Загружаем веб-форму
        binding.webView.loadUrl(uploadPageUrl)
    }

    /**
     * Настраивает слушатели событий.
     * 
     * Обрабатывает нажатие кнопки назад.
     */
    private fun setupListener() {
        // Обработчик нажатия кнопки назад
        binding.included.backButton.setOnClickListener {
            // Returns to the previous destination, and does nothing if the back stack has nothing
            // to pop.
            findNavController().popBackStack()
        }
    }
}
