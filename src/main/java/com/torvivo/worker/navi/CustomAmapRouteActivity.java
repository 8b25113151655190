package com.torvivo.worker.navi;

import com.amap.api.navi.AmapRouteActivity;

/**
 * The app's route page for navigating to a store, as AMap's navigation page opens it.
 */
public class CustomAmapRouteActivity extends AmapRouteActivity {
}
