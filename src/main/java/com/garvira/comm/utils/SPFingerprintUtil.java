/*
 * Wraps FingerprintManagerCompat so one fingerprint scan at a time reports through an
 * SPFingerprintCallback. authenticate sets a shared flag, reports missing hardware or missing
 * enrolled fingerprints immediately as errors with code 0, and otherwise starts a scan with a
 * fresh cancellation signal after cancelling any previous one. The inner adapter drops every
 * framework callback while the flag is false, so after cancel clears it nothing more reaches the
 * caller.
 */
package com.garvira.comm.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;
import androidx.core.os.CancellationSignal;

import com.garvira.PLog;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 生物识别工具类
 * 需要申请权限：Manifest.permission.USE_FINGERPRINT，所以调用的时候如果是第一次调用，调用requestPermission手动申请权限
 */
public class SPFingerprintUtil {

	private static final String USE_FINGERPRINT = Manifest.permission.USE_FINGERPRINT;

	private static final int FINGERPRINT_PERMISSION_REQUEST_CODE = 0;

	/**
	 * Shared by all scans; it stays true after success or errors and is cleared only by cancel.
	 */
	private static AtomicBoolean authenticating = new AtomicBoolean(false);

	private static CancellationSignal cancellationSignal;

	public static void authenticate(Context context, SPFingerprintCallback callback) {
		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
		FPAuthCallback cb = new FPAuthCallback(callback);
		// Set before the checks below so that the immediate errors pass the adapter's flag test
		// and reach the caller.
		authenticating.set(true);
		if (!fingerprintManager.isHardwareDetected()) {
			cb.onAuthenticationError(0, "您的手机没有指纹设备");
		} else if (!fingerprintManager.hasEnrolledFingerprints()) {
			cb.onAuthenticationError(0, "您的手机内还没有录入没有指纹，无法进行验证");
		} else {
			// Cancelling the old scan keeps only one outstanding; the cancellation error it then
			// raises is filtered out by the errMsgId check in the adapter.
			if (cancellationSignal != null)
				cancellationSignal.cancel();
			cancellationSignal = new CancellationSignal();
			fingerprintManager.authenticate(null, 0, cancellationSignal, cb, null);
		}
	}

	public static void cancel() {
		// The flag is cleared before the signal is cancelled, so callbacks arriving during
		// cancellation are ignored.
		authenticating.set(false);
		if (cancellationSignal != null)
			cancellationSignal.cancel();
		cancellationSignal = null;
	}

	public static boolean hasEnrolledFingerprints(Context context) {
		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
		return fingerprintManager.hasEnrolledFingerprints();
	}

	/**
	 * 支持指纹识别且至少注册了一组指纹时返回true。
	 */
	public static boolean isAvailable(Context context) {
		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
		return fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints();
	}

	/**
	 * 是否支持指纹识别
	 */
	public static boolean isHardwareDetected(Context context) {
		FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(context);
		return fingerprintManager.isHardwareDetected();
	}

	public static void requestPermission(Activity activity) {
		SPIntentUtil.requestPermission(activity, new String[]{USE_FINGERPRINT}, FINGERPRINT_PERMISSION_REQUEST_CODE);
	}

	/**
	 * Forwards framework results to the caller only while the flag is set; help messages go to the
	 * base class and never reach SPFingerprintCallback.
	 */
	private static class FPAuthCallback extends FingerprintManagerCompat.AuthenticationCallback {
		private SPFingerprintCallback mCallback;

		public FPAuthCallback(SPFingerprintCallback cb) {
			mCallback = cb;
		}

		@Override
		public void onAuthenticationError(int errMsgId, CharSequence errString) {
			if (!authenticating.get())
				return;

			PLog.v("onAuthenticationError errMsgId=%d, errString=%s", errMsgId, errString);
			
			// 5: 验证已被取消
			if(errMsgId==5)
				return;
			
			// Every other error, including the immediate code 0 errors from authenticate, is
			// reported as blocked.
			if (mCallback != null)
				mCallback.onFPAuthBlocked(errMsgId, errString);
		}

		@Override
		public void onAuthenticationFailed() {
			if (!authenticating.get())
				return;

			// Raised for a finger that is not recognised; the scan itself continues.
			if (mCallback != null)
				mCallback.onFPAuthFailed("指纹验证失败");
		}

		@Override
		public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
			super.onAuthenticationHelp(helpMsgId, helpString);
		}

		@Override
		public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
			if (!authenticating.get())
				return;

			if (mCallback != null)
				mCallback.onFPAuthSucceeded();
		}
	}
}
