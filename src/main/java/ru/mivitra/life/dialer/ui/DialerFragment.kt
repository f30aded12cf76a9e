/*
 * Hosts the dialer screen, which has a number field fed by an on-screen dialpad, a contact list
 * and a call bar, all wired to a view model in an MVI loop. Each text change is pushed as an
 * intent through a subject that the view model consumes. The states it emits come back on the main
 * thread to render, which toggles the call bar, shows a toast on failure and refreshes the list.
 * Views are set up and the stream subscribed in onStart, and the subscription is cleared in
 * onStop. Choosing a number opens a dialog of call types whose actions go to the host activity as
 * a navigator.
 */
package ru.mivitra.life.dialer.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.KeyEvent.KEYCODE_DEL
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import kotlin.math.abs

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.mivitra.life.dialer.R
import ru.mivitra.life.dialer.common.MviView
import ru.mivitra.life.dialer.databinding.FragmentDialerBinding
import ru.mivitra.life.dialer.di.DialerComponent
import ru.mivitra.life.dialer.navigation.DialerNavigator
import ru.mivitra.life.dialer.presentation.DialIntent
import ru.mivitra.life.dialer.presentation.DialerContact
import ru.mivitra.life.dialer.presentation.DialerViewModel
import ru.mivitra.life.dialer.presentation.DialerViewState
import ru.mivitra.life.dialer.ui.adapter.DialerContactAdapter
import ru.mivitra.life.dialer.ui.widget.DialerCallBar
import ru.mivitra.life.dialer.ui.widget.Dialpad
import ru.mivitra.torronor.shared.android.view.dialog.GsmStubDialog
import ru.mivitra.torronor.shared.android.view.utils.ListDialog

class DialerFragment : Fragment(), MviView<DialIntent, DialerViewState> {
    companion object {
        @JvmStatic
        fun newInstance(): Fragment = DialerFragment()
    }

    private val viewModel: DialerViewModel by viewModel()
    private val config: DialerComponent.Config by inject()

    /**
     * Source of all UI intents. A PublishSubject keeps no history, so only intents emitted after
     * the view model subscribes reach it.
     */
    private val _intents: PublishSubject<DialIntent> = PublishSubject.create()
    override fun intents(): Observable<DialIntent> = _intents

    private var _binding: FragmentDialerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because the backing field is null.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so one adapter is built per fragment instance and reused across view recreations. It
     * is given showCallDialog as its callback, so it opens the same call dialog as the call bar.
     */
    private val adapter by lazy { DialerContactAdapter(::showCallDialog) }

    private val disposables = CompositeDisposable()

    override fun render(state: DialerViewState) {
        // Applied for every state, so Idle and Failure always leave the call bar disabled.
        binding.callBar.isEnabled = state.callEnabled

        when (state) {
            is DialerViewState.Failure -> {
                renderError()
            }
            else -> Unit
        }

        // Data is rendered for every state, including Failure, whose list defaults to empty.
        renderData(state.data)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setupViews()
        bind()
        // The fab starts hidden. Tapping it brings the dialpad back and hides the fab again, the
        // reverse of what the scroll listener does.
        binding.fabItemDialer.visibility = View.GONE
        binding.fabItemDialer.setOnClickListener {
            binding.dialpadBlock.visibility = View.VISIBLE
            binding.fabItemDialer.visibility = View.GONE
        }
    }

    override fun onStop() {
        super.onStop()
        // Uses clear rather than dispose so the container stays usable when the next onStart
        // subscribes again; nothing renders while stopped.
        disposables.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    private fun setupViews() {
        binding.input.apply {
            // Suppresses the system keyboard so digits come only from the dialpad, while the field
            // stays selectable for cursor placement.
            showSoftInputOnFocus = false
            setTextIsSelectable(true)
        }
        binding.dialpad.listener = object : Dialpad.OnDialKeyListener {
            override fun onDialKeyPressed(keyCode: Int) {
                // Feeds the key as a down event so the field inserts the digit at the cursor as if
                // it were typed.
                binding.input.onKeyDown(keyCode, keyCode.toKeyEvent())
            }
        }
        binding.input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.run {
                    // Sends the whole current text, not the change, so the view model always sees
                    // the full number.
                    _intents.onNext(DialIntent.EditInputIntent(s.toString()))
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        })
        binding.contacts.apply {
            layoutManager = LinearLayoutManager(this@DialerFragment.context, LinearLayoutManager.VERTICAL, false)
            adapter = this@DialerFragment.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // Collapse the dialpad into the fab once the list is scrolled noticeably
                    if (abs(dy) > 20) {
                        binding.dialpadBlock.visibility = View.GONE
                        binding.fabItemDialer.visibility = View.VISIBLE
                    }
                }
            })
        }
        binding.callBar.listener = object : DialerCallBar.DialActionListener {
            override fun closeDialer() {
                // Closing the dialer finishes the whole host activity, not just this fragment.
                requireActivity().finish()
            }

            override fun makeCall() {
                // Uses the typed text as the number and opens the same dialog that the contact
                // adapter opens.
                showCallDialog(binding.input.text.toString())
            }

            override fun deleteChar() {
                // A delete key event removes the character before the cursor, like a backspace.
                binding.input.onKeyDown(KEYCODE_DEL, KEYCODE_DEL.toKeyEvent())
            }

            override fun deleteAll() {
                // Clearing in place still triggers afterTextChanged, so an edit intent with an
                // empty string follows.
                binding.input.text.clear()
            }
        }
    }

    private fun bind() {
        listenViewModel()
        // The state subscription is set up first and InitialIntent is emitted last, so the first
        // resulting state has a subscriber and the subject does not drop the initial intent.
        viewModel.processIntents(intents())

        _intents.onNext(DialIntent.InitialIntent)
    }

    private fun listenViewModel() {
        viewModel.states()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::render)
            .addTo(disposables)
    }

    private fun renderError() {
        Toast.makeText(context, "Error occured", Toast.LENGTH_SHORT).show()
    }

    private fun renderData(data: List<DialerContact>) {
        adapter.setData(data)
    }

    private fun showCallDialog(number: String) {
        // Does nothing once the fragment is detached, because context is then null.
        context?.let { context ->
            ListDialog(context).show(
                mutableListOf<Pair<String, () -> Unit>>().apply {
                    add(context.getString(R.string.dialer_call_gsm) to {
                        // With this flag on, the GSM option only shows a stub dialog and places no
                        // call.
                        if (config.showStubDialogOnOutgoingGsmCall) {
                            GsmStubDialog(requireContext()).show()
                        } else {
                            makeCall(number, isLifeCall = false)
                        }
                    })
                    add(context.getString(R.string.dialer_call_life) to { makeCall(number, isLifeCall = true) })
                    // The video option is added only when the config allows it, so the list holds
                    // two or three entries.
                    if (config.isVideoCallsAvailable) {
                        add(context.getString(R.string.dialer_call_video) to {
                            makeCall(number, isVideoCall = true)
                        })
                    }
                }
            )
        }
    }

    /**
     * The defaults make a Life call. The GSM option passes isLifeCall false, and the video option
     * keeps isLifeCall true with isVideoCall true. The host activity must implement
     * DialerNavigator, or the cast throws.
     */
    private fun makeCall(number: String, isVideoCall: Boolean = false, isLifeCall: Boolean = true) {
        (activity as DialerNavigator).makeCallRequested(number, isLifeCall, isVideoCall)
    }

    /**
     * Action 0 is KeyEvent.ACTION_DOWN, so this builds a key-down event for the receiver's key
     * code.
     */
    private fun Int.toKeyEvent() = KeyEvent(0, this)
}
