/*
 * Adapts a CompoundButton checked-state listener to a shared Listener. Each change is forwarded
 * with the source id fixed at construction, so one Listener can serve many buttons and tell them
 * apart by that id.
 */
package ru.mivitra.personal_cabinet.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener mListener;
    final int mSourceId;
    public OnCheckedChangeListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton view, boolean isChecked) {
        mListener._internalCallbackOnCheckedChanged(mSourceId , view, isChecked);
    }

    public interface Listener {
        void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton view, boolean isChecked);
    }
}
