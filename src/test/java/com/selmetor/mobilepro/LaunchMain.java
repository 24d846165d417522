/*
 * Runs the DumpViewTree test class through JUnitCore as a plain main program, passes an optional
 * activity name on through a system property, prints any failures and a one-line outcome, and
 * exits with a status code.
 */
package com.selmetor.mobilepro;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Command-line start of the app: runs its launcher activity under Robolectric and prints the texts
 * its screen shows. Usage: java -cp CLASSPATH com.selmetor.mobilepro.LaunchMain [activity FQCN]
 * (or mvn -q test-compile exec:java@launch [-Dmobilepro.activity=FQCN] [-Dmobilepro.env=SIT|UAT|PROD]
 * [-Dmobilepro.wait=ms]).
 */
public class LaunchMain {
    public static void main(String[] args) {
        // The first argument, when given, replaces any -Dmobilepro.activity value, because the
        // property is set before the JUnit run starts.
        if (args.length > 0) System.setProperty("mobilepro.activity", args[0]);
        // This only supplies a default, so an explicit -Drobolectric.usePreinstrumentedJars value
        // is kept.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(DumpViewTree.class);
        // Traces go to stderr, so stdout holds the run's own output followed by the summary line.
        for (Failure f : result.getFailures()) System.err.println(f.getTrace());
        System.out.println("launch " + (result.wasSuccessful() ? "OK" : "FAILED") + " in " + result.getRunTime() + " ms");
        System.out.flush();
        // Robolectric leaves a non-daemon main thread behind: without the exit the JVM never returns.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
