// Stand-in for AMap search's RideRouteResult (search stand-in): a type in the route listener; the stand-in plans drives only.
package com.amap.api.services.route;

public class RideRouteResult {
}
