// Stand-in for Mango's ImageSelectListener, written from the app's calls.
package com.jelly.mango;

public interface ImageSelectListener {
    void select(int index);
}
