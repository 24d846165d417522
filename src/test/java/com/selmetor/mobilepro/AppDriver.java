package com.selmetor.mobilepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selmetor.stub.BrokerageServer;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app under Robolectric as a user would: starts the brokerage stand-in on the port the
 * app's SIT settings name (res/raw/etmp), picks that environment through the app's own
 * appServerEnv preference, launches the launcher activity, and then clicks, types and goes back,
 * following every activity the app starts (and handing results back to the caller) so that the
 * app's own screens join as on a device. Used by the start command (DumpViewTree) and the tests.
 */
public class AppDriver {

    public static final int STAND_IN_PORT = 8700;
    private static BrokerageServer standIn;

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    /** Starts the stand-in once per JVM; when the port is taken, one is already running there. */
    public static synchronized void startStandIn() throws IOException {
        if (standIn != null) return;
        try {
            standIn = new BrokerageServer(STAND_IN_PORT).start();
        } catch (BindException alreadyRunning) {
            System.out.println("Using the brokerage stand-in already on port " + STAND_IN_PORT);
        }
    }

    /** Starts the stand-in, sets the app's environment and launches the launcher activity. */
    public static AppDriver launch() throws Exception {
        return launch(null);
    }

    /** As {@link #launch()}, but starts the named activity instead of the launcher. */
    public static AppDriver launch(Intent intent) throws Exception {
        startStandIn();
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE).edit()
                .putString("appServerEnv", System.getProperty("mobilepro.env", "SIT")).commit();
        if (intent == null) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        AppDriver driver = new AppDriver();
        driver.start(intent);
        // The dashboard's splash hides after 2 s; its data arrives meanwhile.
        driver.idle(2500);
        return driver;
    }

    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.peek().pause();
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    public Activity current() {
        return stack.peek().get();
    }

    /** Lets the app's background calls finish and the main looper run what they post, for ms. */
    public AppDriver idle(long ms) throws Exception {
        for (long t = 0; t <= ms; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
        return this;
    }

    /** Opens what the app started, and closes finished screens, handing their result back. */
    private void follow() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() == null) {
                System.out.println("(outside the app: " + next + ")");
                continue;
            }
            start(next);
        }
        while (stack.size() > 1 && current().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            ShadowActivity child = shadowOf(done.get());
            done.pause().stop().destroy();
            Activity parent = current();
            try {
                // Hands the result back where the parent asked for one.
                shadowOf(parent).receiveResult(done.get().getIntent(), child.getResultCode(), child.getResultIntent());
            } catch (RuntimeException notForResult) {
                // started with plain startActivity
            }
            stack.peek().resume();
        }
    }

    public View view(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = id == 0 ? null : a.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view #" + idName + " on " + a.getClass().getSimpleName());
        return v;
    }

    /** Clicks the view with this id name, or else the visible view showing this text. */
    public AppDriver click(String idOrText) throws Exception {
        View v;
        try {
            v = view(idOrText);
        } catch (IllegalArgumentException e) {
            v = withText(current().getWindow().getDecorView(), idOrText);
            if (v == null) throw e;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        }
        // A compound view (a menu item) whose listener sits on a child: click that child.
        View child = v.hasOnClickListeners() ? null : withListener(v);
        (child != null ? child : v).performClick();
        return idle(1500);
    }

    private static View withListener(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withListener(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Turns the device: the screen is recreated in the other orientation, as Android does for an activity without configChanges. */
    public AppDriver rotate() throws Exception {
        boolean land = current().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        // the recreated screen is shown (attached to its window) as on a device
        stack.peek().configurationChange().visible();
        return idle(1500);
    }

    /** Sets the date (MM/dd/yyyy) of the open date picker and presses its OK button. */
    public AppDriver pick(String date) throws Exception {
        String[] mdy = date.split("/");
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(Integer.parseInt(mdy[2]), Integer.parseInt(mdy[0]) - 1, Integer.parseInt(mdy[1]));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return idle(200);
    }

    public AppDriver type(String idName, String text) throws Exception {
        ((TextView) view(idName)).setText(text);
        return idle(200);
    }

    /** Clicks a row of a list (ListView, Spinner, ...). */
    public AppDriver item(String listIdName, int position) throws Exception {
        AdapterView<?> list = (AdapterView<?>) view(listIdName);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return idle(1500);
    }

    /** Picks the options-menu item with this title. */
    public AppDriver menu(String title) throws Exception {
        Activity a = current();
        Menu menu = new RoboMenu(a);
        a.onCreateOptionsMenu(menu);
        a.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (title.equalsIgnoreCase(String.valueOf(item.getTitle()))) {
                a.onOptionsItemSelected(item);
                return idle(1500);
            }
        }
        throw new IllegalArgumentException("no menu item " + title + " on " + a.getClass().getSimpleName());
    }

    public AppDriver back() throws Exception {
        current().onBackPressed();
        return idle(1000);
    }

    /** True when a visible view of the current screen shows this text. */
    public boolean shows(String text) {
        return withText(current().getWindow().getDecorView(), text) != null;
    }

    private static View withText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The visible part of the current screen: each view's class, id name and text. */
    public String screen() {
        StringBuilder sb = new StringBuilder("== " + current().getClass().getSimpleName() + "\n");
        print(current().getWindow().getDecorView(), 0, sb);
        return sb.toString();
    }

    private static void print(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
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
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1, sb);
        }
    }
}
