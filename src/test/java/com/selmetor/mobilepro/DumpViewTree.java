package com.selmetor.mobilepro;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import java.time.Duration;
import static org.robolectric.Shadows.shadowOf;

/**
 * Not a unit test (surefire's name patterns skip it): the body {@link LaunchMain} runs inside
 * Robolectric. Picks the environment through the app's own preference (appServerEnv, default SIT
 * here: the local stand-in), starts the launcher activity (or -Dmobilepro.activity=FQCN), lets it
 * run for -Dmobilepro.wait ms (default 3000) and prints the visible part of its view tree with the
 * texts.
 */
@RunWith(HttpclientFriendlyRunner.class)
public class DumpViewTree {

    @Test
    public void dump() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE).edit()
                .putString("appServerEnv", System.getProperty("mobilepro.env", "SIT")).commit();
        String pkg = app.getPackageName();
        String name = System.getProperty("mobilepro.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(pkg);
            if (intent == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in " + pkg);
            name = intent.getComponent().getClassName();
        } else {
            intent = new Intent().setClassName(pkg, name);
        }
        Class<? extends Activity> cls = Class.forName(name).asSubclass(Activity.class);
        System.out.println("== " + name + " (application " + app.getClass().getName() + ")");
        try (ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup()) {
            // Let the screen's own timers and background replies run (the splash hides after 2 s).
            long waitMs = Long.getLong("mobilepro.wait", 3000);
            for (long t = 0; t < waitMs; t += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            print(c.get().getWindow().getDecorView(), 0);
        }
    }

    private static void print(View v, int depth) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                sb.append(String.format(" #0x%08x", v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        System.out.println(sb);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1);
        }
    }
}
