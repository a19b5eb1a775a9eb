// Stand-in for dhh RxLifecycle (RxJava 1 flavour): ends an Observable when its activity is destroyed.
package com.dhh.rxlifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import rx.Observable;
import rx.subjects.PublishSubject;

public class RxLifecycle {
    private final PublishSubject<Object> destroyed = PublishSubject.create();

    private RxLifecycle(final Activity activity) {
        if (activity == null) return;
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityDestroyed(Activity a) {
                if (a != activity) return;
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                destroyed.onNext(a);
            }

            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }
        });
    }

    /** With no activity (null) nothing is ever ended. */
    public static RxLifecycle with(Activity activity) {
        return new RxLifecycle(activity);
    }

    public <T> Observable.Transformer<T, T> bindOnDestroy() {
        return new Observable.Transformer<T, T>() {
            @Override
            public Observable<T> call(Observable<T> upstream) {
                return upstream.takeUntil(destroyed);
            }
        };
    }
}
