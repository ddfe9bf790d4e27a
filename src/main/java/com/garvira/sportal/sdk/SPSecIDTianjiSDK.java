/*
 * Wraps the SPSecID calls in a static, single-session API. login and loginStep drive a multi-step
 * server login. request serves OTP generation, auth-code lookup and device unbinding, and logout
 * and resetPassword manage the session. All state lives in static fields (the current identity
 * mUID, the step code and token carried between login steps, and the app list and device id from
 * the last login or refresh), plus a private SharedPreferences file that persists host, port,
 * username and OTP settings. loadData rebuilds mUID from that file, saveData writes it after a
 * completed login, and clearData empties it on logout.
 */
package com.garvira.sportal.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.garvira.sportal.entry.SPMsgRsp;
import com.garvira.sportal.entry.SPMsgRspEmpty;
import com.garvira.sportal.secid.SPSecID;
import com.garvira.sportal.secid.SPSecIDExtAppInfo;
import com.garvira.sportal.secid.SPSecIDUID;
import com.garvira.sportal.secid.SPSecIDUserInfo;
import com.garvira.sportal.secid.SPTOtpTokenInfo;

import java.util.List;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the process holds one login session shared by all callers; only
 * getError is synchronized.
 */
public class SPSecIDTianjiSDK {
	
	private static final String TAG = "SPSecIDTianjiSDK";
	
	/**
	 * otp
	 * 
	 * get_otp返回otp数据的key
	 */
	public static final String RESPONSE_OTP = "totp";
	public static final String RESPONSE_OTP_TIME_LEFT = "left_seconds";
	/**
	 * 用户信息
	 * 
	 * login返回用户信息存储的key
	 * 
	 * login需要传入的属性名
	 */
	public static final String PROPERTIES_USERNAME = "username";
	public static final String PROPERTIES_USERPASS = "password";
	/**
	 * When the pending step code is 3 or 4, loginStep requires both this and PROPERTIES_EMAIL_CODE
	 * to be non-empty before it contacts the server.
	 */
	public static final String PROPERTIES_SMS_CODE = "checkcode_sms";
	public static final String PROPERTIES_EMAIL_CODE = "checkcode_mail";
	
	/**
	 * Keys in the private preferences file: saveData writes all five, while clearData resets only
	 * host, port and username.
	 */
	private static final String DATA_SVR_HOST = "svr_host";
	private static final String DATA_SVR_PORT = "svr_port";
	private static final String DATA_OTP_OFFLINE = "otp_offline";
	private static final String DATA_OFFSET_TIME = "offset_time";
	private static final String DATA_USERNAME = "username";
	
	/**
	 * 登录返回code
	 */
	public static final int RESULT_SUCCESS = 0;
	/**
	 * loginStep maps server step codes onto these values, so they differ from the raw step
	 * numbers; for example, server step 3 becomes RESULT_NEED_SMS (2) and step 7 becomes
	 * RESULT_NEED_ITS_OTP (4).
	 */
	public static final int RESULT_NEED_LOGIN = 1;
	public static final int RESULT_NEED_SMS = 2;
	public static final int RESULT_NEED_EMAIL = 3;
	public static final int RESULT_NEED_ITS_OTP = 4;
	public static final int RESULT_NEED_RESET_PASS = 5;
	public static final int RESULT_ERROR = -1;
	
	/**
	 * Identity passed to every server call after login; loadData fills it from preferences,
	 * loginStep fills it from the login response, and clearData sets it back to null.
	 */
	private static SPSecIDUID mUID = null;

	
	/**
	 * Filled lazily by init on the first getError call and keyed by the low 28 bits of a code.
	 */
	private static SparseArray<String> ErrCode = new SparseArray<String>();
	private static String sharedperferences_name = "";
	private static SharedPreferences sp = null;
	private static SharedPreferences.Editor edit = null;
	/**
	 * Carried between login steps: sent with each loginServer call, replaced by any non-empty
	 * token from a successful step, and emptied when the login completes or on logout.
	 */
	private static String access_token="";
	/**
	 * Decides which step loginStep submits next; it is reset to 0 when no extra_its_otp is given,
	 * and by logout.
	 */
	private static int req_code=0;		//返回的req_code
	/**
	 * Apps from the last completed login or token refresh; searchAppid resolves a package name to
	 * an appid through this list.
	 */
	private static List<SPSecIDExtAppInfo> app_portal_list=null;
	/**
	 * Device id taken from the last login or refresh and used by unbind; it keeps its old value
	 * when the bound-device list is absent, too short or unparsable.
	 */
	private static String devid = "";
	private static JSONObject result=new JSONObject();
	
