/*
 * Runs an interactive session against the app: one launch, an optional wait, then a loop that
 * reads steps from standard input, turns each into an AppDriver call and prints the screen after
 * it. Every step goes through the same AppDriver, so the activity stack, the widget id and the
 * last toast carry over from one line to the next. A failed step prints its RuntimeException and
 * the session goes on; checked exceptions end it.
 */
package com.selmetor.mobilepro;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Not a unit test (surefire's name patterns skip it): the body {@link LaunchMain} runs inside
 * Robolectric. Starts the brokerage stand-in and the app (the launcher activity, or
 * -Dmobilepro.activity=FQCN) through {@link AppDriver}, lets it run for -Dmobilepro.wait ms and
 * prints the visible part of the screen. Then it reads a user's steps from standard input, one a
 * line, and prints the screen after each, until the input ends (each screen is also drawn into
 * target/screen.png, so the file shows the last one):
 * <pre>
 *   click ID|TEXT      click the view with that id name, or the one showing that text
 *   longclick ID       long-press a view
 *   type ID TEXT       enter text into a field
 *   item ID N          pick row N of a list
 *   drag ID ID         long-press a view and drop it on another (reorders the menu)
 *   tap ID N           tap a view N times quickly
 *   menu TITLE         pick an options-menu item
 *   back               the back key
 *   rotate             turn the device (portrait / landscape)
 *   drag ID FROM TO [G] drag row FROM of a list by its grabber (view G) onto row TO
 *   left ID N          tap the left end of row N of a list
 *   broadcast ACTION [NAME=VALUE ...]   deliver a broadcast as the host would (prints notifications)
 *   notification       tap the newest notification
 *   widget add|ID      place the home-screen widget (APPWIDGET_UPDATE), or tap its view ID; prints it
 *   wait MS            let the app run
 *   pick MM/dd/yyyy    set the open date picker to that date and press OK
 * </pre>
 */
@RunWith(HttpclientFriendlyRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DumpViewTree {

    /**
     * NATIVE graphics mode is what lets show() draw real pixels into the bitmap.
     */
    @Test
    public void dump() throws Exception {
        // An empty property means the launch intent; otherwise the class name is used as given,
        // within the app's package.
        String name = System.getProperty("mobilepro.activity", "");
        Intent intent = name.isEmpty() ? null
                : new Intent().setClassName(RuntimeEnvironment.getApplication().getPackageName(), name);
        AppDriver app = AppDriver.launch(intent);
        // This wait comes on top of the 2.5 s that launch() already idles.
        app.idle(Long.getLong("mobilepro.wait", 1000));
        show(app);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            // The line is split into at most three parts, so the last part keeps its spaces: "type
            // txtNote two words" gives type, txtNote and "two words".
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    // click and menu take the rest of the line, so texts with spaces work: "click
                    // Place Order" clicks the text "Place Order".
                    case "click": app.click(line.trim().substring(6).trim()); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "longclick": app.longClick(w[1]); break;
                    case "item": app.item(w[1], Integer.parseInt(w[2])); break;
                    case "drag":
                        // The third part is split again: three words mean FROM TO GRABBER, two
                        // mean FROM TO, and one means a view id to drop onto.
                        String[] to = w[2].split("\\s+");
                        if (to.length == 3) app.drag(w[1], Integer.parseInt(to[0]), Integer.parseInt(to[1]), to[2]);
                        else if (to.length == 2) app.drag(w[1], Integer.parseInt(to[0]), Integer.parseInt(to[1]));
                        else app.drag(w[1], w[2]);
                        break;
                    case "tap": app.tap(w[1], Integer.parseInt(w[2])); break;
                    case "menu": app.menu(line.trim().substring(5).trim()); break;
                    case "back": app.back(); break;
                    case "rotate": app.rotate(); break;
                    case "left": app.tapLeft(w[1], Integer.parseInt(w[2])); break;
                    case "broadcast":
                        // Extras are split only at spaces followed by NAME=, so values may contain
                        // spaces: "A=x y B=z" gives A="x y" and B=z.
                        app.broadcast(w[1], w.length > 2 ? w[2].split("\\s+(?=\\w+=)") : new String[0]);
                        for (android.app.Notification n : app.notifications())
                            System.out.println("notification: " + n.extras.get("android.title") + " / " + n.extras.get("android.text"));
                        break;
                    case "notification": app.openNotification(); break;
                    case "widget":
                        if (w[1].equals("add")) app.addWidget(); else app.clickWidget(w[1]);
                        System.out.print(app.widgetScreen());
                        break;
                    case "wait": app.idle(Long.parseLong(w[1])); break;
                    case "pick": app.pick(w[1]); break;
                    // Blank lines and unknown steps continue before show(), so they print no
                    // screen.
                    case "": continue;
                    default: System.out.println("steps: click ID|TEXT, longclick ID, type ID TEXT, item ID N, tap ID N, drag ID ID, drag LIST FROM TO [G], left LIST N, menu TITLE, back, rotate, pick MM/dd/yyyy, broadcast ACTION [NAME=VALUE ...], notification, widget add|ID, wait MS"); continue;
                }
            } catch (RuntimeException e) {
                // A RuntimeException (missing view, bad number, wrong cast) is printed and the
                // screen is still shown. AppDriver's checked exceptions are not caught here and
                // end the session.
                System.out.println("! " + e);
            }
            show(app);
        }
    }

    /** Prints the screen's texts and draws its window into target/screen.png. */
    private static void show(AppDriver app) throws Exception {
        System.out.print(app.screen());
        View decor = app.current().getWindow().getDecorView();
        // The bitmap is sized by the decor view's current layout, and the target directory must
        // already exist for the file to open.
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (OutputStream out = new FileOutputStream(new File("target", "screen.png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
