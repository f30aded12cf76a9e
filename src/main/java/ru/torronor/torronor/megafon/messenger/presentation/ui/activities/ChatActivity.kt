/*
 * Hosts the chat screen: on creation it reads the chat's details from the launching Intent and
 * copies them into a MessageViewModel, then inflates the layout and takes the NavController from
 * the NavHostFragment in fragment_container. Error events from the view model are observed only so
 * that each one can be cleared after it arrives.
 */
package ru.torronor.torronor.megafon.messenger.presentation.ui.activities

import android.os.Bundle
import ru.torronor.torronor.megafon.main.main_app.BaseActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.databinding.ActivityChatBinding
import ru.torronor.torronor.megafon.messenger.presentation.viewmodels.MessageViewModel

class ChatActivity : BaseActivity() {

    private var _binding: ActivityChatBinding? = null
    /**
     * Non-null view of the binding, valid from the inflate in onCreate until onDestroy sets
     * _binding to null; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private lateinit var navController: NavController
    private lateinit var messageViewModel: MessageViewModel

    /**
     * Filled by getIntentExtra and copied into the view model right after; each one holds the
     * extra's default when the caller did not set it.
     */
    private var userId: Int? = null
    private var avatarUrl: String? = null
    private var fullName: String? = null
    private var groupName: String? = null
    private var numberUser: String? = null
    private var groupDescription: String? = null
    private var statusNumberUser: Boolean? = null
    private var hasWallet: Boolean? = null
    private var isLife: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the layout is inflated so the inflated views take chatTheme.
        setTheme(R.style.chatTheme)
        // ViewModelProvider keeps the same instance across configuration changes, so after a
        // rotation register runs again and the values below are overwritten from the Intent again.
        messageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        messageViewModel.register()

        // Must run before the copies below, otherwise they would push the initial nulls into the
        // view model.
        getIntentExtra()
        messageViewModel.userId.value = userId
        messageViewModel.avatarUrl.value = avatarUrl.toString()
        messageViewModel.fullName.value = fullName.toString()
        messageViewModel.groupName.value = groupName.toString()
        messageViewModel.numberUser.value = numberUser.toString()
        messageViewModel.groupDescription.value = groupDescription.toString()
        messageViewModel.statusNumberUser.value = statusNumberUser
        messageViewModel.hasWallet.value = hasWallet
        messageViewModel.isLife.value = isLife


        _binding = ActivityChatBinding.inflate(layoutInflater)
        setContentView(binding.root)


        //Initialize NavController
        val host = supportFragmentManager
            .findFragmentById(R.id.fragment_container) as NavHostFragment?
        navController = host!!.navController

        // Observation is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        observeEvents()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the reference to the view tree so it is not held after destruction; binding must
        // not be read after this point.
        _binding = null
    }


    private fun getIntentExtra(){
        val intent = intent
        // Missing extras fall back to defaults: userId 0, statusNumberUser and isLife true,
        // hasWallet false.
        userId = intent.getIntExtra(INTENT_KEY, 0)
        avatarUrl = intent.getStringExtra(AVATAR_URL).toString()
        fullName = intent.getStringExtra(FULL_NAME).toString()
        groupName = intent.getStringExtra(GROUP_NAME).toString()
        numberUser = intent.getStringExtra(NUMBER_USER).toString()
        groupDescription = intent.getStringExtra(GROUP_DESCRIPTION).toString()
        statusNumberUser = intent.getBooleanExtra(STATUS_NUMBER_USER, true)
        hasWallet = intent.getBooleanExtra(HAS_WALLET, false)
        isLife = intent.getBooleanExtra(IS_LIFE, true)
    }

    private fun observeEvents(){
        // Consume the error event so it is not delivered again
        messageViewModel.eventError.observe(this){
            // Posting null fires this observer once more with null, which the check ignores, so
            // the reset does not loop.
            if (it != null) messageViewModel.eventError.postValue(null)
        }
    }

    /**
     * Extra names a launching Intent must use; INTENT_KEY carries the user id as an Int.
     */
    companion object {
        const val INTENT_KEY = "chat_activity"
        const val AVATAR_URL = "avatar_url"
        const val FULL_NAME = "full_name"
        const val GROUP_NAME = "group_name"
        const val NUMBER_USER = "number_user"
        const val GROUP_DESCRIPTION = "group_description"
        const val STATUS_NUMBER_USER = "status_number_user"
        const val HAS_WALLET = "has_wallet"
        const val IS_LIFE = "is_life"
    }
}
