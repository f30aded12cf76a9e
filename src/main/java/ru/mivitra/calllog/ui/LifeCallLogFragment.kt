/*
 * Hosts the call log screen by supplying its view binding and turning UI events into CallLogIntent
 * values sent to callLogIntentPublisher. The binding lives from onCreateView until onDestroyView.
 * On start the dialer button is wired up. On resume a dialer hint is scheduled and the search is
 * reset, then fed from the activity-scoped SearchInputViewModel. Filter chips supply tab intents.
 */
package ru.mivitra.calllog.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.android.ext.android.inject
import ru.mivitra.calllog.life.R
import ru.mivitra.calllog.life.databinding.FragmentCallLogBinding
import ru.mivitra.calllog.navigation.CallLogNavigator
import ru.mivitra.calllog.presentation.CallLogIntent
import ru.mivitra.calllog.presentation.Tabs
import ru.mivitra.calllog.ui.taphints.DialerTapHints
import ru.mivitra.torronor.lib.android.view.model.SearchInputViewModel
import timber.log.Timber

class LifeCallLogFragment : CallLogFragment() {
	private val tapHints: DialerTapHints by inject()
	private val searchInputViewModel: SearchInputViewModel by activityViewModels()

	private var _binding: FragmentCallLogBinding? = null
	/**
	 * Throws if read before onCreateView or after onDestroyView, which is why the delayed hint
	 * action reads _binding instead.
	 */
	private val binding get() = _binding!!

	companion object {
		@JvmStatic
		fun newInstance(): Fragment = LifeCallLogFragment()
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		_binding = FragmentCallLogBinding.inflate(inflater, container, false)
		return binding.root
	}

	override fun onStart() {
		super.onStart()
		bind()
		// The host activity must implement CallLogNavigator, or the cast throws ClassCastException
		// on tap.
		binding.fabItemDialer.setOnClickListener {
			(activity as CallLogNavigator).dialerSelected()
		}
	}

	override fun onResume() {
		super.onResume()
		// The hint plays 500 ms after resume, and only if the dialer button is still visible then.
		binding.fabItemDialer.postDelayed({
			// The view may already be destroyed when the delayed action runs
			_binding?.fabItemDialer?.takeIf { it.isVisible }?.let {
				tapHints.play(
					requireActivity(),
					it,
					R.string.dialer_tap_target_title,
					R.string.dialer_tap_target_explain
				)
			}
		}, 500L)
		// An empty query is sent first to clear any earlier filter. After that each observed query
		// is forwarded, with null sent as an empty string.
		callLogIntentPublisher.onNext(CallLogIntent.Search(""))
		searchInputViewModel.observe(viewLifecycleOwner, Observer<String> { query ->
			callLogIntentPublisher.onNext(
				CallLogIntent.Search(
					query.orEmpty()
				)
			)
		})
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val handled: Boolean
		when {
			item.itemId == R.id.show_dialer -> {
				(activity as CallLogNavigator).dialerSelected()
				handled = true
			}
			else -> handled = super.onOptionsItemSelected(item)
		}

		return handled
	}

	override fun attachAdapter() {
		// A vertical, non-reversed list with CallLogItemDecoration is set up before the base class
		// adapter is attached.
		binding.calls.layoutManager =
			LinearLayoutManager(context, RecyclerView.VERTICAL, false)
		binding.calls.addItemDecoration(CallLogItemDecoration(requireContext()))
		binding.calls.adapter = adapter
	}

	override fun setupTabs() {
		binding.callFilterChips.setOnCheckedChangeListener { _, checkedId ->
			Timber.tag("CHIP").d("selected chip $checkedId")
			handleChipChanged(checkedId)
		}
	}

	override fun showProgress(shown: Boolean) {
		binding.progress.isVisible = shown
	}

	override fun showCalls(shown: Boolean) {
		binding.calls.isVisible = shown
	}

	private fun handleChipChanged(@IdRes checkedId: Int) {
		// Only the all and missed chips map to a tab, so any other id sends no intent.
		val tab: Tabs? = when (checkedId) {
			R.id.chip_all -> Tabs.ALL
			R.id.chip_missed -> Tabs.MISSED
			else -> null
		}

		tab?.let {
			callLogIntentPublisher.onNext(CallLogIntent.SelectTabIntent(it))
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Any binding read after this point throws.
		_binding = null
	}
}
