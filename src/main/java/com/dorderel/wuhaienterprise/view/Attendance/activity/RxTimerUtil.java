/*
 * Runs one repeating timer shared by all callers, kept in a static Subscription. Starting a new
 * timer first stops the running one, and cancel stops it outright.
 */
package com.dorderel.wuhaienterprise.view.Attendance.activity;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One ticking timer for the clock screen: each interval starts it anew, ticking on the main thread.
 */
public class RxTimerUtil {

    public interface IRxNext {
        void doNext(long number);
    }

    private static Subscription subscription;

    /**
     * Observable.interval emits 0, 1, 2 and so on, the first only after one full period; with 1000
     * ms, doNext(0) runs after one second and doNext(1) after two. Each tick is handed to the main
     * thread before next sees it.
     */
    public static void interval(long milliseconds, final IRxNext next) {
        cancel();
        subscription = Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long number) {
                        next.doNext(number);
                    }
                });
    }

    /**
     * Can be called any number of times; with no running timer it only clears the field.
     */
    public static void cancel() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        subscription = null;
    }
}