	/**
	 * errorCode starts at RESULT_ERROR, so a result whose code was never set reads as a failure.
	 */
	public static class Result {
		public int errorCode = SPSecIDTianjiSDK.RESULT_ERROR;
		public String errorMessage = "";
		public Properties data = new Properties();
	}

	/**
	 * Opens the preferences file lazily under the same name loadData uses, then blanks host and
	 * username and sets port to 0, so a later loadData returns false; otp_offline and offset_time
	 * stay stored.
	 */
	private static void clearData(Context context) {
		if (sp == null) {
			sharedperferences_name = context.getPackageName() + ".secid_sdk_db";
			String info = "clearData => init sharedperferences_name is "+sharedperferences_name;
			sp = context.getApplicationContext().getSharedPreferences(sharedperferences_name, Context.MODE_PRIVATE);
		}
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(DATA_SVR_HOST, "");
		editor.putInt(DATA_SVR_PORT, 0);
		editor.putString(DATA_USERNAME, "");
		editor.commit();
		mUID=null;
	}
	
	private static Result errorNotInitialized() {
		Result result = new Result();
		result.errorCode = -1;
		result.errorMessage = "未初始化";
		return result;
	}
	
	/**
	 * mUID must already be loaded, which request ensures before it calls this; the token and its
	 * remaining seconds go into data under RESPONSE_OTP and RESPONSE_OTP_TIME_LEFT.
	 */
	private static Result generateToken(Context context) {
		if (context == null) {
			return errorNotInitialized();
		}
		String info = "generateToken "+mUID.username+"@"+mUID.svr_host+":"+mUID.svr_port;
		SPTOtpTokenInfo resultToken = SPSecID.totpGenerateToken(mUID);
		Result result = new Result();
		result.errorCode = resultToken.errcode;
		result.errorMessage = getError(result.errorCode);
		result.data.put(RESPONSE_OTP, resultToken.token);
		result.data.put(RESPONSE_OTP_TIME_LEFT, resultToken.left);
		info = "totpGenerateToken errcode is " + getError(resultToken.errcode) 
				+ ", totp is " + resultToken.token 
				+ ", left is " + resultToken.left;
		return result;
	}

	
	/**
	 * The appid comes from searchAppid, so a package missing from app_portal_list is sent as an
	 * empty appid.
	 */
	private static SPMsgRsp<String> getAuthCode(Context context, String pkname, Properties properties){
		SPMsgRsp<String> authCode = SPSecID.secidRequestAuthCode(context.getApplicationContext(), mUID, searchAppid(pkname), properties);
		return authCode;
	}
	
	/**
	 * Takes the dev_id of the first array element that is a JSON object. Strings of six characters
	 * or fewer, such as "[]", are ignored, and a parse failure leaves devid unchanged.
	 */
	private static void getDeviceID(String bind_dev_list) {
		String info = "bind_dev_list is "+bind_dev_list;
		if (!TextUtils.isEmpty(bind_dev_list) && bind_dev_list.length()>6) {
			try{
				JSONArray jsonArray = new JSONArray(bind_dev_list);
				for(int i =0;i<jsonArray.length();i++){
					try {
						devid = jsonArray.getJSONObject(i).optString("dev_id");
					} catch (JSONException e) {
						e.printStackTrace();
						continue;
					} 
					// Stops at the first element that parsed as an object, even when it has no
					// dev_id; in that case optString yields an empty string.
					break;
				}
				
			}catch(JSONException e){
				return;
			}
		}
		
	}

	/**
	 * 根据错误码查询错误
	 * 
	 * @param errcode
	 *            错误码
	 * @return 错误描述
	 */
	public synchronized static String getError(int errcode) {
		if (ErrCode.size() < 1)
			init();
		// The mask keeps the low 28 bits, so 0xF1000406 looks up 0x1000406, and -1 becomes
		// 0xFFFFFFF, which is the network-failure entry.
		int code = errcode & 0xFFFFFFF;
		String ret = ErrCode.get(code);
		// Codes not in the table come back as hex text; for example, 0 gives "0" and 26 gives
		// "1a".
		if (ret == null) {
			ret = Integer.toHexString(code);
		}
		return ret;
	}
	
