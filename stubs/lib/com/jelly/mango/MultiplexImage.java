// Stand-in for Mango's MultiplexImage, written from the app's calls.
package com.jelly.mango;

public class MultiplexImage {
    private final String imagePath;
    private final int type;

    public MultiplexImage(String imagePath, int type) {
        this.imagePath = imagePath;
        this.type = type;
    }

    public String getImagePath() {
        return imagePath;
    }

    public int getType() {
        return type;
    }
}
