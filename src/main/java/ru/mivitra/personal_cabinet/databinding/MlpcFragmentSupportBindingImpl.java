/*
 * Binds the support screen: a scroll view holding a linear layout with six included button rows,
 * each showing a label and running a click task. The constructor collects the inflated views,
 * creates six callback objects carrying source ids 1 to 6, and calls invalidateAll so that the
 * first executeBindings pass gives each row its label string and its callback. A tap on a row
 * comes back through _internalCallbackRun with that row's id. Ids 1 to 5 load a title and an HTML
 * description from resources and pass them to the NavigationController, and id 6 asks the
 * SupportNavProxy to open the online support chat. The setters, invalidateAll and executeBindings
 * share the mDirtyFlags bitmask, and every access to it is guarded by synchronized(this).
 */
package ru.mivitra.personal_cabinet.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ru.mivitra.personal_cabinet.BR;
import ru.mivitra.personal_cabinet.R;

/**
 * Acts as the Runnable.Listener for its own callback objects, so every row tap lands in
 * _internalCallbackRun, which tells the rows apart by the integer id each callback was built with.
 */
public class MlpcFragmentSupportBindingImpl extends MlpcFragmentSupportBinding implements ru.mivitra.personal_cabinet.generated.callback.Runnable.Listener {

    /**
     * Describes the six included row layouts that sit inside bound view 1, the LinearLayout, and
     * fill binding slots 2 to 7.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 8 matches the 8 passed to mapBindings: slot 0 is the root scroll view, slot 1
        // the LinearLayout, and slots 2 to 7 the included rows.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, 
            new String[] {"mlpc_row_button_with_arrow_ic", "mlpc_row_button_with_arrow_ic", "mlpc_row_button_with_arrow_ic", "mlpc_row_button_with_arrow_ic", "mlpc_row_button_with_arrow_ic", "mlpc_row_button_with_arrow_ic"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {ru.mivitra.personal_cabinet.R.layout.mlpc_row_button_with_arrow_ic, ru.mivitra.personal_cabinet.R.layout.mlpc_row_button_with_arrow_ic,
                ru.mivitra.personal_cabinet.R.layout.mlpc_row_button_with_arrow_ic, ru.mivitra.personal_cabinet.R.layout.mlpc_row_button_with_arrow_ic,
                ru.mivitra.personal_cabinet.R.layout.mlpc_row_button_with_arrow_ic, ru.mivitra.personal_cabinet.R.layout.mlpc_row_button_with_arrow_ic});
        // No extra views are collected by id, so mapBindings fills only the tagged views and the
        // included layouts.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * The six row bindings come from bindings[2] to bindings[7] in order, and each one receives a
     * label and a click task in executeBindings.
     */
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding mboundView11;
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding mboundView12;
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding mboundView13;
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding mboundView14;
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding mboundView15;
    @NonNull
    private final ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding mboundView16;

    // callbacks
    @Nullable
    private final Runnable mCallback38;
    /**
     * Each callback's source id is its name suffix minus 34: mCallback35 carries 1, mCallback38
     * carries 4 and mCallback40 carries 6. These ids pick the branch in _internalCallbackRun.
     */
    @Nullable
    private final Runnable mCallback39;
    @Nullable
    private final Runnable mCallback36;
    @Nullable
    private final Runnable mCallback37;
    @Nullable
    private final Runnable mCallback35;
    @Nullable
    private final Runnable mCallback40;

