package ru.mivitra.personal_cabinet.utils;

import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.ViewModel;

/**
 * A ViewModel that data binding observes: its setters call notifyPropertyChanged with a BR id and
 * the bound views re-read that @Bindable property.
 */
public class ObservableViewModel extends ViewModel implements Observable {

    private final PropertyChangeRegistry mCallbacks = new PropertyChangeRegistry();

    @Override
    public void addOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(Observable.OnPropertyChangedCallback callback) {
        mCallbacks.remove(callback);
    }

    /**
     * Every bound property is re-read.
     */
    public void notifyChange() {
        mCallbacks.notifyCallbacks(this, 0, null);
    }

    public void notifyPropertyChanged(int fieldId) {
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }
}