	/**
	 * Called only from getError while the table is empty; several codes share the same message
	 * text.
	 */
	private static void init() {
		ErrCode.put(0x2000402, "认证服务器不可达");
		ErrCode.put(0x2000404, "会话已过期，请重新登录");
		ErrCode.put(0x1000401, "配置错误，请联系管理员");
		ErrCode.put(0x1000402, "服务未开启，请联系管理员");
		ErrCode.put(0x1000403, "获取用户数据失败，请重新登录");
		ErrCode.put(0x1000404, "会话已过期，请重新登录");
		ErrCode.put(0x1000405, "服务器错误，请稍后重试");
		ErrCode.put(0x1000406, "用户名或密码错误");
		ErrCode.put(0x1000407, "Root设备禁止访问");
		ErrCode.put(0x1000408, "登录流程错误");
		ErrCode.put(0x1000409, "发现病毒，请杀毒后重新登录");
		ErrCode.put(0x100040a, "网关发送短信验证码失败，请稍后再试或联系管理员");
		ErrCode.put(0x100040b, "网关发送邮箱验证码失败，请稍后再试或联系管理员");
		ErrCode.put(0x100040c, "短信验证码错误或失效");
		ErrCode.put(0x100040d, "邮箱验证码错误或失效");
		ErrCode.put(0x100040e, "设备绑定失败");
		ErrCode.put(0x100040f, "会话已过期，请重新登录");
		ErrCode.put(0x1000410, "认证服务器不可达");
		ErrCode.put(0x1000411, "设备绑定失败");
		ErrCode.put(0x1000412, "当前终端被管理员注销，请重新登录");
		ErrCode.put(0x1000413, "当前终端被管理员禁用，请联系管理员");
		ErrCode.put(0x1000414, "备份服务关闭");
		ErrCode.put(0x1000416, "无效应用,请联系管理员");
		ErrCode.put(0x1000418, "无效二维码");
		ErrCode.put(0x1000419, "二维码超时");
		ErrCode.put(0x100041a, "无效验证码");
		ErrCode.put(0x100041b, "无效验证码");
		ErrCode.put(0x100041c, "密码强度太低");
		ErrCode.put(0x100041d, "密码错误");
		ErrCode.put(0x100041e, "新旧密码相同");
		ErrCode.put(0x100041f, "禁止修改密码");
		ErrCode.put(0x1000420, "用户设备绑定数已达上限");
		ErrCode.put(0x1000421, "许可使用数已达上限");
		ErrCode.put(0x1000422, "账号被锁定，请联系管理员");
		ErrCode.put(0x1000423, "账号被禁用，请联系管理员");
		ErrCode.put(0x1000424, "不允许从当前网络登录，请切换接入网络再尝试");
		ErrCode.put(0x1000425, "验证旧密码失败");
		ErrCode.put(0x1000426, "未配置有效手机号码，请联系管理员");
		ErrCode.put(0x1000427, "未配置有效邮箱地址，请联系管理员");
		ErrCode.put(0x100042d, "错误的动态口令");
		ErrCode.put(0x1000431, "用户名不存在");
		ErrCode.put(0x1000434, "动态口令格式错误");
		ErrCode.put(0x1000437, "用户许可使用数已达上限");
		ErrCode.put(0x1000438, "应用的动态口令服务未开启，请联系管理员");
		ErrCode.put(0x1000439, "应用的二维码服务未开启，请联系管理员");
		ErrCode.put(0x100043a, "应用的安全令牌服务未开启，请联系管理员");
		ErrCode.put(0x100043b, "未授权访问该应用，请联系管理员");
		ErrCode.put(0x1000441, "许可已过期，请联系管理员");
		ErrCode.put(0x1000444, "非常用设备");
		ErrCode.put(0x1000445, "令牌已过期");
		ErrCode.put(0x1000446, "非常用设备，请去柜台办理");
		ErrCode.put(0x1000447, "无效的推送请求");
		ErrCode.put(0x1000448, "推送请求已超时");
		ErrCode.put(0x1000450, "推送请求已被处理");
		ErrCode.put(0x1000452, "解绑设备失败");
		ErrCode.put(0x1000456, "蓝信验证失败");
		ErrCode.put(0x1000457, "蓝信验证超时");
		ErrCode.put(0x1000458, "蓝信验证失效，请重新登录");
		ErrCode.put(0x1000459, "获取蓝信验证码出错");
		ErrCode.put(0x1000460, "密码错误");
		ErrCode.put(0x1000461, "找回密码功能未开启");
		ErrCode.put(0xfffffff, "网络连接失败");

	}

