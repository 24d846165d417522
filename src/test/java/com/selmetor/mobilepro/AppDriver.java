/*
 * Runs the app inside Robolectric as a user would, keeping its own stack of ActivityControllers in
 * place of the system's back stack. launch() starts the local servers once per JVM, writes the
 * environment preference and starts the first activity. Every action then ends in idle(), which
 * advances the main looper in 50 ms steps and calls follow() to open activities the app started
 * and tear down finished ones. Queries such as current(), view(), shows() and screen() always look
 * at the top of that stack and at the dialog that belongs to it, so they only work after launch().
 */
package com.selmetor.mobilepro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.selmetor.stub.BrokerageServer;
import com.selmetor.stub.MarketFeedServer;
import com.selmetor.stub.VideoServer;

import java.io.IOException;
import java.net.BindException;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drives the app under Robolectric as a user would: starts the brokerage stand-in on the port the
 * app's SIT settings name (res/raw/etmp), picks that environment through the app's own
 * appServerEnv preference, launches the launcher activity, and then clicks, types and goes back,
 * following every activity the app starts (and handing results back to the caller) so that the
 * app's own screens join as on a device. Used by the start command (DumpViewTree) and the tests.
 */
public class AppDriver {

    /**
     * BrokerageServer binds this port in startStandIn(); VideoServer and MarketFeedServer use the
     * ports declared below.
     */
    public static final int STAND_IN_PORT = 8700;
    /** The video stand-in's port, as res/raw/etmp's VideoUrlSit/Uat name it. */
    public static final int VIDEO_PORT = 8703;
    /**
     * Set once per JVM by startStandIn(). It stays null when the port was already taken, so a
     * later call tries to bind again.
     */
    private static BrokerageServer standIn;
    /** The market-feed stand-in's ports, as res/raw/oes_properties names them (FEED_SERVER_PORT, CustomerServer_SIT/UAT). */
    public static final int FEED_PORT = 8701, SUBSCRIBE_PORT = 8702;
    /**
     * Holds the feed server started here, or stays null when its ports were already taken.
     */
    private static MarketFeedServer feedStandIn;

    /**
     * The driver's back stack: its head is the resumed activity that current() returns. follow()
     * never pops the last entry, so the first activity stays at the bottom.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The toast that screen() last reported, compared by identity so that each toast is printed
     * only once.
     */
    private Object toastShown;
    /** What the app asked of other apps (e.g. the dialler), in order. */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * Id of the newest widget bound by addWidget(). It starts at 0, so the first widget gets 1.
     */
    private int widgetId;

    /** Starts the stand-in once per JVM; when the port is taken, one is already running there. */
    public static synchronized void startStandIn() throws IOException {
        if (standIn != null) return;
        try {
            standIn = new BrokerageServer(STAND_IN_PORT).start();
            // VideoServer starts only after BrokerageServer has bound its port.
            new VideoServer(VIDEO_PORT).start();
        } catch (BindException alreadyRunning) {
            System.out.println("Using the brokerage stand-in already on port " + STAND_IN_PORT);
        }
        // The feed servers are bound on their own, so a taken brokerage port does not stop them
        // from starting here.
        try {
            feedStandIn = new MarketFeedServer(FEED_PORT, SUBSCRIBE_PORT).start();
        } catch (BindException alreadyRunning) {
            System.out.println("Using the market-feed stand-in already on ports " + FEED_PORT + "/" + SUBSCRIBE_PORT);
        }
    }

    /** Starts the stand-in, sets the app's environment and launches the launcher activity. */
    public static AppDriver launch() throws Exception {
        return launch(null);
    }

    /** As {@link #launch()}, but starts the named activity instead of the launcher. */
    public static AppDriver launch(Intent intent) throws Exception {
        // Idempotent: only the first call in a JVM binds the ports.
        startStandIn();
        // A device's own SAX parsers process namespaces unless told otherwise (RSSHandler matches localName).
        System.setProperty("javax.xml.parsers.SAXParserFactory", "com.selmetor.stub.AndroidSAXParserFactory");
        Application app = RuntimeEnvironment.getApplication();
        // Written with commit(), which returns only once the value is stored, so the launched
        // activity already reads the chosen environment. -Dmobilepro.env overrides the SIT
        // default.
        app.getSharedPreferences("etmp.preferences", Context.MODE_PRIVATE).edit()
                .putString("appServerEnv", System.getProperty("mobilepro.env", "SIT")).commit();
        if (intent == null) {
            // Without an intent, the package manager's launch intent names the first activity, as
            // tapping the app icon would.
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        }
        AppDriver driver = new AppDriver();
        driver.start(intent);
        // The dashboard's splash hides after 2 s; its data arrives meanwhile.
        driver.idle(2500);
        return driver;
    }

