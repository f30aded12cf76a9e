/*
 * Drives a first-run screen where the user picks a language and then, if onboarding items exist,
 * pages through them in a ViewPager. Each resume shows the language buttons for the interactor's
 * supported languages. A tap stores the locale and then either finishes through the activity's
 * navigator or installs the pager adapter. The next button, the back key and page selection all
 * compare the pager's current item with the cached last index, and handleNewPageSelected restyles
 * the next button for each page.
 */
package ru.mivitra.torronor.languageselector.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import org.koin.android.ext.android.inject

import ru.mivitra.torronor.languageselector.R
import ru.mivitra.torronor.languageselector.databinding.FragmentLanguageSelectorBinding
import ru.mivitra.torronor.languageselector.di.OnboardingResourcesProvider
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor
import ru.mivitra.torronor.languageselector.navigation.LanguageSelectorNavigator
import ru.mivitra.torronor.languageselector.ui.adapter.OnboardingPagerAdapter
import ru.mivitra.shared.android.utils.setOnClick

class LanguageSelectorFragment : Fragment(), BackPressedHandler {

    /**
     * Holds the view binding from onCreateView until onDestroyView; reading binding outside that
     * window throws on the non-null assertion.
     */
    private var _binding: FragmentLanguageSelectorBinding? = null
    private val binding: FragmentLanguageSelectorBinding
        get() = _binding!!

    private lateinit var adapter: OnboardingPagerAdapter

    private val languageInteractor: LanguageSelectorInteractor by inject()
    /**
     * Queried once on first use, so the button order stays the same for the fragment's lifetime.
     */
    private val supportedLanguages by lazy { languageInteractor.getSupportedLanguages() }

    /**
     * The host activity must implement LanguageSelectorNavigator, or this cast throws on first
     * use.
     */
    private val navigator: LanguageSelectorNavigator by lazy { activity as LanguageSelectorNavigator }
    /**
     * Cached on first read, so it must first be read after the adapter is set; reading it earlier
     * would fix it at 0. initViewPager sets the adapter before handleNewPageSelected reads it.
     */
    private val lastPage by lazy { getItemLastPage() }

    private val resourceProvider by inject<OnboardingResourcesProvider>()

