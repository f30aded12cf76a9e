/*
 * Shows a fixed title and text without loading anything: newInstance packs both into the
 * arguments, onCreate reads them back, and onCreateView sets up the action bar and inflates the
 * binding that displays the text. The text is required, and a missing one throws during onCreate,
 * while a null title falls back to a default string resource. The up button in the action bar
 * hands control to the activity's back handling.
 */
package ru.mivitra.personal_cabinet.ui.detaileddescriptionstatic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import ru.mivitra.personal_cabinet.R;
import ru.mivitra.personal_cabinet.databinding.MlpcFragmentDetailedDescriptionStaticBinding;
import ru.mivitra.personal_cabinet.ui.PcBaseFragment;

public class DetailedDescriptionStaticFragment extends PcBaseFragment {


    /*==============================================================================================
     * Java naming
     * ============================================================================================*/
    @NonNull
    public static final String TAG = DetailedDescriptionStaticFragment.class.getSimpleName();



    /*==============================================================================================
     * Args
     * ============================================================================================*/
    private static final String ARG_TITLE = TAG + ".ARG_TITLE";
    private static final String ARG_TEXT = TAG + ".ARG_TEXT";
    /**
     * Filled by initArgs in onCreate; mTitle may be null, while mText is non-null once initArgs
     * returns.
     */
    private String mTitle;
    private CharSequence mText;


    // newInstance constructor for creating fragment with arguments
    public static DetailedDescriptionStaticFragment newInstance(
            String title,
            CharSequence text) {

        DetailedDescriptionStaticFragment fragmentFirst = new DetailedDescriptionStaticFragment();
        Bundle args = new Bundle();

        // Either value may be null here; a null text is rejected only later in onCreate, not by
        // newInstance.
        args.putString(ARG_TITLE, title);
        args.putCharSequence(ARG_TEXT, text);

        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }



    /*==============================================================================================
     * Lifecycle
     * ============================================================================================*/
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read here, before onCreateView, so initToolbar and the binding see the
        // title and text.
        initArgs();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Relies on mTitle having been read in onCreate.
        initToolbar();

        View binding = initAndGetBinding(inflater, container);

        return binding;
    }




    /*==============================================================================================
     * Methods
     * ============================================================================================*/
    // Fragment system.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // toolbar home (up) button was selected
            case android.R.id.home:

                // Up navigation goes through the activity's back handling; returning true marks
                // the event as consumed.
                getActivity().onBackPressed();
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }



    /*==============================================================================================
     * Helpers
     * ============================================================================================*/
    private void initArgs() {
        Bundle args = getArguments();

        // newInstance always sets arguments, so a missing Bundle means the fragment was built some
        // other way, and creation fails.
        if (args == null) {
            throw new NullPointerException("args is null.");
        }

        mTitle = args.getString(ARG_TITLE);

        CharSequence text = args.getCharSequence(ARG_TEXT);
        if (text == null) {
            throw new NullPointerException("text is null.");
        }

        mText = text;
    }

    private void initToolbar() {
        // The host must be an AppCompatActivity or this cast throws; without a support action bar
        // only the options menu flag is set.
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            // Resource id 0 makes the action bar use the theme's default up indicator.
            actionBar.setHomeAsUpIndicator(0);

            if (mTitle == null) {
                actionBar.setTitle(R.string.mlpc_fragment_detailed_description_static_title);
            } else {
                actionBar.setTitle(mTitle);
            }

            actionBar.setElevation(getResources().getDimension(R.dimen.mlpc_default_size_0_5x));
        }
        // Required for this fragment to receive onOptionsItemSelected for the up button.
        setHasOptionsMenu(true);
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    private View initAndGetBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        final MlpcFragmentDetailedDescriptionStaticBinding binding = MlpcFragmentDetailedDescriptionStaticBinding.inflate(inflater, container, false);

        // view
        binding.setText(mText);

        return binding.getRoot();
    }
}
