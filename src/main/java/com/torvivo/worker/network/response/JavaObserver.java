package com.torvivo.worker.network.response;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * As BaseObserver, for the answers of the Java server.
 */
public abstract class JavaObserver<T> implements Observer<JavaResponse<T>> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(JavaResponse<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            onFailure(new Exception(response.getMsg()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, BaseObserver.readable(e));
    }

    @Override
    public void onComplete() {
    }
}
