// Stand-in for the com.uex.robot.core library (not served): starts its configuration.
package com.uex.robot.core.app;

import android.content.Context;

public final class RobotCoreFactory {
    private RobotCoreFactory() {
    }

    public static RobotCoreTask init(Context context) {
        return new RobotCoreTask();
    }
}
