/*
 * Stand-in for RxBinding 1's RxSearchView (rxbinding-appcompat-v7), whose served artifact binds the
 * old support library's SearchView: this one binds AndroidX's SearchView, as the callers pass it.
 * queryTextChanges emits the current query on subscribe, then each change, on the main thread.
 */
package com.jakewharton.rxbinding.support.v7.widget;

import androidx.appcompat.widget.SearchView;

import rx.Observable;
import rx.android.MainThreadSubscription;

public final class RxSearchView {

    private RxSearchView() {
    }

    public static Observable<CharSequence> queryTextChanges(final SearchView view) {
        return Observable.unsafeCreate(subscriber -> {
            MainThreadSubscription.verifyMainThread();
            view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                @Override
                public boolean onQueryTextSubmit(String query) {
                    return false;
                }

                @Override
                public boolean onQueryTextChange(String text) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(text);
                        return true;
                    }
                    return false;
                }
            });
            subscriber.add(new MainThreadSubscription() {
                @Override
                protected void onUnsubscribe() {
                    view.setOnQueryTextListener(null);
                }
            });
            subscriber.onNext(view.getQuery());
        });
    }
}
