/*
 * Uploads a log file as a multipart POST and reports progress and results in popups. uploadLog is
 * the entry point: it localizes its messages, checks the file, moves itself off the main thread,
 * shows a waiting popup, gathers device details into JSON, optionally posts the log to the VPN
 * server through upLogToVpn, then posts it to a fixed upload server and shows that reply. Both
 * uploads build the body the same way: uploadLogHeader, then the raw file bytes from writeLog,
 * then uploadLogTail. The popup texts are shared static fields that uploadLog may switch to
 * English.
 */
package com.garvira.comm.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.garvira.comm.app.SPApplication;
import com.garvira.comm.app.SPOEM;
import com.garvira.comm.net.SPHttpClient;
import com.garvira.comm.view.SPPopupClosedListener;
import com.garvira.comm.view.SPPopupMsgBox;
import com.garvira.comm.view.SPPopupWaiting;
import com.garvira.sportal.entry.SPTunStatus;
import com.garvira.sportal.sdk.SPVPNClient;
import com.garvira.sportal.secid.uniq.SPUniqueIDUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.json.JSONArray;
import org.json.JSONObject;

public class SPLogUtil {
	private static final String TAG = "SPLogUtil";
	
	/**
	 * String 转GBK
	 */
	public static String toGBK(String str) {
		// Encodes with the platform default charset and decodes those bytes as GBK, so the text
		// survives only where both charsets agree; strTmp stays null if GBK is unsupported.
		String strTmp = null;
		try {
			strTmp = new String(str.getBytes(), "GBK");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return strTmp;
	}
	
	/**
	 * 按 UTF-8 解码后重新编码为默认字符集
	 */
	public static byte[] toUtf8(byte[] src) {
		// Decodes src as UTF-8, then re-encodes with the platform default charset; malformed UTF-8
		// sequences become replacement characters.
		String utfStrTmp = null;
		try {
			utfStrTmp = new String(src, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return utfStrTmp.getBytes();
	}
	
	private static String[] LOGCAT_CMD = new String[] { "logcat", "-d", "-s", "vpncore:V", "vpnclient:V", "sportal:V", "secm:V", "secmobi:V", 
		"*:F", "*:E", "*:W" };

	/**
	 * Posts the log to the VPN server's /rest/log/ endpoint with the same multipart layout as the
	 * main upload; the response body is read but produces no popup or return value.
	 */
	private static void upLogToVpn(final String log_path, final String host, final int port, final String auth_user, final String ticket) {
		// Any exception ends this call with no report, so uploadLog goes on to the second upload
		// either way.
		try{
			String url = "https://";
			url += host + ":" + port + "/rest/log/";
			String logtxt = "";
			logtxt += "" + url;
			HttpURLConnection conn = (HttpURLConnection) ((new URL(logtxt)).openConnection());
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(8000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			
			if (logtxt.startsWith("https")) {
				HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
				TrustManager[] trustManagers = new TrustManager[]{ new SPHttpClient.SPX509TrustManager() };
				SSLContext sslContext = SSLContext.getInstance(Build.VERSION.SDK_INT < 9 ? "TLS" : "SSL");
				sslContext.init(null, trustManagers, new SecureRandom());
				httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
				httpsConn.setHostnameVerifier(new SPHttpClient.SPHostnameVerifier());
			}
			
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			// The boundary "*****" must match the constant used in uploadLogHeader and
			// uploadLogTail, or the server cannot split the parts.
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
			Date curDate = new Date(System.currentTimeMillis());
			String filename = "";
			// Filename is "vpn-android-" plus host and user where non-empty, then a
			// yyyyMMdd_HHmmss timestamp and ".txt"; with both empty it is just
			// "vpn-android-<timestamp>.txt".
			if (!TextUtils.isEmpty(host)) {
				if (!TextUtils.isEmpty(auth_user))
					filename = "vpn-android-" + host + "-" + auth_user + "-" + formatter.format(curDate) + ".txt";
				else
					filename = "vpn-android-" + host + "-" + formatter.format(curDate) + ".txt";
			} else {
				if (!TextUtils.isEmpty(auth_user))
					filename = "vpn-android-" + auth_user + "-" + formatter.format(curDate) + ".txt";
				else
					filename = "vpn-android-" + formatter.format(curDate) + ".txt";
			}
			// Order matters: header part, file bytes, closing boundary, then closing the output
			// stream before getResponseCode sends the request.
			conn.connect();
			String reqHdrMsg = uploadLogHeader(filename, ticket);
			conn.getOutputStream().write(reqHdrMsg.getBytes());
			conn.getOutputStream().flush();
			// write file
			writeLog(log_path, conn.getOutputStream());
			String reqTailMsg = uploadLogTail();
			conn.getOutputStream().write(reqTailMsg.getBytes());
			conn.getOutputStream().close();
			int rspcode = conn.getResponseCode();
			ByteArrayOutputStream outmsgBuffer = new ByteArrayOutputStream();
			byte buf[] = new byte[10240];
			if (HttpURLConnection.HTTP_OK == rspcode) {
				int msglen_r = 0;
				int respLen = conn.getContentLength();
				InputStream istream = conn.getInputStream();
				// With a known length, for example 25000, reads of 10240, 10240 and 4520 bytes
				// stop the loop at 25000; when the length is unknown (-1), respLen < 1 keeps
				// reading until read returns no data.
				while (msglen_r < respLen || respLen < 1) {
					int n = istream.read(buf);
					if (n <= 0)
						break;
					msglen_r += n;
					outmsgBuffer.write(buf, 0, n);
				}
				conn.getInputStream().close();
				conn.disconnect();
			}
		}catch(Exception ex){
			
		}
	}

	/**
	 * Chinese defaults; uploadLog overwrites them with English when the app locale is English, and
	 * nothing here switches them back.
	 */
	private static String title_waiting = "请稍后";
	private static String status = "正在收集日志信息";
	private static String collect_err = "收集设备信息失败: ";
	private static String uploading_log = "正在上传日志信息";
	private static String upload_err = "上传失败";
	private static String logserv_err1 = "日志服务器异常(错误码 ";
	private static String logserv_err2 = "),请联系管理员.";
	private static String tips = "提示";
	private static String connect_err = "无法连接日志服务器";
	private static String log_err = "收集或上传日志失败: ";
	private static String cancel = "取消";
	private static String retry = "重试";
	private static String init_log_err = "日志文件生成失败";

	@SuppressLint("TrulyRandom")
	public static void uploadLog(final Context context, final String log_path, final String svr_host, final int svr_port, final String auth_user, final String ticket) {
		// Runs on every call, including the re-entry from the background thread.
		if(SPApplication.isLocale_En()){
			title_waiting = "Waitting";
			status = "Collecting log...";
			collect_err = "Collected log error: ";
			uploading_log = "uploading log info";
			upload_err = "upload error";
			logserv_err1 = "log server error(Error Code ";
			logserv_err2 = "),please contact adminstrator.";
			tips = "Info";
			connect_err = "connect log server error";
			log_err = "collect or upload log error: ";
			cancel = "cancel";
			retry = "retry";
			init_log_err = "megre log file failed";
		}
		File logf = new File(log_path);
		// A missing path, a directory or an empty file ends the upload with a toast before any
		// thread or popup is created.
		if (!logf.exists() || logf.isDirectory() || logf.length() == 0) {
			Toast.makeText(context.getApplicationContext(), init_log_err + ":" + log_path, Toast.LENGTH_SHORT).show();
			return;
		}
		
		// Called on the main thread, the method restarts itself on a new thread and returns, so
		// the blocking network work below never runs on the UI thread.
		if(SPSystemUtil.isRunInMainThread()){
			new Thread(){
				public void run() {
					uploadLog(context, log_path, svr_host, svr_port, auth_user, ticket);
				};
			}.start();
			return;
		}
		
		// The popup is created on the main thread, so it is handed back through an
		// AtomicReference; each later runnable closes or updates it via msgbox.get().
		final AtomicReference<SPPopupWaiting> msgbox = new AtomicReference<SPPopupWaiting>();
		SPIntentUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				msgbox.set(SPPopupWaiting.popup(context, title_waiting, null, null));
				msgbox.get().setMessage(status);
			}
		}, 0);
		// The one-second pause comes before any step that reads msgbox.
		SPSystemUtil.sleepEx(1000);
		
		// Device fingerprint plus server, user, OEM name, tunnel status and device-admin packages.
		final JSONObject obj = SPUniqueIDUtil.getDeviceFP(context);
		SPJSONUtil.put(obj, "svr.host", svr_host);
		SPJSONUtil.putStr(obj, "svr.port", svr_port);
		SPJSONUtil.put(obj, "svr.username", auth_user);
		SPJSONUtil.put(obj, "app.oem", SPOEM.oemName());
		SPTunStatus tun_status = SPVPNClient.getTunnelStatus();
		// Tunnel status is added only when a VPN host is set.
		if(!TextUtils.isEmpty(tun_status.vpn_host)){
			SPJSONUtil.put(obj, "vpn.tunnel.status", tun_status.toJSON());
		}
		JSONArray adminPkgs = new JSONArray();
		// A failure listing admin packages leaves the array empty rather than aborting.
		try {
			for(String adminPkg : SPSystemUtil.getActiveAdminPkgnames(context))
				adminPkgs.put(adminPkg);
		} catch (Exception e) {
		}
		
		SPJSONUtil.put(obj, "dev.admins", adminPkgs);
		// Serializing with indent 2 checks that the JSON converts; a failure closes the waiting
		// popup, shows collect_err with the exception text and stops.
		try {
			obj.toString(2).getBytes();
		} catch (Exception ex) {
			SPIntentUtil.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					msgbox.get().close(0);
					SPPopupMsgBox.popup(context, "", collect_err + ex.getLocalizedMessage());
				}
			}, 0);
			return;
		}

		SPIntentUtil.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				msgbox.get().setMessage(uploading_log);
			}
		}, 0);

		// The VPN-server copy needs both a ticket and a host.
		if (!TextUtils.isEmpty(ticket) && !TextUtils.isEmpty(svr_host)) {
			upLogToVpn(log_path, svr_host, svr_port, auth_user, ticket);
		}
		
		try {
			// This second upload to a fixed server runs whether or not the VPN-server upload
			// happened or succeeded.
			String url = "https://upload.example:8443/upload.php";
			HttpURLConnection conn = (HttpURLConnection) ((new URL(url)).openConnection());
			conn.setConnectTimeout(8000);
			conn.setReadTimeout(8000);
			conn.setRequestProperty("Connection", "Keep-Alive");
			
			if (url.startsWith("https")) {
				HttpsURLConnection httpsConn = (HttpsURLConnection) conn;
				TrustManager[] trustManagers = new TrustManager[]{ new SPHttpClient.SPX509TrustManager() };
				SSLContext sslContext = SSLContext.getInstance(Build.VERSION.SDK_INT < 9 ? "TLS" : "SSL");
				sslContext.init(null, trustManagers, new SecureRandom());
				httpsConn.setSSLSocketFactory(sslContext.getSocketFactory());
				httpsConn.setHostnameVerifier(new SPHttpClient.SPHostnameVerifier());
			}

			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + "*****");
			SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
			Date curDate = new Date(System.currentTimeMillis());
			String filename = "";
			if (!TextUtils.isEmpty(svr_host)) {
				if (!TextUtils.isEmpty(auth_user))
					filename = "vpn-android-" + svr_host + "-" + auth_user + "-" + formatter.format(curDate) + ".txt";
				else
					filename = "vpn-android-" + svr_host + "-" + formatter.format(curDate) + ".txt";
			} else {
				if (!TextUtils.isEmpty(auth_user))
					filename = "vpn-android-" + auth_user + "-" + formatter.format(curDate) + ".txt";
				else
					filename = "vpn-android-" + formatter.format(curDate) + ".txt";
			}
			conn.connect();
			String reqHdrMsg = uploadLogHeader(filename, ticket);
			conn.getOutputStream().write(reqHdrMsg.getBytes());
			conn.getOutputStream().flush();
			// write file
			writeLog(log_path, conn.getOutputStream());
			String reqTailMsg = uploadLogTail();
			conn.getOutputStream().write(reqTailMsg.getBytes());
			conn.getOutputStream().close();
			
			byte buf[] = new byte[10240];
			// The response code is read only after the output stream is closed.
			final int rspcode = conn.getResponseCode();
			ByteArrayOutputStream outmsgBuffer = new ByteArrayOutputStream();
			if (HttpURLConnection.HTTP_OK == rspcode) {
				int msglen_r = 0;
				int respLen = conn.getContentLength();
				InputStream istream = conn.getInputStream();
				while (msglen_r < respLen || respLen < 1) {
					int n = istream.read(buf);
					if (n <= 0)
						break;
					msglen_r += n;
					outmsgBuffer.write(buf, 0, n);
				}
				conn.getInputStream().close();
				conn.disconnect();
				// A 200 reply is parsed as JSON and its "msg" field shown, wrapped in <big>; an
				// absent field gives an empty message.
				JSONObject outjson = SPJSONUtil.parseObject(outmsgBuffer.toString());
				outjson.toString();
				final String msg = outjson.optString("msg");
				final StringBuilder msgtitle = new StringBuilder();
				final StringBuilder msgtxt = new StringBuilder();
				msgtitle.append(tips);
				msgtxt.append("<big>").append(msg).append("</big>");
				SPIntentUtil.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						msgbox.get().close(0);
						SPPopupMsgBox.popup(context, msgtitle.toString(), msgtxt.toString());
					}
				}, 0);
			} else {
				// Any other code is shown inside the error text, for example 500 gives
				// logserv_err1 + "500" + logserv_err2.
				SPIntentUtil.runOnMainThread(new Runnable() {
					@Override
					public void run() {
						msgbox.get().close(0);
						SPPopupMsgBox.popup(context, upload_err, logserv_err1 + rspcode + logserv_err2);
					}
				}, 0);
			}
		} catch (Exception e) {
			// IOExceptions such as timeouts or refused connections show the generic connect_err;
			// other exceptions show their own message.
			final String errmsg = e instanceof IOException ? connect_err : e.getLocalizedMessage();
			SPIntentUtil.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					msgbox.get().close(0);
					// The positive button (retry) calls uploadLog again; since that runs on the
					// main thread it restarts on a new thread and repeats every step, including
					// the file check.
					SPPopupMsgBox.msgbox(context, tips, log_err + errmsg, new SPPopupClosedListener() {
						@Override
						public void onDismissPositive(DialogInterface dialog) {
							super.onDismissPositive(dialog);
							// retry
							uploadLog(context, log_path, svr_host, svr_port, auth_user, ticket);
						}
					}, cancel, retry, null);
				}
			}, 0);
		}
	}

	/**
	 * Builds everything before the file bytes: a "method" part with value upload-clientlog, a
	 * "token" part carrying the ticket, and the opening of the "file" part with the given filename
	 * as text/plain.
	 */
	private static String uploadLogHeader(String filename, String ticket) {
		String BOUNDARY = "*****";
		String return_br = "\r\n";
		String LINE_HEAD = "--";

		StringBuilder builder = new StringBuilder();
		builder.append(LINE_HEAD).append(BOUNDARY).append(return_br);
		builder.append("Content-Disposition: form-data; name=\"method\"").append(return_br);
		builder.append(return_br);
		builder.append("upload-clientlog");
		builder.append(return_br);
		builder.append(LINE_HEAD).append(BOUNDARY).append(return_br);
		builder.append("Content-Disposition: form-data; name=\"token\"").append(return_br);
		builder.append(return_br);
		// A null ticket is appended as the text "null".
		builder.append("").append(ticket);
		builder.append(return_br);
		builder.append(LINE_HEAD).append(BOUNDARY).append(return_br);
		builder.append("Content-Disposition: form-data; name=\"file\";" + "filename=\"" + filename + "\"").append(return_br);
		builder.append("Content-Type: text/plain").append(return_br);
		// This blank line ends the file part's headers; the caller writes the file bytes directly
		// after it.
		builder.append(return_br);

		return builder.toString();
	}

	/**
	 * Closes the body opened by uploadLogHeader: a CRLF ending the file data, then the final
	 * boundary "--*****--".
	 */
	private static String uploadLogTail() {
		String BOUNDARY = "*****";
		String return_br = "\r\n";
		String LINE_HEAD = "--";

		StringBuilder builder = new StringBuilder();
		builder.append(return_br);
		builder.append(LINE_HEAD).append(BOUNDARY).append(LINE_HEAD).append(return_br);

		return builder.toString();
	}

	/**
	 * Copies the file to out in 10240-byte chunks, flushing after each; out is left open so the
	 * caller can append the tail.
	 */
	private static void writeLog(String log_file, OutputStream out) throws IOException {
		FileInputStream in = new FileInputStream(log_file);
		byte data[] = new byte[10240];
		int msgLen = 0;
		try {
			while ((msgLen = in.read(data)) != -1) {
				out.write(data, 0, msgLen);
				out.flush();
			}
		} finally {
			// The file stream is closed even when a read or write throws; the exception still
			// propagates to the caller.
			in.close();
		}
	}
}
