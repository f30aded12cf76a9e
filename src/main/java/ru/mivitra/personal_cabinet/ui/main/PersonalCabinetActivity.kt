/*
 * Hosts the personal cabinet screens in one content container and picks which one to show first.
 * Each companion starter builds an explicit intent to this activity carrying a screen tag under
 * EXTRA_STARTING_FRAGMENT, and the service-action starter also carries a Bundle under "ARGS". On a
 * fresh onCreate the activity sets up its view model, binding and toolbar in that order, then
 * matches the tag and asks the view model's NavigationController to show that screen. The services
 * screen is the exception: it is put in place with a fragment transaction made here. Pressing back
 * while the general screen is shown closes the activity.
 */
package ru.mivitra.personal_cabinet.ui.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import ru.mivitra.personal_cabinet.R
import ru.mivitra.personal_cabinet.databinding.MlpcActivityMainBinding
import ru.mivitra.personal_cabinet.ui.bonuses.BonusesFragment
import ru.mivitra.personal_cabinet.ui.expensesreplenishments.ExpensesReplenishmentsFragment
import ru.mivitra.personal_cabinet.ui.general.GeneralFragment
import ru.mivitra.personal_cabinet.ui.mytariff.MyTariffFragment
import ru.mivitra.personal_cabinet.ui.navigation.NavigationController
import ru.mivitra.personal_cabinet.ui.packages.PackagesFragment
import ru.mivitra.personal_cabinet.ui.serviceaction.ServiceActionFragment
import ru.mivitra.personal_cabinet.ui.services.ServicesFragment
import ru.mivitra.personal_cabinet.ui.support.SupportFragment
import ru.mivitra.personal_cabinet.vo.Service

