/*
 * Shows the user's services in two top tabs, available ones and the user's own, each with its own
 * pager of category tabs, plus a toolbar search over the list of the selected tab. onCreateView
 * inflates the binding and sets up the toolbar. onActivityCreated then builds the
 * ServicesViewModel and binds it; an observer on its service list splits the items by
 * acceptability, rebuilds both pagers and fills the static lists. Those static lists and the
 * static typeServices are shared with the tab listener, which picks the search source when the tab
 * changes. Expanding search shows a ServiceListFragment over that source and filters it as the
 * query changes.
 */
package ru.mivitra.personal_cabinet.ui.services;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider;
import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.commons.DtoToEntityToDto;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentServicesBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.main.MainViewModel;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.ui.servicelist.ServiceListFragment;
import ru.mivitra.personal_cabinet.ui.servicelist.adapters.ServicesPagerAdapter;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.utils.Constants;
import ru.mivitra.personal_cabinet.vo.PackageForItem;
import ru.mivitra.personal_cabinet.vo.Service;

import timber.log.Timber;

public class ServicesFragment extends PcBaseFragment{

    public static final String TAG = ServicesFragment.class.getSimpleName();
    /**
     * Bundle key built from the class's simple name, so it is unique to this fragment.
     */
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    private BonusPackagesDataProvider mPdp;
    /**
     * Holds the inflated binding tied to this fragment; every later step reads it through get().
     */
    private AutoClearedValue<MlpcFragmentServicesBinding> mBinding;
    private ServicesViewModel mViewModel;
    private Class<? extends ViewModel> mActivityViewModelClass;
    /**
     * Root view of the inflated binding, set in getBinding.
     */
    private View view;
    private ArrayList<String> tabNames = new ArrayList<>();
    /**
     * Created in initBinding; the search expand listener uses its fragment manager to place the
     * search list.
     */
    private NavigationController navigationController;
    /**
     * Pagers and adapters for both top tabs; they are rebuilt on every list emission and cleared
     * in onResume and onStop.
     */
    ServicesPagerAdapter adapterAS, adapterMS;
    ViewPager viewASPager, viewMSPager;
    /**
     * These lists are static so the static tab listener can read them; they are shared by all
     * instances and keep their values between fragment instances.
     */
    private static ArrayList<Service> myServices;
    private static ArrayList<Service> availableServices;
    private static ArrayList<Service> searchServices;

    /**
     * Created each time the search item expands; the query listener filters this instance.
     */
    private ServiceListFragment serviceListFragment;
    // Service type passed to the list: 8 for available services, 2 for the user's own services
    static int typeServices = Constants.Service.TYPE_AVAILABLE_FEE_FALSE;

    public ServicesFragment() {
    }

