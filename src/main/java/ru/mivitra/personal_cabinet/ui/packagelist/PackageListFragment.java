/*
 * Shows a list of packages of one type inside an AppCompatActivity. newInstance packs the activity
 * view model class, optional title and type id into the arguments, and onCreate unpacks them,
 * failing fast when any required one is missing. onCreateView sets up the action bar and inflates
 * the layout, then onActivityCreated builds the fragment-scoped PackageListViewModel from the
 * activity view model's navigation controller, the injected repository and the packages provider,
 * and binds it to the layout. Arguments must be read before the toolbar and view model setup,
 * since both use the stored fields.
 */
package ru.mivitra.personal_cabinet.ui.packagelist;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import java.io.Serializable;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentPackageListBinding;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;
import ru.mivitra.personal_cabinet.ui.navigation.NavigationControllerHolder;
import ru.mivitra.personal_cabinet.utils.AutoClearedValue;
import ru.mivitra.personal_cabinet.utils.VerticalSpaceWithoutFirstItemDecorationRecyclerView;

/**
 * Фрагмент для отображения списка пакетов.
 */
public class PackageListFragment extends PcBaseFragment {

	public static final String TAG = PackageListFragment.class.getSimpleName();

	/**
	 * Keys are prefixed with TAG so they cannot clash with other entries in the same Bundle.
	 */
	private static final String ARG_ACTIVITY_VIEW_MODEL_CLASS = TAG + ".ARG_ACTIVITY_VIEW_MODEL_CLASS";
	private static final String ARG_TITLE = TAG + ".ARG_TITLE";
	private static final String ARG_TYPE_ID = TAG + ".ARG_TYPE_ID";

	private PackageListViewModel mViewModel;
	private AutoClearedValue<MlpcFragmentPackageListBinding> mBinding;
	private Class<? extends ViewModel> mActivityViewModelClass;
	private String mTitle;
	private int mTypeId;

	/**
	 * Создаёт новый экземпляр этого класса.
	 * @param activityViewModelClass класс (подкласс ViewModel) ViewModel активити.
	 * @param title заголовок окна, при его отсутствии передать null.
	 * @param typeId тип пакета.
	 * @return новый экземпляр класса.
	 */
	@NonNull
	public static PackageListFragment newInstance(Class<? extends ViewModel> activityViewModelClass,
	                                              String title, int typeId) {
		PackageListFragment fragment = new PackageListFragment();
		Bundle arg = new Bundle();
		// Class is Serializable, so the caller can choose which activity view model type supplies
		// navigation.
		arg.putSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS, activityViewModelClass);
		arg.putString(ARG_TITLE, title);
		arg.putInt(ARG_TYPE_ID, typeId);
		fragment.setArguments(arg);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Arguments are read here, before onCreateView, because initToolbar reads mTitle and
		// initViewModel reads mTypeId and mActivityViewModelClass.
		initArgs();
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
	                         @Nullable Bundle savedInstanceState) {
		initToolbar();
		return getBinding(inflater, container);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViewModel();
		initBinding();
	}

	@Override
	public void onResume() {
		super.onResume();
		// mViewModel is assigned in onActivityCreated, which runs before onResume.
		postViewModelOnResume(() -> mViewModel.onResume());
	}

	@Override
	public boolean onOptionsItemSelected(@NonNull MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			// The home item is the up arrow enabled in initToolbar, so it defers to the activity's
			// back handling.
			getActivity().onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/** Инициализация аргументов. */
	private void initArgs() {
		Bundle args = getArguments();
		if (args == null) throw new NullPointerException("args is null.");
		Serializable serializable = args.getSerializable(ARG_ACTIVITY_VIEW_MODEL_CLASS);
		if (serializable == null) throw new NullPointerException("activityViewModelClass is null.");
		mActivityViewModelClass = (Class<? extends ViewModel>) serializable;
		mTitle = args.getString(ARG_TITLE);
		// A missing key yields the default -1, so both an absent type and any negative value such
		// as -3 are rejected, while 0 is accepted.
		int typeId = args.getInt(ARG_TYPE_ID, -1);
		if (typeId < 0) throw new NullPointerException("typeId is invalid.");
		mTypeId = typeId;
	}

	/** Инициализация Toolbar. */
	private void initToolbar() {
		// The cast requires the host activity to be an AppCompatActivity.
		ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
		if (supportActionBar != null) {
			supportActionBar.setDisplayHomeAsUpEnabled(true);
			supportActionBar.setDisplayShowHomeEnabled(true);
			// Passing 0 tells the ActionBar to use the theme's default up indicator.
			supportActionBar.setHomeAsUpIndicator(0);
			// A null title from newInstance falls back to the default string resource.
			if (mTitle == null) {
				supportActionBar.setTitle(R.string.mlpc_fragment_package_list_title);
			} else {
				supportActionBar.setTitle(mTitle);
			}
			supportActionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
		}
		// Without this the fragment would not receive onOptionsItemSelected for the home item.
		setHasOptionsMenu(true);
	}

	/** Получает binding для макета. */
	private View getBinding(LayoutInflater inflater, ViewGroup container) {
		MlpcFragmentPackageListBinding binding = MlpcFragmentPackageListBinding.inflate(inflater, container, false);
		mBinding = new AutoClearedValue<>(this, binding);
		return binding.getRoot();
	}

	/** Инициализация ViewModel. */
	private void initViewModel() {
		// Scoped to the activity, so every fragment that asks for this class gets the same
		// instance and shares its navigation controller.
		ViewModel activityViewModel = ViewModelProviders.of(getActivity()).get(mActivityViewModelClass);
		// The check runs before the fragment view model is created, so a wrong class fails with a
		// clear message rather than at the cast below.
		if (!(activityViewModel instanceof NavigationControllerHolder))
			throw new ClassCastException("activityViewModel can't be cast to NavigationControllerHolder.");
		// Scoped to this fragment; its dependencies are set on every call, including when an
		// existing instance is returned.
		PackageListViewModel viewModel = ViewModelProviders.of(this).get(PackageListViewModel.class);
		viewModel.setAppContext(getContext().getApplicationContext());
		viewModel.setNavigationController(
				((NavigationControllerHolder) activityViewModel).getNavigationController());
		viewModel.setRepository(Injector.Companion.getInstance().provideRepository());
		viewModel.setTypeId(mTypeId);
		// The fragment is passed as lifecycle owner alongside the provider.
		viewModel.setPackagesProviderAndLifecycleOwner(
				Injector.Companion.getInstance().providePackagePackagesData(), this);
		mViewModel = viewModel;
	}

	/** Инициализация binding к макету. */
	private void initBinding() {
		MlpcFragmentPackageListBinding binding = mBinding.get();
		// initBinding depends on getBinding having already stored the binding during onCreateView.
		if (binding == null) throw new NullPointerException("binding is null.");
		binding.setViewModel(mViewModel);
		// The dimension is cast to int, so fractional pixels are truncated.
		binding.mlpcFragmentPackageListRv.addItemDecoration(
				new VerticalSpaceWithoutFirstItemDecorationRecyclerView(
						(int) getResources().getDimension(R.dimen.mlpc_default_size_1x)));
	}

}
