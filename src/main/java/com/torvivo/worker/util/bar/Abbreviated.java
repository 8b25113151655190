package com.torvivo.worker.util.bar;

/**
 * An entry listed under the initial letter of its name.
 */
public interface Abbreviated {
    String getInitial();
}