	/**
	 * Returns RESULT_ERROR only for a null context. With local set, every non-null context yields
	 * RESULT_NEED_LOGIN whether or not a login is stored, so the check only loads mUID and opens
	 * the preferences file.
	 */
	private static Result initialize(Context context, boolean local) {
		Result result = new Result();
		if (context == null) {
			result.errorCode = RESULT_ERROR;
			result.errorMessage = "context is null";
			return result;
		}
		if (!loadData(context)) {//加载data成功后mUID不为空, 并且data里面host和username都不为空
			result.errorCode = RESULT_NEED_LOGIN;
			result.errorMessage = "用户未登录";
			return result;
		}

		if (local) {
			result.errorCode = RESULT_NEED_LOGIN; 
			result.errorMessage = "";
			return result;
		}

		// Non-local path: asks the server to refresh the stored session and returns its errcode
		// with the table message.
		SPMsgRsp<SPSecIDUserInfo> rsp = SPSecID.refreshToken(context.getApplicationContext(), mUID);

		SPSecIDUserInfo data = (SPSecIDUserInfo) rsp.data();
		int errCode = rsp.errcode;
		String info = "refreshToken errcode is " + errCode 
					+ ", errmsg is " + getError(errCode);
		
		// The app list and device id are refreshed only when the response carries data; on failure
		// the previous values remain.
		if (data != null) {
			app_portal_list=data.apps;
			getDeviceID(data.bind_dev_list);
		}
		result.errorCode = errCode;
		result.errorMessage = getError(errCode);
		return result;
	}

	/**
	 * Creates mUID if needed and overwrites its fields from preferences on every call. It returns
	 * true only when both host and username are non-empty.
	 */
	private static boolean loadData(Context context) {
		if (mUID == null) {
			mUID = new SPSecIDUID();
		}
		if (sp == null) {			
			sharedperferences_name = context.getPackageName() + ".secid_sdk_db";
			sp = context.getApplicationContext().getSharedPreferences(sharedperferences_name, Context.MODE_PRIVATE);
		}
		mUID.svr_host = sp.getString(DATA_SVR_HOST,"");
		// A missing port defaults to 443, while clearData stores 0, so a cleared file yields port
		// 0.
		mUID.svr_port = sp.getInt(DATA_SVR_PORT,443);
		mUID.username = sp.getString(DATA_USERNAME,"");
		mUID.otp_offline = sp.getBoolean(DATA_OTP_OFFLINE, false);
		mUID.offset_time = sp.getLong(DATA_OFFSET_TIME, 0);
		String info = "loadData: svr_host["+mUID.svr_host 
				+ "], svr_port["+mUID.svr_port
				+ "], username["+mUID.username
				+ "], otp_offline["+mUID.otp_offline
				+ "], offset_time["+mUID.offset_time+"]";
		return !((TextUtils.isEmpty(mUID.svr_host)) || (TextUtils.isEmpty(mUID.username)));
	}
	