    /**
     * Creates the activity named by the intent's component and pushes it, pausing the one below
     * first as Android does. The component must be set, which follow() checks before calling.
     */
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        if (!stack.isEmpty()) stack.peek().pause();
        ActivityController<? extends Activity> created = Robolectric.buildActivity(cls, intent).create();
        // One that finishes in onCreate is destroyed at once, as Android does (no start, resume or pause).
        if (created.get().isFinishing()) {
            created.destroy();
            if (!stack.isEmpty()) stack.peek().resume();
            return;
        }
        // Runs the rest of the lifecycle and attaches the window (visible()), which views need
        // before they get a size or take touches.
        stack.push(created.start().postCreate(null).resume().visible());
    }

    /**
     * The top of the driver's stack. It throws NullPointerException if the stack is empty, which
     * launch() leaves it only when the first activity finished in onCreate.
     */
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
            // An intent without a component is not resolved against other apps; it is only
            // recorded in outside.
            if (next.getComponent() == null) {
                System.out.println("(outside the app: " + next + ")");
                outside.add(next);
                continue;
            }
            start(next);
        }
        // Never pops the last activity, so current() stays valid even when the first screen
        // finishes.
        while (stack.size() > 1 && current().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            ShadowActivity child = shadowOf(done.get());
            // The result code and data are read from the child's shadow after the child has been
            // torn down.
            done.pause().stop().destroy();
            Activity parent = current();
            try {
                // Hands the result back where the parent asked for one.
                shadowOf(parent).receiveResult(done.get().getIntent(), child.getResultCode(), child.getResultIntent());
            } catch (RuntimeException notForResult) {
                // started with plain startActivity
            }
            // The parent resumes only after it has received the result, matching Android's order
            // of onActivityResult before onResume.
            stack.peek().resume();
        }
    }

    /**
     * Looks the id name up in the current activity's package. getIdentifier returns 0 for an
     * unknown name, so both an unknown name and a view missing from the window end in
     * IllegalArgumentException, which click() catches to fall back on text.
     */
    public View view(String idName) {
        Activity a = current();
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        View v = id == 0 ? null : a.getWindow().getDecorView().findViewById(id);
        if (v == null) throw new IllegalArgumentException("no view #" + idName + " on " + a.getClass().getSimpleName());
        return v;
    }

    /**
     * Clicks the button of a shown dialog with this text, else the view with this id name (or the
     * part of it that listens for clicks), or else the visible view showing this text.
     */
    public AppDriver click(String idOrText) throws Exception {
        // A dialog button with this text wins over the screen beneath it, so "OK" presses the
        // dialog's OK even when the page has an OK too.
        View v = dialog() == null ? null : withText(dialog().getWindow().getDecorView(), idOrText);
        // An IllegalArgumentException from view() is what sends the argument on to the text
        // search.
        if (v == null) try {
            v = view(idOrText);
        } catch (IllegalArgumentException e) {
            v = withText(current().getWindow().getDecorView(), idOrText);
            // or a button of the dialog on top
            if (v == null && dialog() != null) v = withText(dialog().getWindow().getDecorView(), idOrText);
            // With no match anywhere, the original missing-id error is rethrown. Otherwise the
            // loop below climbs to the nearest clickable ancestor, since a matched text is often
            // just the label inside the button or row that handles the tap.
            if (v == null) throw e;
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        }
        // A composite item (a menu slot around its icon) takes its clicks on an inner view.
        View listening = withClickListener(v);
        if (listening != null) v = listening;
        // performClick() calls the listener directly, without touch events. idle(1500) then lets
        // the resulting calls and any started screens settle.
        v.performClick();
        return idle(1500);
    }

    /**
     * Searches depth-first, first child first: returns v itself when it has a listener, else the
     * first descendant that does, or null. AdapterViews are not searched, so a click never lands
     * on one of a list's rows; item() is the way to pick rows.
     */
    private static View withClickListener(View v) {
        if (v.hasOnClickListeners()) return v;
        if (v instanceof ViewGroup && !(v instanceof AdapterView)) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = withClickListener(g.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Long-presses the view with this id name and drags it onto the other one, as a finger would. */
    public AppDriver drag(String fromId, String toId) throws Exception {
        // Events go to the decor view in the screen coordinates that centre() returns, so they
        // reach views through normal dispatch.
        View root = current().getWindow().getDecorView();
        int[] from = centre(view(fromId)), to = centre(view(toId));
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        // Holding for 1 s outlasts the platform's long-press timeout, so the pressed view sees a
        // long press before the finger moves.
        idle(1000);
        // Ten moves of a tenth of the distance each: from (100, 200) to (100, 700) passes y = 250,
        // 300, ... 700, so listeners see a gradual path instead of a jump.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    from[0] + (to[0] - from[0]) * i / 10f, from[1] + (to[1] - from[1]) * i / 10f, 0));
            idle(20);
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to[0], to[1], 0));
        return idle(500);
    }

    /**
     * Centre of v in screen coordinates: a 200 × 80 view at (40, 300) gives (140, 340).
     */
    private static int[] centre(View v) {
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new int[] {at[0] + v.getWidth() / 2, at[1] + v.getHeight() / 2};
    }

    /** Taps the view with this id name n times in quick succession (e.g. a triple-tap). */
    public AppDriver tap(String idName, int n) throws Exception {
        // All n clicks happen before any idling, so the app sees them at the same instant, as a
        // quick multi-tap.
        for (int i = 0; i < n; i++) view(idName).performClick();
        return idle(1500);
    }

    /** Long-presses the first view with this id name (e.g. a side of an option-chain row). */
    public AppDriver longClick(String idName) throws Exception {
        view(idName).performLongClick();
        return idle(1500);
    }

    /** Turns the device: the screen is recreated in the other orientation, as Android does for an activity without configChanges. */
    public AppDriver rotate() throws Exception {
        // Anything that is not landscape (portrait or undefined) turns to landscape; landscape
        // turns back to portrait.
        boolean land = current().getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
        // The +land or +port qualifier changes the global configuration, which
        // configurationChange() then applies to the top activity.
        RuntimeEnvironment.setQualifiers(land ? "+land" : "+port");
        // the recreated screen is shown (attached to its window) as on a device
        stack.peek().configurationChange().visible();
        return idle(1500);
    }

    /** Sets the date (MM/dd/yyyy) of the open date picker and presses its OK button. */
    public AppDriver pick(String date) throws Exception {
        // Fields are month/day/year, and DatePicker months start at 0, so month 03 goes in as 2.
        // The dialog shown last is assumed to be the date picker; any other dialog throws
        // ClassCastException.
        String[] mdy = date.split("/");
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        d.updateDate(Integer.parseInt(mdy[2]), Integer.parseInt(mdy[0]) - 1, Integer.parseInt(mdy[1]));
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        return idle(200);
    }

    /**
     * Sets the text in one call rather than key by key, so the field's text watchers see a single
     * change.
     */
    public AppDriver type(String idName, String text) throws Exception {
        ((TextView) view(idName)).setText(text);
        return idle(200);
    }

    /** Clicks a row of a list (ListView, Spinner, ...). */
    public AppDriver item(String listIdName, int position) throws Exception {
        // The row is built afresh by the adapter instead of taken from the screen, so off-screen
        // positions and Spinner choices can be picked. The item listener gets the adapter's id for
        // that position.
        AdapterView<?> list = (AdapterView<?>) view(listIdName);
        View row = list.getAdapter().getView(position, null, list);
        list.performItemClick(row, position, list.getAdapter().getItemId(position));
        return idle(1500);
    }

    /** Drags row `from` of a list by its grabber and drops it on row `to`, with touch events. */
    public AppDriver drag(String listIdName, int from, int to) throws Exception {
        // from and to are adapter positions, turned into child indices by subtracting the first
        // visible position: with rows from 3 onwards shown, position 5 is child 2. Both rows must
        // be on screen, else getChildAt returns null.
        ListView list = (ListView) view(listIdName);
        View row = list.getChildAt(from - list.getFirstVisiblePosition());
        View target = list.getChildAt(to - list.getFirstVisiblePosition());
        // One pixel in from the row's right edge, where the grabber is expected; all three events
        // keep this x.
        float x = row.getRight() - 1;
        touch(list, MotionEvent.ACTION_DOWN, x, row.getTop() + row.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_MOVE, x, target.getTop() + target.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, x, target.getTop() + target.getHeight() / 2f);
        return idle(500);
    }

    /** Taps the left end of row n of a list (e.g. a row's delete mark). */
    public AppDriver tapLeft(String listIdName, int n) throws Exception {
        // Uses the same position-to-child mapping as drag(), so the row must be visible. The tap
        // lands two pixels in from the row's left edge, at half its height.
        ListView list = (ListView) view(listIdName);
        View row = list.getChildAt(n - list.getFirstVisiblePosition());
        touch(list, MotionEvent.ACTION_DOWN, row.getLeft() + 2, row.getTop() + row.getHeight() / 2f);
        touch(list, MotionEvent.ACTION_UP, row.getLeft() + 2, row.getTop() + row.getHeight() / 2f);
        return idle(500);
    }

    /**
     * Each event is recycled after dispatch and the main looper is drained at once, so anything
     * the view posts in answer to one event runs before the next event arrives.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = android.os.SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Delivers a broadcast to the app's manifest receivers as the host would (e.g. the push
     * service's REGISTRATION / RECEIVE); extras are NAME=VALUE strings.
     */
    public AppDriver broadcast(String action, String... extras) throws Exception {
        // Each extra is cut at its first '=': "ID=a=b" gives name ID and value "a=b". An extra
        // without '=' makes substring throw. All values go in as Strings.
        Intent intent = new Intent(action);
        for (String kv : extras) intent.putExtra(kv.substring(0, kv.indexOf('=')), kv.substring(kv.indexOf('=') + 1));
        // Sent through the application context with no component, so every receiver registered for
        // the action can take it; idle() then lets the receivers finish.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        return idle(1500);
    }

    /** The notifications the app has posted, newest last. */
    public java.util.List<Notification> notifications() {
        Application app = RuntimeEnvironment.getApplication();
        // Read from the shadow NotificationManager, which keeps every notification the app has
        // posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** Taps the newest notification. */
    public AppDriver openNotification() throws Exception {
        // Fires the content PendingIntent directly. With no notification posted, get(-1) throws
        // IndexOutOfBoundsException.
        notifications().get(notifications().size() - 1).contentIntent.send();
        return idle(1500);
    }

    /**
     * The home screen's part: binds a new widget id to the app's widget provider and sends the
     * APPWIDGET_UPDATE broadcast for it, as a launcher does when the widget is placed.
     */
    public AppDriver addWidget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Pre-incremented, so ids run 1, 2, ... and widget() always finds the one bound last.
        widgetId++;
        // The provider's class name is built from the package name, so the provider must live at
        // <package>.ETAppWidgetProvider.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(widgetId,
                new ComponentName(app, app.getPackageName() + ".ETAppWidgetProvider"));
        // Carries only the new id, as for one newly placed widget; idle(2000) lets the provider's
        // update finish.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[] {widgetId}));
        return idle(2000);
    }

    /** The newest widget as the home screen shows it. */
    public View widget() {
        // The shadow returns the view built from the RemoteViews last set for widgetId.
        return shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(widgetId);
    }

    /** Taps a view of the widget (its PendingIntent goes off). */
    public AppDriver clickWidget(String idName) throws Exception {
        View w = widget();
        // Ids are resolved against the app's package, and performClick() fires whatever
        // PendingIntent the widget set on that view.
        w.findViewById(w.getResources().getIdentifier(idName, "id", RuntimeEnvironment.getApplication().getPackageName())).performClick();
        return idle(2000);
    }

    /** The visible part of the widget. */
    public String widgetScreen() {
        StringBuilder sb = new StringBuilder("== widget " + widgetId + "\n");
        print(widget(), 0, sb);
        return sb.toString();
    }

    /** Drags row FROM of a drag-and-drop list (TouchListView) by its grabber onto row TO. */
    public AppDriver drag(String listIdName, int from, int to, String grabberIdName) throws Exception {
        // FROM and TO are child indices of the list as laid out, not adapter positions as in the
        // other list drag. The grabber's drawing rect is moved into list coordinates so that the
        // down event lands on its centre.
        ViewGroup list = (ViewGroup) view(listIdName);
        View grabber = list.getChildAt(from).findViewById(current().getResources().getIdentifier(grabberIdName, "id", current().getPackageName()));
        android.graphics.Rect r = new android.graphics.Rect();
        grabber.getDrawingRect(r);
        list.offsetDescendantRectToMyCoords(grabber, r);
        View target = list.getChildAt(to);
        // Event times are set 100 ms apart instead of read from the clock, since no idling runs
        // between the three events. The list sees one move straight to the target row's middle.
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        float y = (target.getTop() + target.getBottom()) / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_MOVE, r.centerX(), y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_UP, r.centerX(), y, 0));
        return idle(500);
    }

    /** Picks the options-menu item with this title. */
    public AppDriver menu(String title) throws Exception {
        // Builds a fresh RoboMenu and runs the activity's own create and prepare callbacks on it,
        // so items changed in onPrepareOptionsMenu count. The first top-level item whose title
        // matches, ignoring case, goes to onOptionsItemSelected; sub-menus are not searched.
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
        // If onBackPressed finishes the activity, the idle() that follows lets follow() pop it and
        // hand back its result.
        current().onBackPressed();
        return idle(1000);
    }

    /** True when a visible view of the current screen, or of the dialog over it, shows this text. */
    public boolean shows(String text) {
        // Uses the same rule as click(): only a showing dialog that belongs to the current screen
        // counts.
        return withText(current().getWindow().getDecorView(), text) != null
                || dialog() != null && withText(dialog().getWindow().getDecorView(), text) != null;
    }

    /**
     * Searches depth-first in child order, and a view that is not VISIBLE hides its whole subtree.
     * View texts are trimmed, then compared exactly, case included, so " OK " matches OK but "Ok"
     * does not.
     */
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
        // ShadowToast keeps the latest toast even after it is gone; comparing it with the one last
        // reported prints each toast in only one screen().
        if (ShadowToast.getLatestToast() != toastShown) {
            toastShown = ShadowToast.getLatestToast();
            sb.append("(toast: ").append(ShadowToast.getTextOfLatestToast()).append(")\n");
        }
        // The dialog is printed after the activity it sits on, under its own heading.
        if (dialog() != null) print(dialog().getWindow().getDecorView(), 0, sb.append("== dialog\n"));
        return sb.toString();
    }

    /** The dialog the current screen shows now, or null. */
    public Dialog dialog() {
        // Only the latest dialog is examined: once it is dismissed, an older dialog that is still
        // open is not reported.
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) return null;
        // The screen it belongs to: its owner, or the activity its context wraps.
        Activity owner = d.getOwnerActivity();
        // Without an owner, unwraps the dialog's context through its ContextWrappers until an
        // Activity turns up.
        for (Context c = d.getContext(); owner == null && c instanceof ContextWrapper; c = ((ContextWrapper) c).getBaseContext()) {
            if (c instanceof Activity) owner = (Activity) c;
        }
        // A dialog whose activity cannot be found is taken to belong to the current screen; one
        // owned by an activity lower in the stack is ignored.
        return owner == null || owner == current() ? d : null;
    }

    /**
     * Writes one line per visible view, indented two spaces a level: class name, #id name, the
     * quoted text, and for an empty TextView the app drawable behind it. Invisible views and all
     * their children are left out.
     */
    private static void print(View v, int depth, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        for (int i = 0; i < depth; i++) sb.append("  ");
        sb.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (Resources.NotFoundException e) {
                // Ids with no resource entry, such as generated ones, are shown in hex.
                sb.append(String.format(" #0x%08x", v.getId()));
            }
        }
        if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
        // An image that stands for a label (the menu's icons): the drawable's name.
        if (v instanceof TextView && ((TextView) v).getText().length() == 0 && v.getBackground() != null) {
            int res = shadowOf(v.getBackground()).getCreatedFromResId();
            // Only drawables from the app's own package are named; framework backgrounds and
            // drawables not made from a resource (id 0) are left out.
            if (res > 0 && v.getResources().getResourcePackageName(res).equals(v.getContext().getPackageName())) {
                sb.append(" [").append(v.getResources().getResourceEntryName(res)).append(']');
            }
        }
        sb.append('\n');
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), depth + 1, sb);
        }
    }
}
