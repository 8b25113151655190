package com.torvivo.worker.network.response;

/**
 * The Java server's answer, in the same form as BaseResponse.
 */
public class JavaResponse<T> extends BaseResponse<T> {
}
