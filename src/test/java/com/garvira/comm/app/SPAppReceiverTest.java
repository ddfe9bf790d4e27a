/*
 * Tests that app install and removal broadcasts reach a registered listener only while
 * SPMiscService exists. The service is created first, then a listener asking for added and removed
 * events is registered, three package broadcasts are sent, and the main looper is drained before
 * the collected events are checked. Destroying the service at the end must leave no receiver for
 * those broadcasts.
 */
package com.garvira.comm.app;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPAppReceiverTest {

    @Test
    public void listenerHearsAppsAddedAndRemovedWhileTheServiceRuns() {
        Application app = RuntimeEnvironment.getApplication();
        final List<String> heard = new ArrayList<>();
        ServiceController<SPMiscService> service = Robolectric.buildService(SPMiscService.class).create();
        SPAppReceiver.addListener(new SPAppReceiver.OnAppChangedListener() {
            public int getAction() {
                // The two action flags are ORed into one mask so that a single listener gets both
                // kinds of event.
                return SPAppReceiver.ACTION_APP_ADDED | SPAppReceiver.ACTION_APP_REMOVED;
            }

            public void onAppChanged(int act, String pkg) {
                // Each event is recorded as "code package" so that the order and the action codes
                // can be checked in one string comparison.
                heard.add(act + " " + pkg);
            }
        });
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.app"));
        app.sendBroadcast(added);
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.example.app")));
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.app")));
        // Broadcasts are queued on the main looper, so nothing reaches the listener until it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Three broadcasts go out but only two entries are expected, in broadcast order.
        assertEquals("[1 com.example.app, 4 com.example.app]", heard.toString());

        service.destroy();
        // An empty result shows that destroying the service unregistered the receiver for package
        // broadcasts.
        assertTrue(shadowOf(app).getReceiversForIntent(added).isEmpty());
    }
}