	/**
	 * Every call builds and returns a new object, so results of earlier calls do not change.
	 */
	private static JSONObject setResult(int code,String msg){
		JSONObject result = new JSONObject();
		try {
			result.put("errcode", code);
			result.put("errmsg", msg);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Validates the server address and username, then hands off to loginStep once initialize
	 * reports that a login is needed.
	 */
	public static JSONObject login(Context context, Properties in) {
		String svr_host = in.getProperty("server_host", "");
		// A non-numeric port returns an error result.
		int svr_port;
		try {
			svr_port = Integer.valueOf(in.getProperty("server_port", "0"));
		} catch (NumberFormatException e) {
			return setResult(RESULT_ERROR,"传入SDK的参数有误，请检查!");
		}
		String auth_cert_base64 = in.getProperty("auth_cert_base64", "");
		// The first 19 characters of the certificate text replace the caller's username in the
		// same Properties object that is later sent to the server.
		if (!TextUtils.isEmpty(auth_cert_base64)) {
			in.setProperty(PROPERTIES_USERNAME, auth_cert_base64.substring(0, 19));
		}

		String username = in.getProperty("username", "");
		// A missing server_port defaults to "0", which fails the port check just like an empty
		// host or username.
		if ((TextUtils.isEmpty(svr_host)) || (svr_port < 1) || TextUtils.isEmpty(username)) {
			return setResult(RESULT_ERROR,"传入SDK的参数有误，请检查!");
		}

		Result stateResult = initialize(context, true);
		int stateResultCode = stateResult.errorCode;

		// Because the local check returns RESULT_NEED_LOGIN for any non-null context, this branch
		// runs whenever the context exists.
		if (stateResultCode == RESULT_NEED_LOGIN) {
			return loginStep(context, svr_host, svr_port, in);
		} else {
			return setResult(stateResultCode,stateResult.errorMessage);
		}
	}
	
	/**
	 * Sends one step of the server login and converts the returned step code into a caller result
	 * code. Callers repeat it with the extra input the previous result asked for; req_code and
	 * access_token carry the state between calls.
	 */
	public static JSONObject loginStep(Context context , String svr_host, int svr_port,Properties in){
		if (context == null) {
			return setResult(RESULT_ERROR,"传入context为空");
		}
		if (TextUtils.isEmpty(svr_host) || svr_port == 0){
			return setResult(RESULT_ERROR,"传入地址或端口错误");
		}
		
		String extetr_its_otp = in.getProperty("extra_its_otp","");
		String info = "do login " + in.getProperty("username", "") + "@" + svr_host + ":" + svr_port+", req_code "+req_code+", otp "+extetr_its_otp;
		// Without extra_its_otp the step code is cleared, so the request is sent as a fresh login.
		if (TextUtils.isEmpty(extetr_its_otp)){
			req_code =0;
		}
		
		if (req_code > 0){
			in.setProperty("req_code", String.valueOf(req_code));
			// For the SMS (3) and email (4) steps, both codes must be supplied, even though each
			// step asks for only one.
			if (req_code == 3 || req_code == 4){
				String check_code_sms = in.getProperty(PROPERTIES_SMS_CODE,"");
				String check_code_mail = in.getProperty(PROPERTIES_EMAIL_CODE,"");
				info = "check_code_sms is "+check_code_sms+", check_code_mail is "+check_code_mail;
				if (TextUtils.isEmpty(check_code_sms) || TextUtils.isEmpty(check_code_mail)){
					return setResult(RESULT_ERROR,"验证码未传入");
				}
			}
		}
				
		// Fixed flag and the token from the previous step are added to the caller's Properties
		// before sending.
		in.setProperty("virus","1");
		in.setProperty("access_token", access_token);
		SPMsgRsp<SPSecIDUserInfo> sidui = SPSecID.loginServer(context.getApplicationContext(), svr_host, svr_port, in);
		info = "loginServer response errCode " 
				+ sidui.errcode 
				+ ", errMsg " 
				+ getError(sidui.errcode);
		SPSecIDUserInfo data = sidui.data();
		// With no data, the transport errcode is returned and req_code keeps its previous value.
		if (data == null){
			return setResult(sidui.errcode,getError(sidui.errcode));
		}

		req_code = data.req_code;				//获取请求码并保存

		info = "loginServer response login_step is " + req_code;
		
		Result result = new Result();
		result.errorCode = sidui.errcode;
		if (result.errorCode == RESULT_SUCCESS){
			if (data.access_token!=null && !data.access_token.isEmpty()){
				access_token = data.access_token;
			}
			// mUID can still be null here when login was not reached through initialize, so it is
			// created before being filled from the response.
			if (mUID == null) {
				mUID = new SPSecIDUID();
			}
			mUID.svr_host = data.host;
			mUID.svr_port = data.port;
			mUID.username = data.username;
			// Step 0 completes the login: the token is dropped, the app list and device id are
			// kept, and saveData persists the identity. Step codes with no branch here, such as 1
			// or 6, return errcode 0 with an empty message.
			if (req_code == 0){//0, ok
				access_token = "";
				app_portal_list = data.apps;
				getDeviceID(data.bind_dev_list);
				saveData(data);
			} else if (req_code == 2){//2, kill virus
				result.errorCode = RESULT_ERROR;
				result.errorMessage = "需要杀毒";
			} else if (req_code == 3){//3, need sms code
				result.errorCode = RESULT_NEED_SMS;
				result.errorMessage = "手机验证码登录";
			} else if (req_code == 4){//4, need email code
				result.errorCode = RESULT_NEED_EMAIL;
				result.errorMessage = "邮箱验证码登录";
			} else if (req_code == 5){//5, need reset password
				result.errorCode = RESULT_NEED_RESET_PASS;
				result.errorMessage = "需要修改密码";
			} else if (req_code == 7){//7, need its otp
				result.errorCode = RESULT_NEED_ITS_OTP;
				result.errorMessage = "需要ITS-OTP认证";
			}
		} else {
			result.errorMessage = getError(sidui.errcode);
		}
		info = "sdk loginStep end: errcode " + result.errorCode + ", errmsg " + result.errorMessage;
		JSONObject out = setResult(result.errorCode, result.errorMessage);
		try {
			// The password policy is attached on both the success and the failure paths, whenever
			// the response had data.
			out.put("passPolicy", data.pass_policy.toJSON().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return out;
		
	}


	/**
	 * When mUID is null, the server logout runs only if a stored login can be loaded. Local state
	 * is cleared and errcode 0 is returned whatever the server replied.
	 */
	public static JSONObject logout(Context context) {
		JSONObject jsonObject = new JSONObject();
		if (mUID == null) {
			if (loadData(context)) {
				String info = "do logout "+mUID.username+"@"+mUID.svr_host+":"+mUID.svr_port;
				SPSecID.logout(context, mUID);
			}
		}else{
			String info = "do logout "+mUID.username+"@"+mUID.svr_host+":"+mUID.svr_port;
			SPSecID.logout(context, mUID);
		}
		
		// Clearing preferences and nulling mUID makes the next request or resetPassword report
		// that no user is logged in.
		clearData(context);
		access_token = "";
		req_code = 0;
		try {
			jsonObject.put("errcode", 0);
			jsonObject.put("errmsg", "登出成功!");
		} catch (JSONException e) {
		}
		return jsonObject;
	}

	public static JSONObject request(Context context, String reqid, Properties in) {
		JSONObject result = new JSONObject();
		String info = "sdk request "+reqid+" params is "+in.toString();

		// Initialization and token refresh happen only while mUID is null or no login is stored.
		// A later request reuses the loaded identity without refreshing it.
		if (mUID == null || !loadData(context)) {
			Result init=initialize(context, false);
			try {
				result.put("errcode", init.errorCode);
				result.put("errmsg", init.errorMessage);
			} catch (JSONException e) {
				
			}
			if (init.errorCode != RESULT_SUCCESS) {
				info = "request errcode " + result.optInt("errcode") + ", errmsg " + result.optString("errmsg");
				return result;
			}
		}
		
		// get_otp returns the OTP fields alongside the token's own errcode and message.
		if (reqid.equals("get_otp")){
			Result token = generateToken(context);
			try {
				result.put("errcode", token.errorCode);
				result.put("errmsg", token.errorMessage);
				result.put("otp", token.data.getProperty(RESPONSE_OTP,""));
				// The remaining seconds were stored as an object in Properties, so they are turned
				// back into an int through their string form.
				result.put("left_seconds", Integer.parseInt(token.data.get(RESPONSE_OTP_TIME_LEFT).toString()));
			} catch (JSONException e) {
			}
		} else if (reqid.equals("get_authcode")){
			// The authcode stays empty unless the server errcode is 0; the server's errmsg is
			// preferred over the table message.
			String pkg_name = in.getProperty("package_name","");
			SPMsgRsp<String> token = getAuthCode(context,pkg_name,in);
			String authcode = "";
			if (token != null){
				if(token.errcode == 0){
					authcode = (String) token.data();
					info = "authCode is "+authcode;
				}
				try {
					result.put("errcode", token.errcode);	
					if (!TextUtils.isEmpty(token.errmsg)){
						result.put("errmsg", token.errmsg);
					} else {
						result.put("errmsg", getError(token.errcode));
					}
					result.put("authcode", authcode);
				} catch (JSONException e) {
				}
			} else {
				try {
					result.put("errcode", -1);	
					result.put("errmsg", "获取authcode失败,消息返回空");
					result.put("authcode", "");
				} catch (JSONException e) {
				}
			}
		} else if (reqid.equals("unbind")){
			// Unbinds the devid recorded at the last login or refresh.
			SPMsgRspEmpty token = unbind(context);
			try {
				if (token != null){
					if (!TextUtils.isEmpty(token.errmsg)){
						result.put("errmsg", token.errmsg);
					} else {
						result.put("errmsg", getError(token.errcode));
					}
					result.put("errcode", token.errcode);	
				} else{
					result.put("errcode", -1);	
					result.put("errmsg", "解绑设备失败,解绑消息返回空");	
					result.put("authcode", "");
				}
			} catch (JSONException e) {
			}
		} else {
			// Unknown reqid values return -1 without contacting the server.
			try {
				result.put("errcode", -1);
				result.put("errmsg", "reqid["+reqid+"] is invailed.");
			} catch (JSONException e) {
			}
		}
		info = "request "+reqid+" end: errcode "+result.optInt("errcode")+", errmsg "+result.optString("errmsg");
		return result;
	}

	/**
	 * Stored data is reloaded only when mUID is null; an existing mUID is used as is. A missing
	 * server message is replaced by the table text for its code.
	 */
	public static JSONObject resetPassword(Context context, String old_pass, String new_pass) {
		if ((mUID == null) && !loadData(context)) {
			return setResult(RESULT_ERROR,"用户未登录");
		} else {
			String info = mUID.username+"@"+mUID.svr_host+":"+mUID.svr_port+" resetPassword";
			SPMsgRsp<String> rsp = SPSecID.secidResetPassword(context.getApplicationContext(), mUID, old_pass, new_pass, "");
			if (TextUtils.isEmpty(rsp.errmsg)){
				rsp.errmsg = getError(rsp.errcode);
			}
			return setResult(rsp.errcode,rsp.errmsg);
		}
	}

	/**
	 * Does nothing unless the preferences file was opened earlier; in the login flow, initialize
	 * opens it through loadData. The otp_offset value is stored under the offset_time key.
	 */
	private static void saveData(SPSecIDUserInfo info) {
		if (sp == null) return;
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(DATA_SVR_HOST, info.host);
		editor.putInt(DATA_SVR_PORT, info.port);
		editor.putString(DATA_USERNAME, info.username);
		editor.putBoolean(DATA_OTP_OFFLINE, info.otp_offline);
		editor.putLong(DATA_OFFSET_TIME, info.otp_offset);
		editor.commit();
		// A null context is acceptable here because sp is already set, so loadData only re-reads
		// the values just committed into mUID.
		loadData(null);
	}
	
	/**
	 * Linear search with exact package-name matching; it returns the first match, or an empty
	 * string when nothing matches or no list is loaded.
	 */
	private static String searchAppid(String pkgname){
		if(pkgname ==null || TextUtils.isEmpty(pkgname))return "";
		String info = "searchAppid by pacage name => "+pkgname;
		if(app_portal_list == null)return "";
		if(app_portal_list.size() <= 0)return "";
		
		for (int i = 0; i < app_portal_list.size(); i++) {
			SPSecIDExtAppInfo spSecIDExtAppInfo = app_portal_list.get(i);
			if(spSecIDExtAppInfo.pkgname.equals(pkgname)){
				info = "find appid is "+spSecIDExtAppInfo.appid;
				return spSecIDExtAppInfo.appid;
			}
		}
		return "";
	}
	
	/**
	 * Relies on mUID having been loaded; request guarantees this before dispatching to unbind.
	 */
	private static SPMsgRspEmpty unbind(Context context){
		String info = "user "+mUID.username+"@"+mUID.svr_host+":"+mUID.svr_port+" unbind devid "+devid;
		SPMsgRspEmpty unbindResult = SPSecID.secidUnbindDevID(context, mUID, devid);
		return unbindResult;
	}
}
