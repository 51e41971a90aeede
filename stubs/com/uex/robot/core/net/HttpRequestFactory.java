// Stand-in for the com.uex.robot.core network library (not served).
package com.uex.robot.core.net;

public final class HttpRequestFactory {
    private HttpRequestFactory() {
    }

    public static HttpRequest builder() {
        return new HttpRequest();
    }
}
