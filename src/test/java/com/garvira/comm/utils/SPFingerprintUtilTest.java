/*
 * Checks that SPFingerprintUtil.authenticate reports a blocked attempt through the callback in two
 * setups. The first call runs with the default environment, which has no fingerprint feature. The
 * second call runs after the feature is declared and the hardware is marked present, with no
 * fingerprint enrolled.
 */
package com.garvira.comm.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SPFingerprintUtilTest {

    @Test
    public void callerLearnsThereIsNoSensorOrNoEnrolledFinger() {
        Context context = RuntimeEnvironment.getApplication();
        final List<CharSequence> blocked = new ArrayList<>();
        SPFingerprintCallback callback = new SPFingerprintCallback() {
            public void onFPAuthBlocked(int errMsgId, CharSequence errString) {
                // Only blocked reports are collected, and the failure and success callbacks record
                // nothing.
                blocked.add(errString);
            }

            public void onFPAuthFailed(String msg) {
            }

            public void onFPAuthSucceeded() {
            }
        };
        // The default Robolectric package manager declares no fingerprint feature, so this call is
        // expected to stop at the first check.
        SPFingerprintUtil.authenticate(context, callback);
        // Declaring the feature and setting the detected hardware flag moves the second call past
        // the hardware check.
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_FINGERPRINT, true);
        ((ShadowFingerprintManager) Shadow.extract(context.getSystemService(FingerprintManager.class))).setIsHardwareDetected(true);
        SPFingerprintUtil.authenticate(context, callback);
        // One blocked message per call is expected, in call order.
        assertEquals("[您的手机没有指纹设备, 您的手机内还没有录入没有指纹，无法进行验证]", blocked.toString());
    }
}
