// Stand-in for CheckVersionLib 2.2.0's HttpRequestMethod, written from the app's calls.
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET
}
