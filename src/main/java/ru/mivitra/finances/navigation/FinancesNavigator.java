/*
 * Routes the finances screens in three ways: it swaps fragments into the activity's nav_host
 * container, relaunches FinancesActivity with a starting page in its intent extras, and starts the
 * QR scanner. The names of the Destinations values serve as fragment tags, as back-stack entry
 * names and as starting-page strings, so go, openFinalFragment, popStackBack and
 * startWithinActivity all depend on the same strings. openStartFragment picks the first screen
 * from a pin check: the license screen when no pin exists, the named page when one is given, and
 * pin entry otherwise. go handles moves given as a Destinations value, while openFinalFragment
 * handles a page given as a string. Every fragment change goes through openFragment on the one
 * shared FragmentManager.
 */
package ru.mivitra.finances.navigation;

import static ru.mivitra.finances.navigation.FinancesNavigator.Destinations.*;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.zxing.integration.android.IntentIntegrator;

import ru.mivitra.finances.R;
import ru.mivitra.finances.domain.mycards.MyCardsMode;
import ru.mivitra.finances.event.EventFragment;
import ru.mivitra.finances.eventContent.EventContentFragment;
import ru.mivitra.finances.eventsAll.EventsAllFragment;
import ru.mivitra.finances.general.GeneralFragment;
import ru.mivitra.finances.interactors.finance.pincode.CheckPinResult;
import ru.mivitra.finances.interactors.finance.pincode.EmailPhoneSetupInteractor;
import ru.mivitra.finances.loansinfo.LoansInfoFragment;
import ru.mivitra.finances.mobileloan.MobileLoanFragment;
import ru.mivitra.finances.mycards.MyCardsFragment;
import ru.mivitra.finances.payWallet.PayWalletFragment;
import ru.mivitra.finances.paymentdetails.PaymentDetailsFragment;
import ru.mivitra.finances.paymentdetails.PaymentDetailsSimpleParcelable;
import ru.mivitra.finances.ui.FinancesActivity;
import ru.mivitra.finances.ui.categories.CategoriesFragment;
import ru.mivitra.finances.ui.favorites.FinanceFavoriteEditFragment;
import ru.mivitra.finances.ui.favorites.FinanceFavoritesFragment;
import ru.mivitra.finances.ui.history.PaymentsHistoryFragment;
import ru.mivitra.finances.ui.license.FinancesCreditLicenseFragment;
import ru.mivitra.finances.ui.license.FinancesPurseLicenseFragment;
import ru.mivitra.finances.ui.merchants.MerchantsFragment;
import ru.mivitra.finances.ui.payment.PaymentConfirmFragment;
import ru.mivitra.finances.ui.payment.PaymentCreateFragment;
import ru.mivitra.finances.ui.paymentQr.PaymentQRCreateFragment;
import ru.mivitra.finances.ui.paymentResult.PaymentResultFragment;
import ru.mivitra.finances.ui.pincode.EmailPhoneSetupFragment;
import ru.mivitra.finances.ui.pincode.PincodeAuthFragment;
import ru.mivitra.finances.ui.pincode.PincodeRestoreFragment;
import ru.mivitra.finances.ui.pincode.PincodeSetupFragment;
import ru.mivitra.finances.ui.pincode.PincodeSetupViewModel;
import ru.mivitra.finances.ui.scanner.FinancesScanner.FinancesScannerActivity;
import ru.mivitra.finances.ui.settings.FinanceSettingsFragment;
import ru.mivitra.finances.ui.shops.ShopsFragment;

import timber.log.Timber;

/**
 * Holds the host activity and its FragmentManager and acts on them at once, so calls must come on
 * the main thread while that activity is alive.
 */
public class FinancesNavigator {
    private final Activity activity;
    private final FragmentManager fragmentManager;
    public boolean reenterPin = false;
    /**
     * Receives the two moves that take a source fragment: to the main screen and to pin entry.
     */
    private final FinanceInDaMainNav inDaMainNav;

