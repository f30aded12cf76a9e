/*
 * Hosts a web game in a full-screen WebView and connects it to native token, purchase and
 * subscription requests. onCreate loads the game page and exposes WebAppInterface to the page as
 * the "app" object. Page calls either go to GameViewModel or post a dialog model. LiveData
 * observers show CustomDialogGame2 for that model, and its callbacks (onAction, onSubscribeAction)
 * start requests in the view model. Results return to the page as evaluateJavascript calls to
 * SendToken and SendPurchaseData. The binding exists only from onCreate until onDestroy.
 */
package ru.torronor.torronor.megafon.personal_cab.presentation.ui.activities.game

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.ConsoleMessage
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import org.json.JSONObject

import ru.torronor.torronor.megafon.R
import ru.torronor.torronor.megafon.common.dialogs.CustomDialogGame2
import ru.torronor.torronor.megafon.common.dialogs_new.createAlertDialog
import ru.torronor.torronor.megafon.databinding.ActivityGameBinding
import ru.torronor.torronor.megafon.personal_cab.presentation.viewmodels.game.GameViewModel
import ru.torronor.torronor.megafon.utills.enums.ReqStatus

class GameActivity : AppCompatActivity(), CustomDialogGame2.DialogActionListener {

    // VIEWBINDING
    private var _binding: ActivityGameBinding? = null
    /**
     * Throws when _binding is null, so it is only usable between onCreate and onDestroy.
     */
    private val binding get() = _binding!!

    private var webViewClient: WebViewClient? = object : WebViewClient() {

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (isGameUrl(url)) {
                return false
            }
            try {
                view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (e: ActivityNotFoundException) {
            }
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Uses _binding rather than binding because this callback can arrive after onDestroy
            // has cleared the binding.
            _binding?.progressBar?.visibility = View.GONE
        }
    }

    // VIEWMODEL
    private lateinit var gameViewModel: GameViewModel
    /**
     * Taken from the ACTION extra; null means the start URL carries no action parameter.
     */
    var actionGame: String? = null

    // DIALOG
    var customDialog: CustomDialogGame2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before inflating so the layout is built with this theme.
        setTheme(R.style.Theme_Life)
        _binding = ActivityGameBinding.inflate(layoutInflater)
        setContentView(binding!!.root)

        actionGame = intent.getStringExtra(ACTION)

        gameViewModel = ViewModelProvider(this)[GameViewModel::class.java]

