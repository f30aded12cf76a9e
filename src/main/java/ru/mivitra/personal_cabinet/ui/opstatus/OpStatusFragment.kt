/*
 * Shows a full-screen status page for an operation that is in flight, has succeeded or has failed,
 * driven by an OpStatusRequest carried in the fragment arguments. newInstance packs that request
 * and an activity ViewModel class into a Bundle. onActivityCreated unpacks them in a fixed order:
 * first the navigation controller from the activity-scoped ViewModel, then the request, then the
 * toolbar and the content. Content setup picks the icon and colors from the status, then fills the
 * title, descriptions and buttons from string resources, throwing IllegalStateException when a
 * required one is null or 0. The toolbar up button and the action button both finish the host
 * activity.
 */
package ru.mivitra.personal_cabinet.ui.opstatus

import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import ru.mivitra.personal_cabinet.R
import ru.mivitra.personal_cabinet.commons.hideViewIfNotYet
import ru.mivitra.personal_cabinet.commons.showViewIfNotYet
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentOpStatusBinding
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder
import ru.mivitra.shared.android.utils.getColorCompat
import ru.mivitra.shared.android.utils.setOnClick

class OpStatusFragment : Fragment() {

    private var _binding: MlpcFragmentOpStatusBinding? = null
    /**
     * Non-null view of the binding; it throws NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Both lateinit fields are assigned in onActivityCreated; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var navigator: NavigationController
    private lateinit var opStatusRequest: OpStatusRequest

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = MlpcFragmentOpStatusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initOpStatusRequest must run before initView, because every content step reads
        // opStatusRequest; the binding already exists, since onCreateView has run by now.
        initNavigator()
        initOpStatusRequest()
        initView()
    }

    private fun initNavigator() {
        val activity = activity ?: throw NullPointerException("activity=null.")
        val args = arguments ?: throw NullPointerException("args=null.")
        // The Serializable stored by newInstance is cast back to a Class; any other stored value
        // fails here with ClassCastException.
        @Suppress("UNCHECKED_CAST")
        val activityViewModelClass = (args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS)
            ?: throw NullPointerException("activityViewModelClass=null.")) as Class<out ViewModel>
        // Scoping the provider to the activity returns the same ViewModel instance the activity
        // holds, not a new fragment-local one.
        val activityViewModel = ViewModelProviders.of(activity).get(activityViewModelClass)
        // The activity ViewModel must implement NavigationControllerHolder; otherwise setup stops
        // here.
        if (activityViewModel !is NavigationControllerHolder)
            throw ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.")
        navigator = activityViewModel.navigationController
    }

    private fun initOpStatusRequest() {
        val args = arguments ?: throw IllegalStateException("arguments=null.")
        opStatusRequest = args.getParcelable(ARG_OP_STATUS_REQUEST)
            ?: throw IllegalStateException("opStatusRequest=null.")
    }

    private fun initView() {
        initToolbar()
        initContent()
    }

    private fun initToolbar() {
        (activity as AppCompatActivity).supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
            // A resource ID of 0 reverts the up indicator to the theme's default.
            setHomeAsUpIndicator(0)
            title = resources.getString(R.string.mlpc_op_status_title)
            // Zero elevation removes the shadow line under the action bar.
            elevation = 0f
        }
        // Without this call, onOptionsItemSelected would never receive the up button click.
        setHasOptionsMenu(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            goBack()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    private fun goBack() {
        // This finishes the whole host activity rather than popping a fragment back stack entry.
        requireActivity().finish()
    }

    private fun initContent() {
        initOpStatusState()
        initTitle()
        initBigDescription()
        initSmallDescription()
        initTryAgainButton()
        initActionButton()
    }

    private fun initOpStatusState() {
        // Any other value leaves the layout's own icon, colors and backgrounds untouched.
        when (opStatusRequest.opStatus) {
            OpStatus.IN_FLIGHT -> setInFlightState()
            OpStatus.SUCCESS -> setSuccessState()
            OpStatus.FAILURE -> setFailureState()
            else -> {}
        }
    }

    /**
     * The three states share the arrow and background setup and differ only in icon and title
     * color: black at 50% when in flight, accent on success, full black on failure.
     */
    private fun setInFlightState() {
        setBlackBackArrow()
        setInFlightIcon()
        setDefaultInfoBackground()
        setDefaultWindowBackground()
        setTitleTextColorBlack50p()
    }