    public FinancesNavigator(FragmentManager fragmentManager, Activity activity, FinanceInDaMainNav inDaMainNav){
        this.fragmentManager=fragmentManager;
        this.activity=activity;
        this.inDaMainNav=inDaMainNav;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context, start
     * the activity without an exception.
     */
    public static void enterFinance(Context context){
        Intent activityIntent = new Intent(context, FinancesActivity.class);
        activityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(activityIntent);
    }

    public void closeFinances(){
        activity.finish();
    }

    public void openStartFragment(CheckPinResult checkPinResult){
        openStartFragment(checkPinResult,null,null);
    }
    public void openStartFragment(CheckPinResult checkPinResult, String pageName) {
        openStartFragment(checkPinResult,pageName,null);
    }
    /**
     * The checks run in a fixed order: no pin goes to the license screen, then a named page opens
     * directly, then pin entry opens. The pin-entry fragment is never put on the back stack, so
     * Back from it leaves the activity's stack rather than returning to an earlier screen.
     */
    public void openStartFragment(CheckPinResult checkPinResult, String pageName, Bundle bundle){
        Timber.tag("FIN_NAV").d("openStartFragment(%s)", pageName);

        // Without a pin, only the pages that canStartingFragmentSkipAuth accepts get through. For
        // example, pageName "HISTORY" with no pin lands on the license screen in mode 1.
        if(!checkPinResult.pinExists() && !canStartingFragmentSkipAuth(pageName)){
            //license
            EmailPhoneSetupInteractor.getInstance().clear();
            navigateToPurseFinancesLicense(1,false);
            return;
        }

        // A named page bypasses pin entry entirely.
        if(pageName!=null){
            openFinalFragment(pageName, bundle);
            return;
        }

        //check pin
        if(checkPinResult==null){
            openFragment(PincodeAuthFragment.newInstance(null),PincodeAuthFragment.class.getSimpleName(),false);
            return;
        }

        if(checkPinResult.userBlocked()){
            openFragment(PincodeAuthFragment.newInstance(checkPinResult),PincodeAuthFragment.class.getSimpleName(),false);
        } else {
            openFragment(PincodeAuthFragment.newInstance(checkPinResult),PincodeAuthFragment.class.getSimpleName(),false);
        }
    }

    /**
     * Returns true only for the exact names "EVENT_CONTENT" and "PAYMENT_DETAILS", because these
     * pages open without a pin; a null name returns false.
     */
    private boolean canStartingFragmentSkipAuth(String pageName) {
        if(pageName==null) return false;

        return pageName.equals(Destinations.EVENT_CONTENT.name()) || pageName.equals(Destinations.PAYMENT_DETAILS.name());
    }

    public void openFinalFragment(String pageName){
        openFinalFragment(pageName, null);
    }
    /**
     * The checks are separate ifs matched on exact enum names, and only QR_PAY returns early. A
     * name that matches no branch opens nothing; for example, "MAIN" is not handled here. LICENSE
     * and PINCODE_FORGOTTEN replace the screen without a back-stack entry, while the other
     * fragment pages add one.
     */
    public void openFinalFragment(String pageName, Bundle bundle){
        Timber.tag("FIN_NAV").d("openFinalFragment(%s)", pageName);

        if(pageName.equals(Destinations.LICENSE.name())){
            // With no bundle, the license fragment still receives an empty arguments Bundle, so it
            // finds no value under LICENSE_SCREEN_MODE_KEY.
            Bundle bundle1= bundle!=null ? bundle : new Bundle();
            Fragment fragment = new FinancesPurseLicenseFragment();
            fragment.setArguments(bundle1);

            openFragment(fragment,Destinations.LICENSE.name(),false);
        }

        if(pageName.equals(Destinations.PINCODE_SETUP_TEMP.name())){
            goToSetupNewPincodeAfterTemporary();
        }

        if(pageName.equals(Destinations.ONLINE_PAY.name())){
            openFragment(CategoriesFragment.newInstance(),Destinations.ONLINE_PAY.name(),true);
        }

        if(pageName.equals(Destinations.PINCODE_FORGOTTEN.name())){
            openFragment(PincodeRestoreFragment.newInstance(), Destinations.PINCODE_FORGOTTEN.name(),false);
        }

        if(pageName.equals(Destinations.HISTORY.name())){
            openFragment(PaymentsHistoryFragment.newInstance(), Destinations.HISTORY.name(),true);
        }

        if(pageName.equals(Destinations.FAVORITES.name())){
            openFragment(FinanceFavoritesFragment.newInstance(null), Destinations.FAVORITES.name(),true);
        }

        if(pageName.equals(Destinations.REPLENISH_BALANCE.name())){
            openFragment(PayWalletFragment.Companion.newInstance(bundle), Destinations.REPLENISH_BALANCE.name(),true);
        }

        if(pageName.equals(Destinations.MY_CARDS.name())){
            openFragment(MyCardsFragment.Companion.newInstance(bundle), Destinations.MY_CARDS.name(),true);
        }

        // Without a bundle there is nothing to show, so this page is silently skipped; here
        // organizationForm is 1, whereas go passes 0.
        if(pageName.equals(Destinations.PAYMENT_DETAILS.name()) && bundle!=null){
            goToPaymentDetails(bundle, 1);
        }

        // Goes through go, which opens EventContentFragment with a back-stack entry.
        if(pageName.equals(Destinations.EVENT_CONTENT.name()) && bundle!=null){
            goToEventContent(bundle);
        }

        //start in activity
        if(pageName.equals(Destinations.QR_PAY.name())){
            // Starts a ZXing scan with FinancesScannerActivity as the capture screen, orientation
            // unlocked, no beep and an empty prompt. The result comes back to the activity's
            // result callback, not to this class.
            IntentIntegrator integrator = new IntentIntegrator(activity);
            integrator.setOrientationLocked(false);
            integrator.setBeepEnabled(false);
            integrator.setCaptureActivity(FinancesScannerActivity.class);
            integrator.setPrompt("");
            integrator.initiateScan();
            return;
        }

        if(pageName.equals(Destinations.EVENTS_ALL.name())){
            openFragment(EventsAllFragment.Companion.newInstance(bundle), Destinations.EVENTS_ALL.name(),true);
        }

        if(pageName.equals(Destinations.SETTINGS.name())){
            openFragment(FinanceSettingsFragment.Companion.newInstance(), Destinations.SETTINGS.name(),true);
        }
    }

    /**
     * Keys for Bundle arguments and intent extras. SHOP_KEY through EVENT_SCOPE_TAG_KEY are
     * neither read nor written in this class.
     */
    public static final String LICENSE_SCREEN_MODE_KEY="license_screen_mode";
    public static final String SETUP_MODE_KEY="setup_mode";
    public static final String EXTRA_STARTING_FRAGMENT ="starting_fragment";
    public static final String EXTRA_STARTING_FRAGMENT_ARGS ="starting_fragment_args";
    public static final String SHOP_KEY="Shop";
    public static final String CATEGORY_KEY="Category";
    public static final String PAYMENT_KEY="Payment";
    public static final String FAVORITE_KEY="Favorite";
    public static final String QR_KEY="qr";
    public static final String EVENT_KEY="event";
    public static final String EVENT_URL_KEY="event_url";
    public static final String EVENT_SCOPE_TAG_KEY="event_scope";

    /**
     * Opens the setup screen in TEMPORARY_SETUP mode within the current activity, and Back returns
     * from it.
     */
    public void goToSetupNewPincodeAfterTemporary(){
        openFragment(PincodeSetupFragment.newInstance(PincodeSetupViewModel.WorkMode.TEMPORARY_SETUP),
                PincodeSetupFragment.class.getSimpleName(),true);
    }

    /**
     * Restarts FinancesActivity with PINCODE_SETUP_TEMP as its starting page.
     */
    public void goToSetupNewPincodeAfterTemporaryActivity(){
        PincodeSetupFragment fragment=new PincodeSetupFragment();
        Bundle fragmentArgumentsBundle=new Bundle();
        fragmentArgumentsBundle.putSerializable(SETUP_MODE_KEY, PincodeSetupViewModel.WorkMode.TEMPORARY_SETUP);
        fragment.setArguments(fragmentArgumentsBundle);

        // The args Bundle travels as the EXTRA_STARTING_FRAGMENT_ARGS extra, and SETUP_MODE_KEY
        // holds the TEMPORARY_SETUP mode.
        startWithinActivity(PINCODE_SETUP_TEMP,fragmentArgumentsBundle);
    }

    /**
     * Same setup screen in FIRST_SETUP mode, used after the license screen.
     */
    public void goToSetupNewPincodeAfterLicense(){
        openFragment(PincodeSetupFragment.newInstance(PincodeSetupViewModel.WorkMode.FIRST_SETUP),
                PincodeSetupFragment.class.getSimpleName(),true);
    }

    public void navigateToPincodeForgotten(){
        startWithinActivity(PINCODE_FORGOTTEN,null);
    }
    public void startWithinActivity(FinancesNavigator.Destinations destination){
        startWithinActivity(destination,null);
    }
    /**
     * Launches a new FinancesActivity instead of changing fragments here. The destination travels
     * as its enum name, the same string form that openFinalFragment compares against; args may be
     * null.
     */
    public void startWithinActivity(FinancesNavigator.Destinations destination, Bundle args) {
        Intent startAppIntent=new Intent(activity, FinancesActivity.class);
        startAppIntent.putExtra(FinancesNavigator.EXTRA_STARTING_FRAGMENT, destination.name());

        startAppIntent.putExtra(FinancesNavigator.EXTRA_STARTING_FRAGMENT_ARGS,args);

        activity.startActivity(startAppIntent);
    }

    /**
     * UPDATE mode, for changing an existing pin; the caller decides whether Back returns here.
     */
    public void navigateToPinSetup(Boolean addToBackStack){
        openFragment(PincodeSetupFragment.newInstance(PincodeSetupViewModel.WorkMode.UPDATE),
                PincodeSetupFragment.class.getSimpleName(),addToBackStack);
    }

    public void navigateToEmailPhoneSetup(String email_phone,Boolean addToBackStack){
        openFragment(EmailPhoneSetupFragment.newInstance(email_phone),
                EmailPhoneSetupFragment.class.getSimpleName(),addToBackStack);
    }

    /**
     * Both this method and goEnterPinCode hand off to inDaMainNav instead of opening fragments
     * themselves.
     */
    public void goToMainAfterLogin(Fragment fromFragment){
        Timber.tag("FIN_NAV").d("goToMainAfterLogin");

        inDaMainNav.gotoMain(fromFragment);
    }

    public void goEnterPinCode(Fragment fromFragment){
        inDaMainNav.gotoAuth(fromFragment);
    }

    /**
     * The first pop removes every entry above MAIN and keeps MAIN. The plain pop then removes the
     * top entry, which is MAIN itself when it was present. Pin entry then replaces the screen with
     * no back-stack entry.
     */
    public void goReEnterPinCode(){
        fragmentManager.popBackStackImmediate(Destinations.MAIN.name(),0);
        fragmentManager.popBackStackImmediate();
        openFragment(PincodeAuthFragment.newInstance(null), PincodeAuthFragment.class.getSimpleName(),false);
    }

    /**
     * Flag 0 keeps the named entry and pops only what lies above it. The call returns false when
     * the name is absent, and also when that entry is already on top, because nothing is popped
     * then.
     */
    public void popStackBack(FinancesNavigator.Destinations destinations){
        Log.d("NAVIGATION","popStackBack until "+destinations.name());
        boolean res= fragmentManager.popBackStackImmediate(destinations.name(),0);

        //if nothing to pop
        if(!res){
            Log.d("NAVIGATION","res "+res+" popping all from backstack");
            // Falls back to MAIN and then opens the destination afresh, so it sits right above
            // MAIN. MAIN itself is not reopened, because the pop already reached it.
            fragmentManager.popBackStackImmediate(Destinations.MAIN.name(),0);

            if(!destinations.name().equals(MAIN.name()))
            go(destinations);
        }
    }

    /**
     * The constant names double as tags, back-stack names and starting-page strings, so renaming
     * one changes navigation by string.
     */
    public enum Destinations{
        MAIN,
        FAVORITES,
        FAVORITES_EDIT,
        MERCHANTS,
        ONLINE_PAY,
        ONLINE_PAY_CATEGORY,
        QR_PAY,
        MOBILE_LOAN,
        LOANS_INFO,
        MY_CARDS,
        ADD_CARD,
        SETTINGS,
        CREATE_PAYMENT,
        ONLINE_PAY_CONFIRM,
        ONLINE_PAY_RESULT,
        CREATE_QR_PAYMENT,
        LICENSE,
        PAYMENT_DETAILS,
        HISTORY,
        SELECT_CARD,
        EVENT_CONTENT,
        EVENT,
        EVENTS_ALL,
        HOME_EVENTS_ALL,
        REPLENISH_BALANCE,
        REMOTE_IDENTIFICATION,
        PINCODE_FORGOTTEN,
        PINCODE_SETUP_TEMP
    }

    public void go(Destinations destinations){
        go(destinations,null);
    }

    /**
     * FAVORITES, QR_PAY, MY_CARDS, SETTINGS, ONLINE_PAY and HISTORY start a new FinancesActivity,
     * and the other handled values replace the fragment here with a back-stack entry. A value with
     * no branch only logs.
     */
    public void go(Destinations destinations, Bundle bundle) {
        Log.d("NAVIGATION", "go to "+destinations.name());

        // Tagged MAIN, so openFragment makes this fragment the primary navigation fragment and
        // names its back-stack entry MAIN for later pops.
        if(destinations==MAIN){
            openFragment(GeneralFragment.Companion.newInstance(),Destinations.MAIN.name(),true);
            return;
        }

        if(destinations==FAVORITES){
            startWithinActivity(FAVORITES,null);
            return;
        }

        if(destinations==FAVORITES_EDIT){
            openFragment(FinanceFavoriteEditFragment.newInstance(bundle),Destinations.FAVORITES_EDIT.name(),true);
            return;
        }

        if(destinations==QR_PAY){
            startWithinActivity(QR_PAY,null);
        }

        if(destinations==MOBILE_LOAN){
            openFragment(MobileLoanFragment.Companion.newInstance(),Destinations.MOBILE_LOAN.name(),true);
            return;
        }

        if(destinations==LOANS_INFO){
            openFragment(LoansInfoFragment.Companion.newInstance(),Destinations.LOANS_INFO.name(),true);
            return;
        }

        if(destinations==MY_CARDS){
            // My cards opens in VIEW mode, and the bundle passed to go is ignored.
            Bundle cardsArgs=MyCardsFragment.Companion.bundleArgs(MyCardsMode.VIEW, null);
            startWithinActivity(MY_CARDS,cardsArgs);
            return;
        }

        if(destinations==SETTINGS){
            startWithinActivity(SETTINGS);
            return;
        }

        if(destinations==MERCHANTS){
            openFragment(MerchantsFragment.newInstance(),Destinations.MERCHANTS.name(),true);
            return;
        }

        if(destinations==ONLINE_PAY){
            startWithinActivity(ONLINE_PAY, null);

            return;
        }

        if(destinations==ONLINE_PAY_CATEGORY){
            openFragment(ShopsFragment.newInstance(bundle), Destinations.ONLINE_PAY_CATEGORY.name(),true);
            return;
        }

        if(destinations==CREATE_PAYMENT){
            openFragment(PaymentCreateFragment.newInstance(bundle), Destinations.CREATE_PAYMENT.name(),true);
            return;
        }

        if(destinations==CREATE_QR_PAYMENT){
            openFragment(PaymentQRCreateFragment.newInstance(bundle), Destinations.CREATE_QR_PAYMENT.name(),true);
            return;
        }

        if(destinations==ONLINE_PAY_CONFIRM){
            openFragment(PaymentConfirmFragment.newInstance(bundle), Destinations.ONLINE_PAY_CONFIRM.name(),true);
            return;
        }

        if(destinations==ONLINE_PAY_RESULT){
            openFragment(PaymentResultFragment.newInstance(bundle), Destinations.ONLINE_PAY_RESULT.name(),true);
            return;
        }

        if(destinations==PAYMENT_DETAILS){
            // Passes organizationForm 0, whereas openFinalFragment passes 1 for the same page.
            goToPaymentDetails(bundle,0);
        }

        if(destinations==HISTORY){
            startWithinActivity(Destinations.HISTORY,null);
        }

        if(destinations==EVENT_CONTENT){
            openFragment(EventContentFragment.Companion.newInstance(bundle), Destinations.EVENT_CONTENT.name(),true);
        }

        if(destinations==EVENT){
            openFragment(EventFragment.Companion.newInstance(bundle), Destinations.EVENT.name(),true);
        }

    }

    /**
     * Same mode Bundle as navigateToPurseFinancesLicense, but delivered through a new
     * FinancesActivity with LICENSE as its starting page.
     */
    public void navigateToPurseFinancesLicenseActivity(int LICENSE_SCREEN_MODE, boolean addToBackStack){
        Bundle bundle=new Bundle();
        bundle.putInt(FinancesNavigator.LICENSE_SCREEN_MODE_KEY, LICENSE_SCREEN_MODE);

        startWithinActivity(LICENSE,bundle);
    }

    /**
     * Opens the license screen under the LICENSE tag; openStartFragment calls this with mode 1 and
     * no back-stack entry.
     */
    public void navigateToPurseFinancesLicense(int LICENSE_SCREEN_MODE, boolean addToBackStack){
        Bundle bundle=new Bundle();
        bundle.putInt(FinancesNavigator.LICENSE_SCREEN_MODE_KEY, LICENSE_SCREEN_MODE);

        Fragment fragment = new FinancesPurseLicenseFragment();
        fragment.setArguments(bundle);

        openFragment(fragment,LICENSE.name(),addToBackStack);
    }

    /**
     * Same pattern as the purse license, but with the credit license fragment under the same
     * LICENSE tag.
     */
    public void navigateToCreditFinancesLicense(int LICENSE_SCREEN_MODE, boolean addToBackStack){
        Bundle bundle=new Bundle();
        bundle.putInt(FinancesNavigator.LICENSE_SCREEN_MODE_KEY, LICENSE_SCREEN_MODE);

        Fragment fragment = new FinancesCreditLicenseFragment();
        fragment.setArguments(bundle);

        openFragment(fragment,LICENSE.name(),addToBackStack);
    }

    /**
     * Replaces whatever is in nav_host. When addToBackStack is set, the entry takes the tag as its
     * name, which popBackStackImmediate(name, 0) later looks for.
     */
    public void openFragment(Fragment fragment, String tag, boolean addToBackStack) {
        // Turns on FragmentManager debug logging for the whole process each time a fragment opens.
        FragmentManager.enableDebugLogging(true);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.nav_host, fragment, tag);
        if (addToBackStack)
            transaction.addToBackStack(tag);

        //main fragment becomes the primary navigation fragment
        if(tag.equals(MAIN.name())){
            transaction.setPrimaryNavigationFragment(fragment);
        }

        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state. The change may then be missing after the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Pops asynchronously, only one entry, and does nothing when the back stack is empty.
     */
    public void goBack(){
        Log.d("NAVIGATION","navigator. popStackBack");
        fragmentManager.popBackStack();
    }

    /**
     * Reads the parcelable stored under "ARG_PAYMENT_DETAILS_SIMPLE" and opens nothing when that
     * key holds no value. The bundle itself must not be null.
     */
    private void goToPaymentDetails(Bundle bundle, int organizationForm) {
        PaymentDetailsSimpleParcelable paymentDetailsSimpleParcelable =
                bundle.getParcelable("ARG_PAYMENT_DETAILS_SIMPLE");

        if (paymentDetailsSimpleParcelable == null) return;

        openFragment(PaymentDetailsFragment.Companion.newInstance(paymentDetailsSimpleParcelable, organizationForm),
                Destinations.PAYMENT_DETAILS.name(), true);
    }

    private void goToEventContent(Bundle bundle){
        go(Destinations.EVENT_CONTENT,bundle);
    }
}
