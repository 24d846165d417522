/*
 * Signs in as "basic-user" through CnbcVideoTest.openCnbc, presses play, and expects the
 * eligibility message while CnbcHome stays in front. The check runs in a class of its own because
 * the app keeps state in static fields, and this test needs that state fresh.
 */
package com.selmetor.mobilepro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selmetor.mobilepro.AppDriver;
import com.selmetor.mobilepro.HttpclientFriendlyRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** CNBC video for a user who may not stream (own JVM: the app's statics). */
@RunWith(HttpclientFriendlyRunner.class)
public class CnbcNotQualifiedTest {

    @Test
    public void aUserWhoMayNotStreamIsToldSo() throws Exception {
        AppDriver app = CnbcVideoTest.openCnbc("basic-user").click("videoPlayBtn");
        assertTrue(app.shows("CNBC live video is available to eligible customers only. To find out whether you qualify, call customer service."));
        // Exact class equality is used rather than instanceof, so the test fails if any other
        // screen, such as CnbcVideo, has come to the front.
        assertEquals(CnbcHome.class, app.current().getClass());
    }
}