    private fun setSuccessState() {
        setBlackBackArrow()
        setSuccessIcon()
        setDefaultInfoBackground()
        setDefaultWindowBackground()
        setTitleTextColorAccent50p()
    }

    private fun setFailureState() {
        setBlackBackArrow()
        setFailureIcon()
        setDefaultInfoBackground()
        setDefaultWindowBackground()
        setTitleTextColorBlack()
    }

    @Suppress("unused")
    private fun setWhiteBackArrow() {
        setBackArrowTint(R.color.mlpc_white)
    }

    @Suppress("unused")
    private fun setAccentBackArrow() {
        setBackArrowTint(R.color.accent)
    }

    private fun setBlackBackArrow() {
        setBackArrowTint(R.color.black)
    }

    /**
     * The tint is applied to the drawable currently set on arrowBackIv, so the layout must give
     * that view a drawable.
     */
    private fun setBackArrowTint(@ColorRes tintColorRes: Int) {
        DrawableCompat.setTint(
            binding.arrowBackIv.drawable,
            resources.getColorCompat(tintColorRes)
        )
    }

    private fun setInFlightIcon() {
        setIconDrawableRes(R.drawable.mlpc_op_status_in_flight_108dp)
        (binding.iconIv.drawable as? Animatable)?.start()
    }

    private fun setSuccessIcon() {
        // Success is the only state that also sets a background drawable behind the foreground
        // icon.
        setIconDrawableRes(
            R.drawable.mlpc_bg_op_status,
            R.drawable.mlpc_ic_op_status_success
        )
    }

    private fun setFailureIcon() {
        setIconDrawableRes(R.drawable.mlpc_op_status_failure_108dp)
    }

    private fun setIconDrawableRes(@DrawableRes drawableRes: Int) {
        binding.iconIv.setImageResource(drawableRes)
    }

    private fun setIconDrawableRes(@DrawableRes drawableBgRes: Int, @DrawableRes drawableRes: Int) {
        binding.iconIv.background = ContextCompat.getDrawable(requireActivity(), drawableBgRes)
        binding.iconIv.setImageResource(drawableRes)
    }

    private fun setDefaultInfoBackground() {
        setInfoBackground(R.color.mlpc_background_default)
    }

    @Suppress("unused")
    private fun setAccentInfoBackground() {
        setInfoBackground(R.color.accent)
    }

    private fun setInfoBackground(@ColorRes bgColorRes: Int) {
        binding.infoContainerLl.setBackgroundResource(bgColorRes)
    }

    private fun setDefaultWindowBackground() {
        setWindowBackground(R.color.mlpc_background_default)
    }

    @Suppress("unused")
    private fun setWhiteWindowBackground() {
        setWindowBackground(R.color.mlpc_white)
    }

    private fun setWindowBackground(@ColorRes bgColorRes: Int) {
        // Without a view the safe call does nothing; from onActivityCreated the view already
        // exists.
        view?.setBackgroundResource(bgColorRes)
    }

    private fun setTitleTextColorBlack() {
        setTitleTextColor(R.color.mlpc_black)
    }

    private fun setTitleTextColorBlack50p() {
        setTitleTextColor(R.color.mlpc_black_50p)
    }

    private fun setTitleTextColorAccent50p() {
        setTitleTextColor(R.color.accent)
    }

    private fun setTitleTextColor(@ColorRes colorRes: Int) {
        // If the fragment has no context, the method returns early and the title keeps its
        // previous color.
        val color = ContextCompat.getColor(context ?: return, colorRes)
        binding.titleTv.setTextColor(color)
    }

    private fun initTitle() {
        val titleStringRes = opStatusRequest.titleStringRes
        // A value of 0 counts as unset, because 0 is never a valid Android resource ID.
        if (titleStringRes == null || titleStringRes == 0)
            throw IllegalStateException("titleStringRes not set.")
        binding.titleTv.setText(titleStringRes)
    }

    private fun initBigDescription() {
        // When the flag is false, the view is hidden and the resource is never read, so an unset
        // bigDescriptionStringRes is only an error when the view is shown.
        if (!opStatusRequest.showBigDescription) {
            hideBigDescription()
            return
        }
        setBigDescription()
        showBigDescription()
    }

    private fun hideBigDescription() {
        binding.descriptionBigTv.hideViewIfNotYet()
    }

