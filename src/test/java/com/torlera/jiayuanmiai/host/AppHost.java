package com.torlera.jiayuanmiai.host;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start command: runs the app under Robolectric from its launcher, with the server stand-in
 * in this process, started by LaunchApp inside the sandbox so that its pushes reach the app (mvn -B test-compile exec:exec@run-app). Robolectric leaves a non-daemon thread,
 * so this ends with System.exit.
 */
public class AppHost {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(LaunchApp.class);
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