    /**
     * mapBindings walks the root view and fills an eight-slot array by using sIncludes, then hands
     * the array to the private constructor.
     */
    public MlpcFragmentSupportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private MlpcFragmentSupportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the binding marker that mapBindings used to find this view, now that the view is
        // held in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding) bindings[2];
        // Links each included row to this binding, so that the row's rebinds are driven from this
        // binding's executeBindings through executeBindingsOn.
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding) bindings[3];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding) bindings[4];
        setContainedBinding(this.mboundView13);
        this.mboundView14 = (ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding) bindings[5];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding) bindings[6];
        setContainedBinding(this.mboundView15);
        this.mboundView16 = (ru.mivitra.personal_cabinet.databinding.MlpcRowButtonWithArrowIcBinding) bindings[7];
        setContainedBinding(this.mboundView16);
        // Stores this binding on the root view, which lets DataBindingUtil.getBinding(root) return
        // it later.
        setRootTag(root);
        // listeners
        mCallback38 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 4);
        mCallback39 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 5);
        mCallback36 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 2);
        mCallback37 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 3);
        mCallback35 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 1);
        mCallback40 = new ru.mivitra.personal_cabinet.generated.callback.Runnable(this, 6);
        // Sets flag 0x4, so the first executeBindings pass gives each row its label and one of the
        // callbacks created just above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flag is assigned here rather than ORed, so pending 0x1 and 0x2 bits are
                // dropped. Only the 0x4 branch in executeBindings touches views, and the callbacks
                // read the variables directly, so losing those bits changes no output.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so their own bindings run again when
        // executeBindingsOn reaches them.
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks this binding's own flags first and then each row in turn. The first one with
            // pending work makes the method return true, and false comes back only when all seven
            // are clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two known BR ids. For example, an unrelated id leaves both
        // fields untouched and returns false. Passing a value of the wrong type to a known id
        // fails at the cast.
        boolean variableSet = true;
        if (BR.navigationController == variableId) {
            setNavigationController((ru.mivitra.personal_cabinet.ui.navigation.NavigationController) variable);
        }
        else if (BR.supportNavProxy == variableId) {
            setSupportNavProxy((ru.mivitra.personal_cabinet.ui.support.SupportNavProxy) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setNavigationController(@Nullable ru.mivitra.personal_cabinet.ui.navigation.NavigationController NavigationController) {
        // Setting bit 0x1 requests a rebind, but executeBindings has no branch for that bit. The
        // controller takes effect because the click callbacks read mNavigationController at tap
        // time.
        this.mNavigationController = NavigationController;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.navigationController);
        super.requestRebind();
    }
    @Override
    public void setSupportNavProxy(@Nullable ru.mivitra.personal_cabinet.ui.support.SupportNavProxy SupportNavProxy) {
        this.mSupportNavProxy = SupportNavProxy;
        synchronized(this) {
            // Bit 0x2 behaves like 0x1: the proxy is read when row six is tapped, not during
            // binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.supportNavProxy);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each included row gets the same lifecycle owner, so any LiveData observed inside a row
        // follows this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView14.setLifecycleOwner(lifecycleOwner);
        mboundView15.setLifecycleOwner(lifecycleOwner);
        mboundView16.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, since the local field count is 0, so no field change can require a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // sets new bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
        ru.mivitra.personal_cabinet.ui.support.SupportNavProxy supportNavProxy = mSupportNavProxy;
        // Only bit 0x4, set by invalidateAll, touches views. For example, a call to
        // setNavigationController alone leaves dirtyFlags at 0x1, so this block is skipped and
        // only the child passes below run.
        if ((dirtyFlags & 0x4L) != 0) {
                this.mboundView11.setTextSrc(getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_support_subscription_service));
                this.mboundView11.setOnClickTask(mCallback35);
                this.mboundView12.setTextSrc(getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_support_ussd_queries));
                this.mboundView12.setOnClickTask(mCallback36);
                this.mboundView13.setTextSrc(getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_support_internet_settings_and_mms));
                this.mboundView13.setOnClickTask(mCallback37);
                this.mboundView14.setTextSrc(getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_support_megafon_thank_you));
                this.mboundView14.setOnClickTask(mCallback38);
                this.mboundView15.setTextSrc(getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_support_megafon_tariffing));
                this.mboundView15.setOnClickTask(mCallback39);
                this.mboundView16.setTextSrc(getRoot().getResources().getString(ru.mivitra.personal_cabinet.R.string.mlpc_fragment_support_online_support));
                this.mboundView16.setOnClickTask(mCallback40);
        }
        // Each row runs its own pending bindings after it has received its label and task, so the
        // new values show in this same pass.
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
    }
    // callback impls
    @Override
    public final void _internalCallbackRun(int sourceId) {
        // localize variables for thread safety
        // navigationController != null
        boolean navigationControllerJavaLangObjectNull = false;
        // supportNavProxy != null
        boolean supportNavProxyJavaLangObjectNull = false;
        // navigationController
        ru.mivitra.personal_cabinet.ui.navigation.NavigationController navigationController = mNavigationController;
        // supportNavProxy
        ru.mivitra.personal_cabinet.ui.support.SupportNavProxy supportNavProxy = mSupportNavProxy;

        // sourceId selects the tapped row. Ids 1 to 5 open a detailed description through the
        // NavigationController, and id 6 goes through the SupportNavProxy. A null controller or
        // proxy, or any other id, makes the tap do nothing.
        switch(sourceId) {
            case 4: {
                // The field is read again at tap time, so a controller set after the last binding
                // pass is still used.
                navigationController = mNavigationController;

                navigationControllerJavaLangObjectNull = (navigationController) != (null);
                if (navigationControllerJavaLangObjectNull) {
                    ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getRoot().getResources().getString(R.string.mlpc_fragment_support_megafon_thank_you_description));
                    String getResourcesGetStringMlpcFragmentSupportMegafonThankYou = getRoot().getResources().getString(R.string.mlpc_fragment_support_megafon_thank_you);
                    String getResourcesGetStringMlpcFragmentSupportMegafonThankYouDescription1 = getRoot().getResources().getString(R.string.mlpc_fragment_support_megafon_thank_you_description);
                    // The title is passed as a plain resource string, while the description is
                    // turned from its HTML resource into a trimmed CharSequence before navigation.
                    CharSequence getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportMegafonThankYouDescription = ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getResourcesGetStringMlpcFragmentSupportMegafonThankYouDescription1);

                    // Both of the first two arguments are DetailedDescriptionStaticFragment.TAG,
                    // followed by the row's title and its formatted description.
                    navigationController.navigateToDetailedDescriptionStatic(ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, getResourcesGetStringMlpcFragmentSupportMegafonThankYou, getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportMegafonThankYouDescription);
                }
                break;
            }
            // Id 5 comes from mCallback39 on the fifth row and follows the same
            // title-and-description path, using the tariffing strings.
            case 5: {
                navigationController = mNavigationController;

                navigationControllerJavaLangObjectNull = (navigationController) != (null);
                if (navigationControllerJavaLangObjectNull) {
                    ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getRoot().getResources().getString(R.string.mlpc_fragment_support_megafon_tariffing_description));
                    String getResourcesGetStringMlpcFragmentSupportMegafonTariffing = getRoot().getResources().getString(R.string.mlpc_fragment_support_megafon_tariffing);
                    String getResourcesGetStringMlpcFragmentSupportMegafonTariffingDescription1 = getRoot().getResources().getString(R.string.mlpc_fragment_support_megafon_tariffing_description);
                    CharSequence getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportMegafonTariffingDescription = ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getResourcesGetStringMlpcFragmentSupportMegafonTariffingDescription1);

                    navigationController.navigateToDetailedDescriptionStatic(ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, getResourcesGetStringMlpcFragmentSupportMegafonTariffing, getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportMegafonTariffingDescription);
                }
                break;
            }
            // Id 2 comes from mCallback36 on the second row and uses the USSD query strings.
            case 2: {
                navigationController = mNavigationController;

                navigationControllerJavaLangObjectNull = (navigationController) != (null);
                if (navigationControllerJavaLangObjectNull) {
                    ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getRoot().getResources().getString(R.string.mlpc_fragment_support_ussd_queries_description));
                    String getResourcesGetStringMlpcFragmentSupportUssdQueries = getRoot().getResources().getString(R.string.mlpc_fragment_support_ussd_queries);
                    String getResourcesGetStringMlpcFragmentSupportUssdQueriesDescription1 = getRoot().getResources().getString(R.string.mlpc_fragment_support_ussd_queries_description);
                    CharSequence getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportUssdQueriesDescription = ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getResourcesGetStringMlpcFragmentSupportUssdQueriesDescription1);

                    navigationController.navigateToDetailedDescriptionStatic(ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, getResourcesGetStringMlpcFragmentSupportUssdQueries, getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportUssdQueriesDescription);
                }
                break;
            }
            // Id 3 comes from mCallback37 on the third row and uses the internet settings and MMS
            // strings.
            case 3: {
                navigationController = mNavigationController;

                navigationControllerJavaLangObjectNull = (navigationController) != (null);
                if (navigationControllerJavaLangObjectNull) {
                    ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getRoot().getResources().getString(R.string.mlpc_fragment_support_internet_settings_and_mms_description));
                    String getResourcesGetStringMlpcFragmentSupportInternetSettingsAndMms = getRoot().getResources().getString(R.string.mlpc_fragment_support_internet_settings_and_mms);
                    String getResourcesGetStringMlpcFragmentSupportInternetSettingsAndMmsDescription1 = getRoot().getResources().getString(R.string.mlpc_fragment_support_internet_settings_and_mms_description);
                    CharSequence getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportInternetSettingsAndMmsDescription = ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getResourcesGetStringMlpcFragmentSupportInternetSettingsAndMmsDescription1);

                    navigationController.navigateToDetailedDescriptionStatic(ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, getResourcesGetStringMlpcFragmentSupportInternetSettingsAndMms, getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportInternetSettingsAndMmsDescription);
                }
                break;
            }
            // Id 1 comes from mCallback35 on the first row and uses the subscription service
            // strings.
            case 1: {
                navigationController = mNavigationController;

                navigationControllerJavaLangObjectNull = (navigationController) != (null);
                if (navigationControllerJavaLangObjectNull) {
                    ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getRoot().getResources().getString(R.string.mlpc_fragment_support_subscription_service_description));
                    String getResourcesGetStringMlpcFragmentSupportSubscriptionService = getRoot().getResources().getString(R.string.mlpc_fragment_support_subscription_service);
                    String getResourcesGetStringMlpcFragmentSupportSubscriptionServiceDescription1 = getRoot().getResources().getString(R.string.mlpc_fragment_support_subscription_service_description);
                    CharSequence getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportSubscriptionServiceDescription = ru.mivitra.personal_cabinet.utils.LocalTextUtils.getTrimmedTextFromHtml(getResourcesGetStringMlpcFragmentSupportSubscriptionServiceDescription1);

                    navigationController.navigateToDetailedDescriptionStatic(ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic.DetailedDescriptionStaticFragment.TAG, getResourcesGetStringMlpcFragmentSupportSubscriptionService, getTrimmedTextFromHtmlGetResourcesGetStringMlpcFragmentSupportSubscriptionServiceDescription);
                }
                break;
            }
            // Unlike ids 1 to 5, this branch uses the proxy copy taken on entry to the method
            // instead of reading the field again.
            case 6: {

                supportNavProxyJavaLangObjectNull = (supportNavProxy) != (null);
                if (supportNavProxyJavaLangObjectNull) {
                    // The proxy gets no title or description. Opening the chat is left entirely to
                    // navigateToOnlineSupportChat.
                    supportNavProxy.navigateToOnlineSupportChat();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): navigationController
        flag 1 (0x2L): supportNavProxy
        flag 2 (0x4L): null
    flag mapping end*/
}
