/*
 * Supplies onboarding pages to a ViewPager from the provider's item list. instantiateItem inflates
 * a fresh layout, adds it to the container and returns the root view itself as the page key.
 * isViewFromObject matches that key by equality, and destroyItem removes it. The first page also
 * shows the provider's logo, while every other page gets the clearWhite background.
 */
package ru.mivitra.torronor.languageselector.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import ru.mivitra.torronor.languageselector.R
import ru.mivitra.torronor.languageselector.databinding.LayoutOnboardingItemBinding
import ru.mivitra.torronor.languageselector.di.OnboardingResourcesProvider

import timber.log.Timber

class OnboardingPagerAdapter(private val resourceProvider: OnboardingResourcesProvider) : PagerAdapter() {
    /**
     * Holds only the most recently inflated page binding, which bindView reads right after
     * inflation. After onDestroyBinding clears it, reading binding throws.
     */
    private var _binding: LayoutOnboardingItemBinding? = null
    private val binding get() = _binding!!

    private val items = resourceProvider.itemsList

    override fun isViewFromObject(view: View, item: Any): Boolean {
        return item == view
    }

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        _binding = LayoutOnboardingItemBinding.inflate(LayoutInflater.from(container.context), container, false)
        val view: View = binding.root
        Timber.tag("OnboardingPagerAdapter").d("instantiateItem pos=$position")
        container.addView(view)
        bindView(view, position)
        return binding.root
    }

    override fun destroyItem(container: ViewGroup, position: Int, itemView: Any) {
        container.removeView(itemView as View)
    }

    private fun bindView(itemView: View, position: Int) {
        val item = items.get(position)
        Timber.tag("OnboardingPagerAdapter").d("bindView pos=$position")
        binding.pageLogo.setImageResource(item.logoImageDrawable)
        // Because of this branch, layouts differ by index, so the same view is never rebound to
        // another position here.
        if (position == 0) {
            binding.lifeLogo.setImageResource(resourceProvider.logo)
            binding.lifeLogo.visibility = View.VISIBLE
        } else {
            binding.pageContainer.setBackgroundColor(itemView.context.resources.getColor(R.color.clearWhite))
        }
    }

    fun onDestroyBinding() {
        _binding = null
    }

}
