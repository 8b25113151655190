// Stand-in for AMap navigation's INaviInfoCallback (navigation stand-in): the stand-in page reports no navigation events.
package com.amap.api.navi;

public interface INaviInfoCallback {
}
