package com.selmetor.mobilepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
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
        // A device's own SAX parsers process namespaces unless told otherwise (RSSHandler matches localName).
        System.setProperty("javax.xml.parsers.SAXParserFactory", "com.selmetor.stub.AndroidSAXParserFactory");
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
            // or a button of the dialog on top
            if (v == null && dialog() != null) v = withText(dialog().getWindow().getDecorView(), idOrText);
            if (v == null) throw e;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        }
        // A menu slot (tabBttN) takes its clicks on the text view inside it.
        while (!v.isClickable() && v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) v = ((ViewGroup) v).getChildAt(0);
        v.performClick();
        return idle(1500);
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

    /** Drags row FROM of a drag-and-drop list (TouchListView) by its grabber onto row TO. */
    public AppDriver drag(String listIdName, int from, int to, String grabberIdName) throws Exception {
        ViewGroup list = (ViewGroup) view(listIdName);
        View grabber = list.getChildAt(from).findViewById(current().getResources().getIdentifier(grabberIdName, "id", current().getPackageName()));
        android.graphics.Rect r = new android.graphics.Rect();
        grabber.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(grabber, r);
        View target = list.getChildAt(to);
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        float y = (target.getTop() + target.getBottom()) / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, r.centerX(), y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, r.centerX(), y, 0));
        return idle(500);
    }

    /** The dialog showing on top of the current screen, or null. */
    public android.app.Dialog dialog() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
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

    /** True when a visible view of the current screen (or its dialog) shows this text. */
    public boolean shows(String text) {
        return withText(current().getWindow().getDecorView(), text) != null
                || dialog() != null && withText(dialog().getWindow().getDecorView(), text) != null;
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
        if (dialog() != null) print(dialog().getWindow().getDecorView(), 0, sb.append("== dialog\n"));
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
