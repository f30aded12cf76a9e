/*
 * Screen with a back button, an action button and a list backed by ForwardingListAdapter. onCreate
 * inflates the binding, creates a coroutine scope on Dispatchers.IO, then wires the listeners and
 * the list. onDestroy cancels that scope. The action button routes to linkForwarding.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.forwarding

import android.os.Bundle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

import ru.torronor.torronor.megafon.databinding.ActivityForwardingBinding
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import ru.torronor.torronor.megafon.personal_cab.presentation.ui.adapters.forwarding.ForwardingListAdapter

class ForwardingActivity : BaseActivity() {
    private var _binding: ActivityForwardingBinding? = null
    /**
     * Fails with a named RuntimeException instead of a bare NullPointerException when used before
     * onCreate.
     */
    private val binding: ActivityForwardingBinding
        get() = _binding ?: throw RuntimeException("ActivityForwardingBinding is null")

    /**
     * Cancelled in onDestroy, so coroutines started in it stop with the activity.
     */
    private lateinit var scope: CoroutineScope

    private val adapter = ForwardingListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityForwardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        scope = CoroutineScope(Dispatchers.IO)
        // Both setup calls read binding, so they must run after _binding is assigned above.
        setupListeners()
        setupList()
    }

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }
        binding.button.setOnClickListener {
            linkForwarding()
        }
    }

    private fun setupList() {
        binding.list.adapter = adapter
        // Tells RecyclerView that adapter updates never change the list's own size, so it can skip
        // relayout of the list itself.
        binding.list.setHasFixedSize(true)
    }

    private fun linkForwarding() {
    }

}
