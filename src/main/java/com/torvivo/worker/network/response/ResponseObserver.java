/*
 * Routes each server answer to one of two callbacks: onNext passes a code-0 answer's data to
 * onSuccess and sends any other code to onFailure with the server's msg, while onError turns a
 * transport or parsing failure into a Chinese message before calling onFailure. Subscription and
 * completion are ignored.
 */
package com.torvivo.worker.network.response;

import com.google.gson.JsonParseException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Hands the data of a successful answer to onSuccess; a refused answer or a failed request goes
 * to onFailure with a readable message.
 */
abstract class ResponseObserver<T, R extends BaseResponse<T>> implements Observer<R> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(R response) {
        // Code 0 is the only success; the data may still be null and is handed over as is.
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            onFailure(new Exception(response.getMsg()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        String msg = "请求失败";
        if (e instanceof HttpException) {
            msg = "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            msg = "数据解析错误";
        } else if (e instanceof IOException) {
            msg = "网络连接失败，请检查网络";
        }
        onFailure(e, msg);
    }

    @Override
    public void onComplete() {
    }
}