    private fun showBigDescription() {
        binding.descriptionBigTv.showViewIfNotYet()
    }

    private fun setBigDescription() {
        val bigDescriptionStringRes = opStatusRequest.bigDescriptionStringRes
        if (bigDescriptionStringRes == null || bigDescriptionStringRes == 0)
            throw IllegalStateException("bigDescriptionStringRes not set.")

        // The shadow has a horizontal offset of 0 and only a vertical offset, with radius, offset
        // and color taken from resources.
        binding.descriptionBigTv.setShadowLayer(
            resources.getDimension(R.dimen.mlpc_op_status_description_big_shadow_radius),
            0f,
            resources.getDimension(R.dimen.mlpc_op_status_description_big_shadow_offset),
            resources.getColorCompat(R.color.mlpc_op_status_description_big_shadow_color)
        )
        binding.descriptionBigTv.setText(bigDescriptionStringRes)
    }

    private fun initSmallDescription() {
        if (!opStatusRequest.showSmallDescription) {
            hideSmallDescription()
            return
        }
        setSmallDescription()
        showSmallDescription()
    }

    private fun hideSmallDescription() {
        binding.descriptionSmallTv.hideViewIfNotYet()
    }

    private fun showSmallDescription() {
        binding.descriptionSmallTv.showViewIfNotYet()
    }

    private fun setSmallDescription() {
        val smallDescriptionStringRes = opStatusRequest.smallDescriptionStringRes
        // A non-null resource ID takes precedence. Otherwise the plain smallDescriptionString is
        // shown as given, which lets callers pass text built at run time.
        if (smallDescriptionStringRes == null)
            binding.descriptionSmallTv.text = opStatusRequest.smallDescriptionString
        else
            binding.descriptionSmallTv.setText(smallDescriptionStringRes)
    }

    /**
     * Only the label and visibility are set here; this method attaches no click listener.
     */
    private fun initTryAgainButton() {
        if (!opStatusRequest.showTryAgainButton) {
            hideTryAgainButton()
            return
        }
        setTryAgainButtonText()
        showTryAgainButton()
    }

    private fun hideTryAgainButton() {
        binding.tryAgainTv.hideViewIfNotYet()
    }

    private fun showTryAgainButton() {
        binding.tryAgainTv.showViewIfNotYet()
    }

    private fun setTryAgainButtonText() {
        val tryAgainButtonStringRes = opStatusRequest.tryAgainButtonStringRes
        if (tryAgainButtonStringRes == null || tryAgainButtonStringRes == 0)
            throw IllegalStateException("tryAgainButtonStringRes not set.")
        binding.tryAgainTv.setText(tryAgainButtonStringRes)
    }

    /**
     * Unlike the other optional parts, the action button has no visibility flag, so its label
     * resource is always required.
     */
    private fun initActionButton() {
        setActionButtonOnClickListener()
        setActionButtonText()
    }

    private fun setActionButtonOnClickListener() {
        // A click closes the screen the same way the toolbar up button does.
        binding.actionBtnFl.setOnClick { goBack() }
    }

    private fun setActionButtonText() {
        val actionButtonStringRes = opStatusRequest.actionButtonStringRes
        if (actionButtonStringRes == null || actionButtonStringRes == 0)
            throw IllegalStateException("actionButtonStringRes not set.")
        binding.actionBtnTv.setText(actionButtonStringRes)
    }

    override fun onDestroyView() {
        // The fragment can outlive its view, so the binding is dropped here to stop holding the
        // destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    companion object {

        const val TAG = "OpStatusFragment"

        private const val ARG_OP_STATUS_REQUEST = "OpStatusFragment.ARG_OP_STATUS_REQUEST"
        private const val ARG_ACTIVITY_VIEW_MODEL_CLASS =
            "OpStatusFragment.ARG_ACTIVITY_VIEW_MODEL_CLASS"

        /**
         * bundleOf stores the request as a Parcelable and the Class as a Serializable, matching
         * getParcelable and getSerializable on the reading side.
         */
        fun newInstance(
            opStatusRequest: OpStatusRequest,
            activityViewModelClass: Class<out ViewModel>
        ) = OpStatusFragment().apply {
            arguments = bundleOf(
                ARG_OP_STATUS_REQUEST to opStatusRequest,
                ARG_ACTIVITY_VIEW_MODEL_CLASS to activityViewModelClass
            )
        }
    }
}
