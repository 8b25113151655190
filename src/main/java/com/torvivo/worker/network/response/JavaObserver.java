package com.torvivo.worker.network.response;

/**
 * Observes an answer of the Java server.
 */
public abstract class JavaObserver<T> extends ResponseObserver<T, JavaResponse<T>> {
}
