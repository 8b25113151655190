package com.torvivo.worker.network.response;

/**
 * Observes an answer of the PHP server.
 */
public abstract class BaseObserver<T> extends ResponseObserver<T, BaseResponse<T>> {
}
