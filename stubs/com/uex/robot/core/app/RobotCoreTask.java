// Stand-in for the com.uex.robot.core library (not served): configure() makes the API host the
// base of every relative request url.
package com.uex.robot.core.app;

public class RobotCoreTask {
    private static volatile String sApiHost;
    private String mApiHost;

    public RobotCoreTask withApiHost(String host) {
        mApiHost = host;
        return this;
    }

    public void configure() {
        sApiHost = mApiHost;
    }

    public static String getApiHost() {
        return sApiHost;
    }
}
