package ru.mivitra.personal_cabinet.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.concurrent.AppExecutorsMlpc;
import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor;

/**
 * Базовый фрагмент, применяющий выбранный язык интерфейса
 */
public class PcBaseFragment extends Fragment {

    /**
     * The view model's onResume posted by the last postViewModelOnResume; removed at pause while
     * still pending.
     */
    private Runnable mViewModelOnResumeCall;

    /*---------------------------------------------------------------------
     * Overridden methods of Fragment/                                    -
     *--------------------------------------------------------------------*/

    /**
     * Переделанный метод, с принудительным применением настроек локали к контекстному объекту.
     */
    @Override
    public void onAttach(Context context) {
        // The interactor may be null. In that case the fragment attaches with the context
        // unchanged.
        LanguageSelectorInteractor languageSelectorInteractor = Injector.Companion.getInstance().provideLanguageSelectorInteractor();
        if (languageSelectorInteractor == null) {
            super.onAttach(context);
        } else {
            // super.onAttach receives the context returned for the selected language, so the
            // fragment's resources follow that language rather than the system one.
            super.onAttach(languageSelectorInteractor.onLangSelected(context,languageSelectorInteractor.getSelectedLang(context)));
        }
    }

    @Override
    public void onPause() {
        if (mViewModelOnResumeCall != null) {
            AppExecutorsMlpc.getMainThreadHandler().removeCallbacks(mViewModelOnResumeCall);
        }
        super.onPause();
    }

    /**
     * Runs the view model's onResume after the delay from the resources; a pause before it runs
     * removes it, and the next onResume posts it again.
     */
    protected void postViewModelOnResume(Runnable viewModelOnResume) {
        mViewModelOnResumeCall = viewModelOnResume;
        AppExecutorsMlpc.getMainThreadHandler().postDelayed(
                viewModelOnResume,
                getResources().getInteger(R.integer.mlpc_fragment_on_resume_delay_for_view_model_on_resume_call)
        );
    }
}