    /**
     * The bundle always stores MainViewModel.class, and initArgs sets the same class directly.
     */
    public static ServicesFragment newInstance(Class<? extends ViewModel> activityViewModel) {

        ServicesFragment fragment = new ServicesFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, MainViewModel.class);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reads the four category tab titles from resources, gets the bonus packages provider from the
     * injector and fixes the activity view model class before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        tabNames.add(getResources().getString(R.string.mlpc_fragment_bonuses_expend_internet));
        tabNames.add(getResources().getString(R.string.mlpc_fragment_bonuses_expend_calls));
        tabNames.add(getResources().getString(R.string.mlpc_fragment_bonuses_expend_messages));
        tabNames.add(getResources().getString(R.string.mlpc_fragment_bonuses_expend_stickers));
        mPdp = Injector.Companion.getInstance().provideBonusPackagesData();
        initArgs();
    }

    /**
     * Inflates the binding and sets up the toolbar before the view is returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return getBinding(inflater, container);
    }

    /**
     * The view model must exist before initBinding, because binding setup reads its tab position
     * and observes its data.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        initViewModel();

        initBinding();
    }

    /**
     * Clears the pager and adapter references before resuming; the observer in initBinding creates
     * new ones on its next emission.
     */
    @Override
    public void onResume() {
        viewASPager = null;
        viewMSPager = null;
        adapterAS = null;
        adapterMS = null;
        super.onResume();

        // The view model's own resume step is posted through the base fragment helper and does not
        // run inline.
        postViewModelOnResume(() -> mViewModel.onResume());

    }


    @Override
    public void onStop() {
        viewASPager = null;
        viewMSPager = null;
        adapterAS = null;
        adapterMS = null;
        super.onStop();
    }



    /**
     * Inflates the search menu and styles the search field, then wires expand and collapse to the
     * view model's search flag. It also wires query changes to delayed filtering of the search
     * list.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.search_menu, menu);
        // A Handler made here uses the thread that creates the menu, so the delayed filters run on
        // that same thread.
        Handler handler = new Handler();
        MenuItem menuItem = menu.findItem(R.id.item_action_search);
        SearchView searchView = (SearchView) menuItem.getActionView();
        EditText searchEditText = searchView.findViewById(androidx.appcompat.R.id.search_src_text);
        searchView.setPadding(0, 0, 16, 0);
        searchEditText.setBackground(getResources().getDrawable(R.drawable.mlpc_search_background));
        searchEditText.setHint(getResources().getString(R.string.mlpc_fragment_service_action_menu_item_search));
        searchEditText.setHintTextColor(getResources().getColor(R.color.mlpc_grey_light));
        searchEditText.setTextColor(getResources().getColor(R.color.black));
        searchEditText.setActivated(true);

        menuItem.setOnActionExpandListener(new MenuItem.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem item) {
                mViewModel.setSearchAction(true);

                FragmentTransaction fragmentTransaction = navigationController
                        .getFragmentManager().beginTransaction();

                serviceListFragment = ServiceListFragment
                        .newInstance(mActivityViewModelClass, getSearchServices(), typeServices, true);
                fragmentTransaction.replace(R.id.mlpc_search_srvcs_container, serviceListFragment);
                fragmentTransaction.commit();
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem item) {
                mViewModel.setSearchAction(false);
                return true;
            }

        });
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                handler.postDelayed(() -> serviceListFragment.filter(newText), 500);
                return true;
            }
        });

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * The up button triggers back navigation. The method returns true for every item, so no menu
     * selection is passed on to other handlers.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home) {
            getActivity().onBackPressed();
        }
        return true;
    }

    private void initArgs() {

        mActivityViewModelClass = MainViewModel.class;
    }

    /**
     * Makes the binding's toolbar the activity's support action bar, then shows it with home
     * enabled, the default up indicator, the services title and no elevation. It enables the
     * options menu, without which onCreateOptionsMenu is never called.
     */
    private void initToolbar() {

        Timber.tag("TOOLBAR").d("initToolbar()");

        MlpcFragmentServicesBinding binding = mBinding.get();
        Toolbar toolbar = binding.mplcFragmentServicesToolbar;
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        final ActionBar ab = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (ab != null) {

            Timber.tag("TOOLBAR").d("initToolbar() actionBar != null");
            ab.show();
            ab.setDisplayShowHomeEnabled(true);
            // Passing 0 selects the theme's default up indicator.
            ab.setHomeAsUpIndicator(0);
            ab.setTitle(R.string.mlpc_fragment_services_title);
            ab.setElevation(0);
        }
        setHasOptionsMenu(true);
    }

    /**
     * Builds the available-services pager from the given list with type TYPE_AVAILABLE_FEE_FALSE
     * and links its scrollable tab strip to it. getView() must be non-null, which holds while the
     * observer runs for the view lifecycle.
     */
    private void initAvailableSrvcsPageAdapter(ArrayList<Service> availableServices) {

        viewASPager =
                getView().findViewById(R.id.vp_available_services_cat_pager);
        adapterAS = new ServicesPagerAdapter(
                getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,
                mActivityViewModelClass, availableServices, Constants.Service.TYPE_AVAILABLE_FEE_FALSE);
        viewASPager.setAdapter(adapterAS);
        TabLayout tabMSLayout =
                getView().findViewById(R.id.tl_available_services_cat_tabs);
        tabMSLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabMSLayout.setHorizontalFadingEdgeEnabled(true);
        tabMSLayout.setFadingEdgeLength(60);
        tabMSLayout.setTabRippleColor(null);
        tabMSLayout.setupWithViewPager(viewASPager);
    }

    /**
     * Builds the user's services pager in the same way, but with type TYPE_MY_FEE_FALSE and the
     * my-services view ids.
     */
    private void initMySrvcsPageAdapter(ArrayList<Service> myServices) {

        viewMSPager =
                getView().findViewById(R.id.vp_my_services_cat_pager);
        adapterMS = new ServicesPagerAdapter(
                getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT,
                mActivityViewModelClass, myServices, Constants.Service.TYPE_MY_FEE_FALSE);
        viewMSPager.setAdapter(adapterMS);
        TabLayout tabMSLayout =
                getView().findViewById(R.id.tl_my_services_cat_tabs);
        tabMSLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabMSLayout.setHorizontalFadingEdgeEnabled(true);
        tabMSLayout.setFadingEdgeLength(60);
        tabMSLayout.setTabRippleColor(null);
        tabMSLayout.setupWithViewPager(viewMSPager);
    }

    /**
     * Wraps the binding in AutoClearedValue before initToolbar runs, because initToolbar reads it
     * through mBinding.get().
     */
    private View getBinding(LayoutInflater inflater, ViewGroup container) {

        MlpcFragmentServicesBinding binding = MlpcFragmentServicesBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        initToolbar();

        return view = binding.getRoot();
    }

    /**
     * Gets the fragment-scoped ServicesViewModel and gives it the service packages provider and
     * this fragment as lifecycle owner. It then sets the application context and repository, and
     * initLiveData runs only after those are set.
     */
    private void initViewModel() {

        ServicesViewModel viewModel =
                ViewModelProviders.of(this).get(ServicesViewModel.class);
        viewModel.setPackagesProviderAndLifecycleOwner(
                Injector.Companion.getInstance().provideServicePackagesData(), this);
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
        viewModel.initLiveData(this);
        mViewModel = viewModel;
    }
    /**
     * Throws if the binding is gone, or if the activity view model cannot supply a
     * NavigationController, so the screen never binds without navigation.
     */
    private void initBinding() {

        MlpcFragmentServicesBinding binding = mBinding.get();

        if (binding == null) throw new NullPointerException("binding is null.");

        ViewModel activityViewModel =
                ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (activityViewModel instanceof NavigationControllerHolder) {
            navigationController =
                    new NavigationController((AppCompatActivity) requireActivity(), getContext());
            binding.setNavigationController(((NavigationControllerHolder) activityViewModel).
                    getNavigationController());
        } else {
            throw new ClassCastException(
                    "activityViewModel can't be cast to NavigationControllerHolder.");
        }
        binding.setViewModel(mViewModel);
        // The stored tab is selected before the listener is added, so restoring the selection does
        // not change the search source or typeServices.
        TabLayout.Tab selectedTabLayout =
                binding.mlpcFragmentServicesTabLayout.getTabAt(mViewModel.getTabPosition());

        if (selectedTabLayout != null) {

            selectedTabLayout.select();
        }
        binding.mlpcFragmentServicesTabLayout.addOnTabSelectedListener(new ServicesOnTabSelectedListener(mViewModel));

        // Each emission splits the items: acceptable ones become the user's services and the rest
        // become available ones. For example, five items with two acceptable give three available
        // services, two own services and the tab title "…(2)".
        mViewModel.allServicesItemsFromDB.observe(getViewLifecycleOwner(), servicesList -> {

            ArrayList<Service> dataListAS = new ArrayList<Service>();
            ArrayList<Service> dataListMS = new ArrayList<Service>();

            for (PackageForItem i : servicesList) {
                if (i.getAcceptable()) {
                    Service sm = DtoToEntityToDto.Companion.packageForItemToService(i);
                    dataListMS.add(sm);
                } else {
                    Service as = DtoToEntityToDto.Companion.packageForItemToService(i);
                    dataListAS.add(as);
                }
            }
            initAvailableSrvcsPageAdapter(dataListAS);
            initMySrvcsPageAdapter(dataListMS);

            // Expects the top tab layout to have at least two tabs; index 1 is the user's services
            // tab.
            binding.mlpcFragmentServicesTabLayout.getTabAt(1).setText(
                    getString(R.string.mlpc_fragment_services_tabs_my) + "(" +
                            dataListMS.size() + ")");
            setAvailableServices(dataListAS);
            setMyServices(dataListMS);
            // After each load the search source follows the current service type, so it matches
            // the selected tab.
            setSearchServices(typeServices == Constants.Service.TYPE_MY_FEE_FALSE ? getMyServices() : getAvailableServices());
        });
    }

    public static ArrayList<Service> getMyServices() {
        return myServices;
    }

    public static void setMyServices(ArrayList<Service> myServices) {
        ServicesFragment.myServices = myServices;
    }

    public static ArrayList<Service> getAvailableServices() {
        return availableServices;
    }

    public static void setAvailableServices(ArrayList<Service> availableServices) {
        ServicesFragment.availableServices = availableServices;
    }

    public static ArrayList<Service> getSearchServices() {
        return searchServices;
    }

    public static void setSearchServices(ArrayList<Service> searchServices) {
        ServicesFragment.searchServices = searchServices;
    }

    /**
     * Resets the view model's query count when leaving; the null check covers a pause that comes
     * before initViewModel has run.
     */
    @Override
    public void onPause() {
        if(mViewModel != null)
            mViewModel.setQueryCount(0);
        super.onPause();
    }

    /**
     * Static, so it holds no reference to the fragment; it reaches the shared lists and
     * typeServices through static members.
     */
    private static final class ServicesOnTabSelectedListener implements TabLayout.OnTabSelectedListener {

        private final ServicesViewModel mViewModel;

        private ServicesOnTabSelectedListener(ServicesViewModel viewModel) {

            mViewModel = viewModel;
        }

        /**
         * Saves the tab position in the view model. Tab 0 points search at available services and
         * tab 1 at the user's services, with the matching service type; other positions change
         * only the saved position.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {

            mViewModel.setTabPosition(tab.getPosition());
            switch (tab.getPosition()){
                case 0:
                    setSearchServices(getAvailableServices());
                    typeServices = Constants.Service.TYPE_AVAILABLE_FEE_FALSE;
                    break;
                case 1:
                    setSearchServices(getMyServices());
                    typeServices = Constants.Service.TYPE_MY_FEE_FALSE;
                    break;
                default:
                    break;
            }

        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {}

        @Override
        public void onTabReselected(TabLayout.Tab tab) {}
    }

}
