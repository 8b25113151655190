// Stand-in for AMap navigation's AmapNaviType (navigation stand-in), written from the app's calls.
package com.amap.api.navi;

public enum AmapNaviType {
    DRIVER
}