    /**
     * Returns false, letting the activity handle back, on the first pager page and also on the
     * language page, where the pager has no adapter yet and currentItem is 0.
     */
    override fun onBackPressed(): Boolean {
        if (isFirstPage()) {
            return false
        }
        showPrevPage()
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLanguageSelectorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Runs on every resume, so returning to the fragment always shows the language page with the
     * next button hidden, whatever page was shown before.
     */
    override fun onResume() {
        super.onResume()
        showLanguageButtons()
        showSelectLanguagePage()
        hideNextButton()
        binding.lifeLogo2.setImageResource(resourceProvider.logo)
        binding.lifeLogo2.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.GONE

        initLangButtons()
        initListeners()
    }

    /**
     * Languages with no matching button are skipped, and the tab layout is made visible as soon as
     * one button is found.
     */
    private fun initLangButtons() {
        val buttonList = mutableListOf<View>()
        supportedLanguages.forEach {
            getButtonView(it)?.let { button ->
                binding.tabLayout.visibility = View.VISIBLE
                button.setOnClick {
                    onLanguageSelected(it)
                }
                buttonList.add(button)
            }
        }

        // Rebuilds the container so it holds only the supported languages' buttons, in the order
        // the interactor returned them.
        binding.langButtonContainer.removeAllViews()
        buttonList.forEach {
            binding.langButtonContainer.addView(it.apply {
                visibility = View.VISIBLE
            })
        }
    }

    private fun getButtonView(language: LanguageSelectorInteractor.Language): View? {
        return when (language) {
            LanguageSelectorInteractor.Language.ENGLISH -> binding.enLangButton
            LanguageSelectorInteractor.Language.RUSSIAN -> binding.ruLangButton
            LanguageSelectorInteractor.Language.TURKMEN -> binding.tkLangButton
            LanguageSelectorInteractor.Language.TAJIK -> binding.tgLangButton
            LanguageSelectorInteractor.Language.KAZAKHSTAN -> binding.kzLangButton
            LanguageSelectorInteractor.Language.KYRGYZSTAN -> binding.kgLangButton
            else -> null
        }
    }

    private fun initListeners() {
        binding.nextButton.setOnClickListener {
            showNextPage()
        }
    }

    /**
     * The locale is stored only while the fragment is attached to a context; navigation goes ahead
     * either way.
     */
    private fun onLanguageSelected(lang: LanguageSelectorInteractor.Language) {
        context?.let { languageInteractor.onLangSelected(it, lang.locale) }
        // With no onboarding items there is nothing to page through, so onboarding ends right
        // after the language is chosen.
        if (resourceProvider.itemsList.isEmpty()) {
            navigator.onboardingComplete()
        } else {
            initViewPager()
            showFirstPage()
        }
    }

    private fun initViewPager() {
        adapter = OnboardingPagerAdapter(resourceProvider)
        binding.viewPager.adapter = adapter
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
        binding.viewPager.offscreenPageLimit = 1

        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // Called directly because showFirstPage may not fire onPageSelected when the pager is
        // already on item 0, so the first page would otherwise not be styled.
        handleNewPageSelected()
    }

    private fun showFirstPage() {
        binding.viewPager.setCurrentItem(0, true)
    }

    /**
     * With 3 items lastPage is 2: on item 1 this moves to item 2, and on item 2 it completes
     * onboarding.
     */
    private fun showNextPage() {
        if (hasRightPage()) {
            binding.viewPager.setCurrentItem(getIemRightPage(), true)
        } else {
            navigator.onboardingComplete()
        }
    }

    /**
     * On item 0 nothing happens, though onBackPressed already returns false there before calling
     * this.
     */
    private fun showPrevPage() {
        if (hasLeftPage()) {
            binding.viewPager.setCurrentItem(getIemLeftPage(), true)
        }
    }

    private fun isFirstPage(): Boolean {
        return binding.viewPager.currentItem == 0
    }

    private fun isLastPage(): Boolean {
        return binding.viewPager.currentItem == lastPage
    }

    private fun hasLeftPage(): Boolean {
        return binding.viewPager.currentItem > 0
    }

    private fun hasRightPage(): Boolean {
        return binding.viewPager.currentItem < lastPage
    }

    private fun getIemLeftPage(): Int {
        return binding.viewPager.currentItem - 1
    }

    private fun getIemRightPage(): Int {
        return binding.viewPager.currentItem + 1
    }

    /**
     * Without an adapter the last index is 0, so isLastPage is true and hasRightPage is false.
     */
    private fun getItemLastPage(): Int {
        return if (binding.viewPager.adapter == null) 0
        else binding.viewPager.adapter!!.count - 1
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept while the fragment
        // instance lives on.
        _binding = null
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            handleNewPageSelected()
        }

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }
    }

    /**
     * Both branches hide the language buttons. The last page gets the daisyBush colour and the
     * login label, and every other page gets gray with the next label.
     */
    private fun handleNewPageSelected() {
        if (isLastPage()) {
            hideLanguageButtons()
            showSliderPage()
            showNextButton(R.color.daisyBush, R.string.text_label_onboarding_login)
        } else {
            hideLanguageButtons()
            showSliderPage()
            showNextButton(R.color.gray, R.string.text_label_onboarding_next)
        }
    }

    private fun showSelectLanguagePage() {
        placeViewPagerAboveView(R.id.langButtonContainer)
        binding.background.setImageResource(resourceProvider.languageSelectorBackground)
        binding.background.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.primary))
    }

    private fun showSliderPage() {
    }

    private fun placeViewPagerAboveView(resId: Int) {
        val lp = binding.viewPager.layoutParams as RelativeLayout.LayoutParams
    }

    private fun hideNextButton() {
        binding.nextButton.visibility = View.GONE
    }

    private fun showNextButton(
        @ColorRes resColor: Int,
        @StringRes resString: Int
    ) {
        binding.nextButton.setBackgroundColor(ContextCompat.getColor(requireContext(), resColor))
        binding.nextButton.setText(resString)
        binding.nextButton.visibility = View.VISIBLE
    }

    private fun hideLanguageButtons() {
        binding.langButtonContainer.visibility = View.GONE
    }

    private fun showLanguageButtons() {
        binding.langButtonContainer.visibility = View.VISIBLE
    }
}
