/*
 * Shows one list of services passed in through fragment arguments, or an empty-state label when
 * that list is empty. Arguments are read in onCreate, the layout binding is inflated in
 * onCreateView, and only in onActivityCreated are the fragment's view model fed and the
 * RecyclerView adapter built, so that order must hold. The same services list object is handed to
 * ServiceListViewModel and to the adapter. filter narrows the shown rows by name and updates the
 * search result count, but only once an adapter exists.
 */
package ru.mivitra.personal_cabinet.ui.servicelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.io.Serializable;
import java.util.ArrayList;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentServiceListBinding;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.ui.servicelist.adapters.ServiceListRecyclerViewAdapter;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.utils.VerticalSpaceWithoutFirstItemDecorationRecyclerView;
import ru.mivitra.personal_cabinet.vo.Service;

public class ServiceListFragment extends PcBaseFragment {
    public static final String TAG = ServiceListFragment.class.getSimpleName();
    /**
     * Each argument key is the simple class name plus a suffix, for example
     * "ServiceListFragment.ARG_SERVICES".
     */
    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    private static final String ARG_SERVICES = TAG + ".ARG_SERVICES";
    private static final String ARG_SERVICES_TYPE = TAG + ".ARG_SERVICES_TYPE";
    /**
     * Stays null when the list is empty, because initBinding then creates no adapter; callers of
     * getAdapter must allow for that.
     */
    private ServiceListRecyclerViewAdapter serviceListAdapter;

    private static final String ARG_ISSEARCH = TAG + ".ARG_ISSEARCH";

    private Class<? extends ViewModel> mActivityViewModelClass;
    private ArrayList<Service> mServices = new ArrayList<>();
    private int mServicesType;
    private boolean mIsSearch = false;

    /**
     * Holds the binding created in onCreateView; initBinding reads it back and throws if it is
     * already cleared.
     */
    private AutoClearedValue<MlpcFragmentServiceListBinding> mBinding;

    /**
     * Kept after initBinding so filter can update the search result label.
     */
    private MlpcFragmentServiceListBinding binding;

    public ServiceListFragment() {
    }

    /**
     * Packs every input into the argument bundle, so the values can be read back after the system
     * recreates the fragment through the empty constructor; servicesType must be greater than zero
     * or initArgs throws.
     */
    public static ServiceListFragment newInstance(
            Class<? extends ViewModel> activityViewModelClass,
            ArrayList<Service> services,
            int servicesType,
            boolean isSearch
    ) {
        ServiceListFragment fragment = new ServiceListFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        args.putParcelableArrayList(ARG_SERVICES, services);
        args.putInt(ARG_SERVICES_TYPE, servicesType);
        args.putBoolean(ARG_ISSEARCH, isSearch);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateView, so every later lifecycle step may rely on the fields set here.
        initArgs();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        return getBinding(inflater, container);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The binding from onCreateView exists by now, which initBinding requires.
        initViewModel();
        initBinding();
    }

    public ServiceListRecyclerViewAdapter getAdapter(){
        return serviceListAdapter;
    }

    private void initArgs() {
        Bundle args = getArguments();
        if (args == null)
            throw new NullPointerException("args is null.");

        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        if (activityViewModelClass == null)
            throw new NullPointerException("activityViewModelClass is null.");
        // Unchecked cast: the bundle only stores a Serializable, and the value is taken to be the
        // ViewModel subclass given to newInstance.
        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClass;

        ArrayList<Service> services = args.getParcelableArrayList(ARG_SERVICES);
        if (services == null)
            throw new NullPointerException("services is null.");
        mServices = services;

        // -1 is the default for a missing key, so a missing type and a non-positive one are both
        // rejected; 0 or -1 throws.
        int serviceType = args.getInt(ARG_SERVICES_TYPE, -1);

        if (serviceType <= 0)
            throw new NullPointerException("serviceType is invalid.");
        mServicesType = serviceType;

        // An absent flag means a normal list, not search results.
        mIsSearch = args.getBoolean(ARG_ISSEARCH, false);

    }

    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentServiceListBinding binding = MlpcFragmentServiceListBinding.inflate(inflater, container, false);
        // AutoClearedValue gets the fragment as its owner; initBinding later fetches the binding
        // through get.
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initViewModel() {
        // Scoped to this fragment, so each fragment instance, such as each pager page, has its own
        // view model and list.
        ServiceListViewModel viewModel = ViewModelProviders.of(ServiceListFragment.this).get(ServiceListViewModel.class);
        viewModel.setServices(mServices);
    }

    private void initBinding() {
        binding = mBinding.get();
        if (binding == null)
            throw new NullPointerException("binding is null.");

        // Looked up by the class from the arguments and scoped to the activity, so fragments in
        // the same activity share it.
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        // With no services only the empty label is shown, and no adapter or decoration is created.
        if (mServices.isEmpty()) {
            binding.mlpcFragmentServiceListEmptyTv.setVisibility(View.VISIBLE);
        } else {
            // Only the non-empty path requires the activity view model to implement
            // NavigationControllerHolder; otherwise this throws.
            if (!(activityViewModel instanceof NavigationControllerHolder))
                throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");

            NavigationController navigationController =
                    new NavigationController(getContext());
            serviceListAdapter = new ServiceListRecyclerViewAdapter(
                    navigationController,
                    mServices,
                    mServicesType,
                    mIsSearch);
            // The dimension comes back in pixels as a float, and the cast truncates it toward
            // zero.
            binding.mlpcFragmentServiceListRv.addItemDecoration(
                    new VerticalSpaceWithoutFirstItemDecorationRecyclerView(
                            (int) getResources().getDimension(R.dimen.mlpc_default_size_1x)));
            binding.mlpcFragmentServiceListRv.setAdapter(serviceListAdapter);
            // The result label is made visible only in search mode; filter sets its text.
            if (mIsSearch) {
                binding.mlpcTvSearchingResult.setVisibility(View.VISIBLE);
            }

            binding.mlpcFragmentServiceListRv.setVisibility(View.VISIBLE);
        }
    }

    public void filter(String text) {
        // Does nothing before initBinding or when the list was empty, because no adapter exists in
        // either case.
        if (serviceListAdapter != null) {
            serviceListAdapter.filterByName(text);

            // The adapter count includes the header row, so one is subtracted: two matching
            // services give a count of 3, and the label shows 2.
            binding.mlpcTvSearchingResult.setText(getResources().getString(R.string.mlpc_fragment_service_action_menu_item_searching_results, serviceListAdapter.getItemCount() - 1));
        }
    }
}
