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
public abstract class BaseObserver<T> implements Observer<BaseResponse<T>> {

    public abstract void onSuccess(T t);

    public abstract void onFailure(Throwable e, String msg);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        if (response.getCode() == 0) {
            onSuccess(response.getData());
        } else {
            onFailure(new Exception(response.getMsg()), response.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e, readable(e));
    }

    @Override
    public void onComplete() {
    }

    static String readable(Throwable e) {
        if (e instanceof HttpException) {
            return "服务器异常(" + ((HttpException) e).code() + ")";
        } else if (e instanceof JsonParseException) {
            return "数据解析错误";
        } else if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败";
    }
}
