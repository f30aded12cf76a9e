/*
 * Holds the dependencies that the host supplies to this module and hands them back to callers
 * through the Injector provide methods. A single instance is created when the class loads and is
 * reached through getInstance; the private constructor keeps others from making more. init must
 * run first: until then every provider returns null except provideRepository, which delegates to
 * RepositoryImpl.getInstance() and does not depend on init. Each init call overwrites every stored
 * value, nulls included.
 */
package ru.mivitra.personal_cabinet.di;

import android.content.Context;

import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.BonusPackagesDataProvider;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ExpensesPackagesDataProvider;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.PackagePackagesDataProvider;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.ServicePackagesDataProvider;
import ru.mivitra.android.torronor.life.feature.billingcache.provider.mlpc.TariffPackagesDataProvider;
import ru.mivitra.personal_cabinet.repository.Repository;
import ru.mivitra.personal_cabinet.repository.RepositoryImpl;
import ru.mivitra.personal_cabinet.repository.remote.MlpcService;
import ru.mivitra.personal_cabinet.utils.function.Consumer;
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor;

public final class InjectorImpl implements Injector {

    /**
     * Created during class initialization, which the JVM runs once, so getInstance needs no lock.
     */
    private static final Injector INSTANCE = new InjectorImpl();

    public static Injector getInstance() {
        return INSTANCE;
    }

    /**
     * Assigned only by init; no other method here changes them.
     */
    private Context mAppContext;
    private MlpcService mMlpcService;
    private LanguageSelectorInteractor mLanguageSelectorInteractor;
    private String mMsisdn;
    private String mLangId;
    private Runnable mGoChatAction;
    private Consumer<String> mHttpUrlHandler;
    private BonusPackagesDataProvider mBonusPackagesDataProvider;
    private ServicePackagesDataProvider mServicePackagesDataProvider;
    private TariffPackagesDataProvider mTariffPackagesDataProvider;
    private ExpensesPackagesDataProvider mExpensesPackagesDataProvider;
    private PackagePackagesDataProvider mPackagePackagesDataProvider;
    private Runnable mGeneralFragmentToolbarNavigationOnClickTask;


    private InjectorImpl() {
    }

    /**
     * Arguments are stored as given with no null checks, and the providers return these same
     * references.
     */
    @Override
    public void init(
            Context appContext,
            MlpcService mlpcService,
            LanguageSelectorInteractor languageSelectorInteractor,
            String msisdn,
            String langId,
            Runnable goChatAction,
            Runnable generalFragmentToolbarNavigationOnClickTask,
            Consumer<String> httpUrlHandler,
            BonusPackagesDataProvider bonusPackagesDataProvider,
            ServicePackagesDataProvider servicePackagesDataProvider,
            TariffPackagesDataProvider tariffPackagesDataProvider,
            ExpensesPackagesDataProvider expensesPackagesDataProvider,
            PackagePackagesDataProvider packagePackagesDataProvider
    ) {
        this.mAppContext = appContext;
        this.mMlpcService = mlpcService;
        this.mLanguageSelectorInteractor = languageSelectorInteractor;
        this.mMsisdn = msisdn;
        this.mLangId = langId;
        this.mGoChatAction = goChatAction;
        this.mGeneralFragmentToolbarNavigationOnClickTask = generalFragmentToolbarNavigationOnClickTask;
        this.mHttpUrlHandler = httpUrlHandler;
        this.mBonusPackagesDataProvider = bonusPackagesDataProvider;
        this.mServicePackagesDataProvider = servicePackagesDataProvider;
        this.mTariffPackagesDataProvider = tariffPackagesDataProvider;
        this.mExpensesPackagesDataProvider = expensesPackagesDataProvider;
        this.mPackagePackagesDataProvider = packagePackagesDataProvider;
    }

    /**
     * Returns the context from the last init call, or null if init has not run.
     */
    @Override
    public Context provideAppContext() {
        return mAppContext;
    }

    @Override
    public MlpcService provideMlpcService() {
        return this.mMlpcService;
    }

    /**
     * Msisdn and language id are fixed strings from the last init call, not live settings; they
     * change only when init runs again.
     */
    @Override
    public String provideMsisdn() {
        return this.mMsisdn;
    }

    @Override
    public String provideLangId() {
        return this.mLangId;
    }

    /**
     * Runnables are handed out without being run, so the caller decides when the navigation or
     * chat action happens.
     */
    @Override
    public Runnable provideGeneralFragmentToolbarNavigationOnClickTask() {
        return this.mGeneralFragmentToolbarNavigationOnClickTask;
    }

    @Override
    public Runnable provideGoChatAction() {
        return this.mGoChatAction;
    }

    /**
     * Not stored in this class: each call asks RepositoryImpl for its instance, so it works before
     * init.
     */
    @Override
    public Repository provideRepository() {
        return RepositoryImpl.getInstance();
    }

    @Override
    public Consumer<String> provideHttpUrlHandler() {
        return this.mHttpUrlHandler;
    }

    @Override
    public LanguageSelectorInteractor provideLanguageSelectorInteractor() {
        return this.mLanguageSelectorInteractor;
    }

    /**
     * Each of the five package data providers is passed through unchanged from init and returned
     * by its matching provide method.
     */
    @Override
    public BonusPackagesDataProvider provideBonusPackagesData() {
        return this.mBonusPackagesDataProvider;
    }

    @Override
    public ServicePackagesDataProvider provideServicePackagesData() {
        return this.mServicePackagesDataProvider;
    }

    @Override
    public TariffPackagesDataProvider provideTariffPackagesData() {
        return this.mTariffPackagesDataProvider;
    }

    @Override
    public ExpensesPackagesDataProvider provideExpensesPackagesData() {
        return this.mExpensesPackagesDataProvider;
    }

    @Override
    public PackagePackagesDataProvider providePackagePackagesData() {
        return this.mPackagePackagesDataProvider;
    }
}