        binding?.let { binding ->
            binding.webView.webViewClient = webViewClient ?: WebViewClient()
            // Needed so the page can call the @JavascriptInterface methods, for example
            // app.getTokenHandler("GetToken").
            binding.webView.settings.javaScriptEnabled = true
            binding.webView.addJavascriptInterface(
                WebAppInterface(this, gameViewModel),
                "app"
            )

            // game_version=2 is sent in both cases; action is added only when the extra was
            // supplied.
            val url = if (actionGame != null) {
                "https://game.example/?action=$actionGame&game_version=2"
            } else {
                "https://game.example/?game_version=2"
            }
            binding.webView.loadUrl(url)

            // Returning true marks every console message as handled, so none reaches the default
            // logging.
            binding.webView.webChromeClient = object : WebChromeClient() {
                override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
                    return true
                }
            }
        }

        observeLiveData()

        // Observers are registered with this activity as owner, so they receive values only once
        // it is started. By then the dialog below exists.
        customDialog = CustomDialogGame2(this)
        customDialog?.setActionListener(this)
    }

    override fun onResume() {
        super.onResume()
        hideSystemUI()
    }

    /**
     * Re-applies the immersive flags each time the window regains focus, such as after a dialog
     * closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    private fun hideSystemUI() {
        // Sticky immersive mode with the navigation bar hidden.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
        // A transparent status bar plus FLAG_LAYOUT_NO_LIMITS lets the content draw under the
        // system bars.
        window.statusBarColor = ContextCompat.getColor(this, R.color.transparent_grey)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }

    private fun isGameUrl(url: String): Boolean {
        val uri = Uri.parse(url)
        return uri.scheme == "https" && uri.host == GAME_HOST
    }

    private fun sendToken(token: String) {
        binding?.run {
            // JSONObject.quote wraps the token in double quotes and escapes it, so ab"c becomes
            // "ab\"c", a valid JS string literal.
            val evalString = "SendToken(${JSONObject.quote(token)})"
            webView.evaluateJavascript(evalString, null)
        }
    }

    /**
     * Bridge methods run on a WebView background thread, not the main thread. That is why they use
     * postValue and not value.
     */
    class WebAppInterface(var mActivity: Activity, var gameViewModel: GameViewModel) {

        @JavascriptInterface
        fun getTokenHandler(message: String) {
            // Any message other than "GetToken" is ignored.
            if (message == "GetToken") {
                gameViewModel.getTokenGame()
            }
        }

        @JavascriptInterface
        fun quitHandler(message: String) {
            // Only "exit" ends the session: the view model is told to destroy the token, then the
            // activity finishes.
            if (message == "exit") {
                gameViewModel.destroyTokenGame()
                mActivity.finish()
            }
        }

        @JavascriptInterface
        fun purchaseAlertHandler(message: String) {
            // Null action and type send the observer to the plain message dialog.
            gameViewModel.dialogGame.postValue(
                CustomDialogGame2.GameDialogModel(
                    action = null,
                    type = null,
                    message = message
                )
            )


        }

        @JavascriptInterface
        fun subscriptionAlertTurnOnHandler(message: String) {
            // A non-null type and action make the observer show the subscribe dialog for this
            // action.
            gameViewModel.dialogGame.postValue(
                CustomDialogGame2.GameDialogModel(
                    action = Subscription.TurnOn,
                    type = "SUBSCRIBE",
                    message = message
                )
            )

        }

        @JavascriptInterface
        fun subscriptionAlertTurnOffHandler(message: String) {
            gameViewModel.dialogGame.postValue(
                CustomDialogGame2.GameDialogModel(
                    action = Subscription.TurnOff,
                    type = "SUBSCRIBE",
                    message = message
                )
            )

        }
    }

    /**
     * Observers pass 499 for errors and the server status for results; data is quoted like the
     * token.
     */
    fun sendPurchaseData(status: Int, data: String) {
        binding?.run {
            val evalString = "SendPurchaseData($status, ${JSONObject.quote(data)})"
            webView.evaluateJavascript(evalString, null)
        }
    }

    private fun errorDialog(message: String) {
        createAlertDialog(
            this,
            message,
            getString(R.string.ok_keyword),
            dialogListener
        ).show()
    }

    /**
     * Only the positive button finishes the activity; any other button just closes the dialog.
     */
    private val dialogListener = DialogInterface.OnClickListener { dialog, which ->
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
        webViewClient = null
    }

    private fun observeLiveData() {
        gameViewModel.getTokenGameReqStatus.observe(this) { type ->
            when (type) {
                ReqStatus.IN_PROCESS -> println("progress")
                ReqStatus.FINISHED -> println("finish")
                else -> {}
            }
        }
        gameViewModel.getTokenGameError.observe(this) { message ->
            message?.let {
                errorDialog(message)
                // Cleared after handling, so a re-attached observer does not show the same error
                // again; the let skips the null.
                gameViewModel.getTokenGameError.value = null
            }
        }
        gameViewModel.getTokenGameResult.observe(this) { message ->
            message?.let {
                sendToken(message)
            }
        }

        gameViewModel.transactionReqStatus.observe(this) { type ->
            when (type) {
                ReqStatus.IN_PROCESS -> println("progress")
                ReqStatus.FINISHED -> println("finish")
                else -> {}
            }
        }
        gameViewModel.transactionError.observe(this) { message ->
            message?.let {
                // Errors reach the page as status 499, and the open dialog is closed either way.
                sendPurchaseData(499, message)
                gameViewModel.transactionError.value = null
                customDialog?.dismissDialog()
            }
        }
        gameViewModel.transactionResult.observe(this) { result ->
            result?.let {
                // Cleared so the same purchase result is not sent again on re-observation.
                gameViewModel.transactionResult.value = null
                sendPurchaseData(result.status, result.data)
                customDialog?.dismissDialog()
            }
        }

        gameViewModel.subscriptionReqStatus.observe(this) { type ->
            when (type) {
                ReqStatus.IN_PROCESS -> println("progress")
                ReqStatus.FINISHED -> println("finish")
                else -> {}
            }
        }
        gameViewModel.subscriptionError.observe(this) { message ->
            message?.let {
                sendPurchaseData(499, message)
                gameViewModel.subscriptionError.value = null
                customDialog?.dismissDialog()
            }
        }
        gameViewModel.subscriptionResult.observe(this) { result ->
            result?.let {
                gameViewModel.subscriptionResult.value = null
                sendPurchaseData(result.status, result.data)
                customDialog?.dismissDialog()
            }
        }

        gameViewModel.dialogGame.observe(this) { model ->
            model?.let {
                // Subscription handlers set both action and type, so the other branch receives a
                // non-null action.
                if (it.action == null && it.type == null) {
                    customDialog?.showDialog(model.message)
                } else {
                    customDialog?.showSubscribeDialog(it.action!!, it.message)
                }
            }
        }
    }

    override fun onAction(
        action: String,
        gameKey: Int?, price: Int?, data: String?, transactionId: String?
    ) {
        // Other action strings do nothing and leave the dialog open.
        if (action == "CANCEL") {
            customDialog?.dismissDialog()
        } else if (action == "BUY") {
            // A purchase starts only when all four values are present; otherwise the dialog is
            // closed without a request.
            if (gameKey != null && price != null && data != null && transactionId != null) {
                gameViewModel.transactionGame(
                    gameKey = gameKey, price = price, data = data, transactionId = transactionId
                )
            } else {
                customDialog?.dismissDialog()
            }
        }
    }

    override fun onSubscribeAction(action: String, serviceId: Int) {
        // Compares against the same constants the JS handlers post, so the dialog must pass back
        // exactly these strings.
        if (action == Subscription.TurnOn) {
            gameViewModel.subscriptionGame(serviceId = serviceId, isTurnOn = true)
        } else if (action == Subscription.TurnOff) {
            gameViewModel.subscriptionGame(serviceId = serviceId, isTurnOn = false)
        }
    }

    /**
     * The empty body swallows Back. The activity is left through quitHandler or the error dialog's
     * OK button.
     */
    override fun onBackPressed() {

    }

    private object Subscription {
        const val TurnOn = "TurnOn"
        const val TurnOff = "TurnOff"
    }

    companion object {
        const val ACTION = "action"
        /**
         * isGameUrl compares hosts against this value.
         */
        private const val GAME_HOST = "game.example"
    }

}
