/*
 * Shows one page of bonus packages split into two lists: packages whose getAcceptable() is true
 * and packages whose getAcceptable() is false. onCreate reads the arguments and splits the package
 * list. onCreateView inflates the binding and looks up the views. onActivityCreated sets the
 * empty-state views, then wires the view models, the binding and the two RecyclerView adapters, in
 * that order. The activity's view model class comes in through the arguments. That view model must
 * hold a NavigationController, and that controller is shared with the binding and both adapters.
 */
package ru.mivitra.personal_cabinet.ui.bonusesexpend;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentBonusesExpendListBinding;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.vo.PackageForItem;

public class ListBonusesExpendFragment extends PcBaseFragment {

    public static final String TAG = ListBonusesExpendFragment.class.getSimpleName();

    private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
    private static final String ARG_PAGE_LIST = TAG + ".ARG_PACKAGE_LIST";
    public static final String ARG_PAGE = "ARG_PAGE";

    /**
     * Filled in onCreateView; before that they are null.
     */
    RecyclerView availableBonusesRecycler;
    RecyclerView inaccessibleBonusesRecycler;

    TextView tvNotHasEnable;
    TextView tvNotHasDisable;
    TextView tvNotHasDisableTitle;

    /**
     * The deserialized argument list; onCreate reads it before splitting it into availableList and
     * inaccessibleList.
     */
    ArrayList<PackageForItem> packagesList;

    private int mPage;

    private Class<? extends ViewModel> mActivityViewModelClass;

    private AutoClearedValue<MlpcFragmentBonusesExpendListBinding> mBinding;
    private ListBonusesExpendViewModel mViewModel;
    private NavigationController navigationController;

    /**
     * Built once in onCreate. Every package lands in exactly one of these two lists, keeping its
     * original order.
     */
    private List<PackageForItem> availableList = new LinkedList<>();
    private List<PackageForItem> inaccessibleList = new LinkedList<>();


    /**
     * Puts the view model class, the package list and the page number into the arguments Bundle.
     * Values passed this way are read back in onCreate.
     */
    public static ListBonusesExpendFragment newInstance(Class<? extends ViewModel> activityViewModelClass, ArrayList<PackageForItem> packagesList, int num){
        ListBonusesExpendFragment fragment = new ListBonusesExpendFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
        bundle.putSerializable(ARG_PAGE_LIST, packagesList);
        bundle.putInt(ARG_PAGE,num);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be read first, because initDataForLists iterates packagesList.
        initArgs();
        initDataForLists();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = getBinding(inflater, container);
        tvNotHasEnable = view.findViewById(R.id.mlpc_tv_is_not_has_enable);
        tvNotHasDisable = view.findViewById(R.id.mlpc_tv_is_not_has_disable);
        tvNotHasDisableTitle = view.findViewById(R.id.mlpc_tv_disable_title);
        availableBonusesRecycler = view.findViewById(R.id.rv_expend_bonuses_list_available);
        inaccessibleBonusesRecycler = view.findViewById(R.id.rv_expend_bonuses_list_inaccessible);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "none available" text shows only when no package is acceptable. The inaccessible
        // section title is hidden when no package is unacceptable. For example, with 3 packages of
        // which 2 are acceptable, both the text and the title are set as 3 − 2 = 1 inaccessible
        // requires: the text is gone and the title is visible.
        tvNotHasEnable.setVisibility((availableList.isEmpty()) ? View.VISIBLE : View.GONE);
        tvNotHasDisableTitle.setVisibility((inaccessibleList.isEmpty()) ? View.GONE : View.VISIBLE);

        initViewModel();
        // initBinding sets the navigationController field, so it must run before initAdapters.
        // Otherwise both adapters would receive null.
        initBinding();

        initAdapters();
    }

    /**
     * Throws NullPointerException when there are no arguments or no view model class. A missing
     * page list is not checked here; it fails later in initDataForLists.
     */
    private void initArgs(){
        Bundle args = getArguments();
        if (args == null) {
            throw new NullPointerException("args is null.");
        }
        Serializable activityViewModelClass = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
        packagesList = (ArrayList<PackageForItem>) args.getSerializable(ARG_PAGE_LIST);
        mPage = args.getInt(ARG_PAGE);
        if (activityViewModelClass == null) {
            throw new NullPointerException("activityViewModelClass is null.");
        }
        mActivityViewModelClass = (Class<? extends ViewModel>) activityViewModelClass;
    }

    /**
     * The activity-scoped view model, looked up by the class taken from the arguments, must
     * implement NavigationControllerHolder, or a ClassCastException is thrown. The fragment-scoped
     * ListBonusesExpendViewModel then gets the application context and that holder's controller.
     */
    private void initViewModel() {

        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (!(activityViewModel instanceof NavigationControllerHolder)) {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }

        ListBonusesExpendViewModel viewModel = ViewModelProviders.of(this).get(ListBonusesExpendViewModel.class);
        viewModel.setAppContext(getContext().getApplicationContext());
        viewModel.setNavigationController(((NavigationControllerHolder) activityViewModel).getNavigationController());
        mViewModel = viewModel;

    }

    /**
     * Requires packagesList to be non-null. The for-each loop throws NullPointerException on a
     * null list. An empty list leaves both lists empty.
     */
    private void initDataForLists(){
        for (PackageForItem packageForItem: packagesList){
            if (packageForItem.getAcceptable())
                availableList.add(packageForItem);
            else
                inaccessibleList.add(packageForItem);
        }
    }

    private void initAdapters(){
        // Works on the static view model held by BonusesExpendFragment, which must already be set
        // when this runs.
        BonusesExpendFragment.mViewModel.setRefreshing(false);
        // Only the available adapter gets this fragment's view model; the inaccessible adapter
        // gets null in its place.
        BonusesExpendListAdapter availableBonusesAdapter = new BonusesExpendListAdapter(navigationController, getContext(), (List<PackageForItem>) availableList, mViewModel);
        BonusesExpendListAdapter inaccessibleBonusesAdatper = new BonusesExpendListAdapter(navigationController ,getContext(),(List<PackageForItem>) inaccessibleList,null);

        availableBonusesRecycler.setAdapter(availableBonusesAdapter);
        inaccessibleBonusesRecycler.setAdapter(inaccessibleBonusesAdatper);
    }


    /**
     * Keeps the binding in an AutoClearedValue owned by this fragment and returns its root view.
     */
    private View getBinding(LayoutInflater inflater, ViewGroup container) {
        MlpcFragmentBonusesExpendListBinding binding = MlpcFragmentBonusesExpendListBinding.inflate(inflater, container, false);
        mBinding = new AutoClearedValue<>(this, binding);
        return binding.getRoot();
    }

    private void initBinding(){
        // get() may return null, so the binding is checked before use.
        MlpcFragmentBonusesExpendListBinding binding = mBinding.get();
        if (binding==null){
            throw new NullPointerException("binding is null.");
        }
        ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
        if (!(activityViewModel instanceof NavigationControllerHolder)) {
            throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
        }

        NavigationControllerHolder navigationControllerHolder = (NavigationControllerHolder) activityViewModel;
        navigationController = navigationControllerHolder.getNavigationController();

        binding.setNavigationController(navigationControllerHolder.getNavigationController());

        // The layout is bound to BonusesExpendFragment's static view model, not to mViewModel.
        binding.setViewModel(BonusesExpendFragment.mViewModel);
    }





}
