/*
 * Supplies RxJava schedulers through one shared instance: computation and io are RxJava's pools,
 * and ui is Android's main thread. applySchedulers joins io and ui into one transformer for
 * compose().
 */
package com.torvivo.worker.network.schedulers;

import android.support.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Requests run on the io scheduler and their results arrive on the main thread.
 */
public class SchedulerProvider implements BaseSchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    @NonNull
    @Override
    public Scheduler computation() {
        return Schedulers.computation();
    }

    @NonNull
    @Override
    public Scheduler io() {
        return Schedulers.io();
    }

    @NonNull
    @Override
    public Scheduler ui() {
        return AndroidSchedulers.mainThread();
    }

    @NonNull
    @Override
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // subscribeOn(io) starts the request off the main thread, and observeOn(ui) moves the
        // results onto it, so observers may touch views.
        return upstream -> upstream.subscribeOn(io()).observeOn(ui());
    }
}
