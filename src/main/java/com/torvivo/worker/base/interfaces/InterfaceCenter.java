package com.torvivo.worker.base.interfaces;

/**
 * Callbacks of the photo grids: add or remove a photo, and view photos full size.
 */
public class InterfaceCenter {
    public interface PhotoChoiceListener {
        void PhotoChoice();

        void PhotoRemove(int position);
    }

    public interface PhotoViewListenter {
        void PhotoView(String[] photoStr, int position);
    }
}