class PersonalCabinetActivity : AppCompatActivity() {
    // region Static fields
    companion object {
        /**
         * The simple class name becomes the prefix of the extra key, giving
         * "PersonalCabinetActivity.STARTING_FRAGMENT".
         */
        private val TAG =
            PersonalCabinetActivity::class.java.simpleName

        /**
         * The starters write a screen tag under this key and runInitialFragment compares it. Both
         * sides must use the same string, or the else branch shows nothing.
         */
        val EXTRA_STARTING_FRAGMENT = "$TAG.STARTING_FRAGMENT"

        /**
         * Every starter follows this pattern: an explicit intent to this activity, one tag extra,
         * then startActivity on the given context.
         */
        fun startActivityWithGeneralFragment(context: Context) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                putExtra(EXTRA_STARTING_FRAGMENT, GeneralFragment.TAG)
            }).let {
                context.startActivity(it)
            }
        }

        fun startActivityWithReplenishmentFragment(context: Context) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                putExtra(
                    EXTRA_STARTING_FRAGMENT,
                    ExpensesReplenishmentsFragment.TAG
                )
            }).let {
                context.startActivity(it)
            }
        }

        /**
         * The args must hold a Service parcelable under ServiceActionFragment.ARG_SERVICE, or
         * runInitialFragment shows no screen. ARG_SERVICE_TYPE is optional.
         */
        fun startActivityWithServiceFragment(context: Context, args: Bundle) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                putExtra(EXTRA_STARTING_FRAGMENT, ServiceActionFragment.TAG)
                // The literal "ARGS" must match the getBundle("ARGS") read in runInitialFragment.
                putExtra("ARGS", args)
            }).let {
                context.startActivity(it)
            }
        }

        fun startActivityWithRequestReportFragment(context: Context) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                // This is a plain string rather than a TAG constant. It has to equal the matching
                // branch label in runInitialFragment character for character.
                putExtra(
                    EXTRA_STARTING_FRAGMENT,
                    "RequestReportFragment"
                )
            }).let {
                context.startActivity(it)
            }
        }

        fun startActivityWithMyTariffFragment(context: Context) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                putExtra(EXTRA_STARTING_FRAGMENT, MyTariffFragment.TAG)
            }).let {
                context.startActivity(it)
            }
        }

        fun startActivityWithPackagesFragment(context: Context) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                putExtra(EXTRA_STARTING_FRAGMENT, PackagesFragment.TAG)
            }).let {
                context.startActivity(it)
            }
        }

        fun startActivityWithBonusesFragment(context: Context) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                putExtra(EXTRA_STARTING_FRAGMENT, BonusesFragment.TAG)
            }).let {
                context.startActivity(it)
            }
        }

        fun startActivityWithSupportFragmentFragment(context: Context) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                putExtra(EXTRA_STARTING_FRAGMENT, SupportFragment.TAG)
            }).let {
                context.startActivity(it)
            }
        }

        fun startActivityWithServicesFragment(context: Context) {
            (Intent(context, PersonalCabinetActivity::class.java).apply {
                putExtra(EXTRA_STARTING_FRAGMENT, ServicesFragment.TAG)
            }).let {
                context.startActivity(it)
            }
        }
    }
    // endregion Static fields

    // region Fields
    private var mBinding: MlpcActivityMainBinding? = null
    /**
     * Set in initViewModel. Navigation goes through it with safe calls, so a null here or a null
     * navigationController makes navigation a silent no-op.
     */
    private var mViewModel: MainViewModel? = null
    // endregion Fields

    // region Life cycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        init()

        // Only on first creation. On recreation the fragment manager brings back the shown screen,
        // and running this again would replace it with the starting screen.
        if (savedInstanceState == null)
            runInitialFragment()
    }

    override fun onBackPressed() {
        // The general screen acts as the root. Back there closes the activity instead of falling
        // through to the default handling, which would first pop any back-stack entries.
        if (supportFragmentManager.findFragmentById(R.id.activity_main_content_container) is GeneralFragment) {
            finish()
            return
        }

        super.onBackPressed()
    }
    // endregion Life cycle

    // region Init
    private fun init() {
        // The order is required: the binding receives mViewModel, so the view model must exist
        // first. The toolbar comes from the binding, so the binding must exist before it.
        initViewModel()
        initBinding()
        initToolbar()
    }

    private fun initViewModel() {
        // ViewModelProviders returns the same MainViewModel across activity recreation. The
        // NavigationController is set again on every onCreate, so it always refers to the current
        // activity instance.
        mViewModel = ViewModelProviders.of(this).get(MainViewModel::class.java)?.apply {
            setNavigationController(
                NavigationController(
                    this@PersonalCabinetActivity,
                    MainViewModel::class.java,
                    R.id.activity_main_content_container
                )
            )
        }
    }

    private fun initBinding() {
        // Inflates the layout as the content view. Setting viewModel lets the layout's binding
        // expressions read MainViewModel.
        mBinding = DataBindingUtil.setContentView<MlpcActivityMainBinding>(
            this,
            R.layout.mlpc_activity_main
        )?.apply { viewModel = mViewModel }
    }

    private fun initToolbar() {
        // Passing a null binding's toolbar passes null, and then no action bar is set.
        setSupportActionBar(mBinding?.activityMainToolbar)
    }
    // endregion Init

    // region Run initial fragment
    private fun runInitialFragment() {
        // Without extras nothing is navigated to and the container stays empty.
        intent.extras?.let {
            // A missing key gives null. Null or an unknown tag falls to the empty else branch.
            when (it.getString(EXTRA_STARTING_FRAGMENT)) {
                GeneralFragment.TAG -> {
                    mViewModel?.navigationController?.navigateToGeneral(
                        GeneralFragment.TAG,
                        null
                    )
                }
                BonusesFragment.TAG -> {
                    mViewModel?.navigationController?.navigateToBonuses(
                        BonusesFragment.TAG, null
                    )
                }
                ExpensesReplenishmentsFragment.TAG -> {
                    mViewModel?.navigationController?.navigateToExpensesReplenishments(
                        ExpensesReplenishmentsFragment.TAG,
                        null
                    )
                }
                ServiceActionFragment.TAG -> {
                    // Both the Bundle and its Service must be present. If either is missing, the
                    // chain stops and no screen is opened.
                    it.getBundle("ARGS")?.let { bundle ->
                        (bundle.getParcelable<Service>(
                            ServiceActionFragment.ARG_SERVICE
                        ))?.let { service ->
                            val serviceType =
                                bundle.getInt(ServiceActionFragment.ARG_SERVICE_TYPE, -1)
                            // serviceType is -1 when ARG_SERVICE_TYPE was not put. For example,
                            // args holding only a Service yield navigateToServiceAction(tag, null,
                            // service, -1).
                            mViewModel?.navigationController?.navigateToServiceAction(
                                ServiceActionFragment.TAG,
                                null,
                                service,
                                serviceType
                            )
                        }
                    }
                }
                MyTariffFragment.TAG -> {
                    mViewModel?.navigationController?.navigateToMyTariff(
                        MyTariffFragment.TAG,
                        null
                    )
                }
                PackagesFragment.TAG -> {
                    mViewModel?.navigationController?.navigateToPackages(
                        PackagesFragment.TAG,
                        null
                    )
                }
                "RequestReportFragment" -> {
                    mViewModel?.navigationController?.navigateToRequestReport(
                        "RequestReportFragment",
                        null
                    )
                }
                SupportFragment.TAG -> {
                    mViewModel?.navigationController?.navigateToSupport(
                        SupportFragment.TAG,
                        null
                    )
                }
                // This transaction is committed without addToBackStack. Pressing back from the
                // services screen therefore gets default handling with no entry to pop for it.
                ServicesFragment.TAG -> {
                    // The starter that NavigationController.navigateToServices calls; the
                    // controller has no fragment step of its own for this screen.
                    supportFragmentManager.beginTransaction()
                        .replace(R.id.activity_main_content_container, ServicesFragment.newInstance(MainViewModel::class.java), ServicesFragment.TAG)
                        .commit()
                }
                else -> {
                }
            }

            return
        }
    }
    // endregion Run initial fragment
}
