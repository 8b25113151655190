/*
 * Defines where Rx work runs: three non-null schedulers, plus a transformer that applies a
 * scheduler pairing to an Observable chain.
 */
package com.torvivo.worker.network.schedulers;

import android.support.annotation.NonNull;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {
  @NonNull
  Scheduler computation();

  @NonNull
  Scheduler io();

  @NonNull
  Scheduler ui();

  @NonNull
  <T> ObservableTransformer<T, T> applySchedulers();
}
