package ru.mivitra.personal_cabinet.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import ru.mivitra.personal_cabinet.di.Injector;
import ru.mivitra.torronor.languageselector.interactor.LanguageSelectorInteractor;

/**
 * Базовый фрагмент, применяющий выбранный язык интерфейса
 */
public class PcBaseFragment extends Fragment {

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
}
