package com.selmetor.mobilepro;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * Not a unit test (surefire's name patterns skip it): the body {@link LaunchMain} runs inside
 * Robolectric. Starts the brokerage stand-in and the app (the launcher activity, or
 * -Dmobilepro.activity=FQCN) through {@link AppDriver}, lets it run for -Dmobilepro.wait ms and
 * prints the visible part of the screen. Then it reads a user's steps from standard input, one a
 * line, and prints the screen after each, until the input ends:
 * <pre>
 *   click ID|TEXT      click the view with that id name, or the one showing that text
 *   type ID TEXT       enter text into a field
 *   item ID N          pick row N of a list
 *   menu TITLE         pick an options-menu item
 *   back               the back key
 *   wait MS            let the app run
 *   rotate             turn the device (the screen is recreated in the other orientation)
 *   pick MM/dd/yyyy    set the open date picker to that date and press OK
 * </pre>
 */
@RunWith(HttpclientFriendlyRunner.class)
public class DumpViewTree {

    @Test
    public void dump() throws Exception {
        String name = System.getProperty("mobilepro.activity", "");
        Intent intent = name.isEmpty() ? null
                : new Intent().setClassName(RuntimeEnvironment.getApplication().getPackageName(), name);
        AppDriver app = AppDriver.launch(intent);
        app.idle(Long.getLong("mobilepro.wait", 1000));
        System.out.print(app.screen());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        String line;
        while ((line = in.readLine()) != null) {
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "click": app.click(line.trim().substring(6).trim()); break;
                    case "type": app.type(w[1], w.length > 2 ? w[2] : ""); break;
                    case "item": app.item(w[1], Integer.parseInt(w[2])); break;
                    case "menu": app.menu(line.trim().substring(5).trim()); break;
                    case "back": app.back(); break;
                    case "wait": app.idle(Long.parseLong(w[1])); break;
                    case "rotate": app.rotate(); break;
                    case "pick": app.pick(w[1]); break;
                    case "": continue;
                    default: System.out.println("steps: click ID|TEXT, type ID TEXT, item ID N, menu TITLE, back, wait MS, rotate, pick MM/dd/yyyy"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e);
            }
            System.out.print(app.screen());
        }
    }
}
