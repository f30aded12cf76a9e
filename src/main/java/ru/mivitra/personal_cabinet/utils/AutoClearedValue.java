/*
 * Holds a value tied to a fragment's view and sets it to null once that fragment's view is
 * destroyed, via lifecycle callbacks registered on the fragment's manager.
 */
package ru.mivitra.personal_cabinet.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class AutoClearedValue<T> {

	private T mValue;

	public AutoClearedValue(Fragment fragment, T value) {
		final FragmentManager fragmentManager = fragment.getFragmentManager();
		fragmentManager.registerFragmentLifecycleCallbacks(new FragmentManager
				.FragmentLifecycleCallbacks() {
			@Override
			public void onFragmentViewDestroyed(FragmentManager manager, Fragment f) {
				// The callback sees every fragment of the manager, so it acts only for this
				// fragment and then unregisters itself, firing at most once.
				if (f == fragment) {
					mValue = null;
					fragmentManager.unregisterFragmentLifecycleCallbacks(this);
				}
			}
		}, false);
		mValue = value;
	}

	public T get() {
		return mValue;
	}
}
