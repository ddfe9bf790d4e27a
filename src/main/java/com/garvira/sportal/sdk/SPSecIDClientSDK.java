/*
 * Wraps the SPSecID client calls for an Android app and turns their raw error codes into a Result
 * with a code, a message and a Properties payload. All state is static: initialize must run first,
 * because it sets the context the other public methods check, reads the saved server host, port
 * and username into the shared SPSecIDUID, and tries a token refresh. login drives a multi-step
 * sign-in, keeping the server's req_code and access_token between calls until a final success
 * saves the profile. generateToken and logout then act on that same SPSecIDUID, and getError maps
 * codes to messages through a table filled on first use.
 */
package com.garvira.sportal.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.SparseArray;

import com.garvira.sportal.entry.SPMsgRsp;
import com.garvira.sportal.secid.SPSecID;
import com.garvira.sportal.secid.SPSecIDUID;
import com.garvira.sportal.secid.SPSecIDUserInfo;
import com.garvira.sportal.secid.SPTOtpTokenInfo;

import java.util.Properties;

public class SPSecIDClientSDK {
    private static final String TAG = "SPSecIDClientSDK";
    /**
     * Filled by init on the first getError call; keys are codes already masked to their low 28
     * bits.
     */
    private static SparseArray<String> ErrCode = new SparseArray<>();
    private static String sharedperferences_name = "";
    private static SharedPreferences sp = null;
    private static SharedPreferences.Editor edit = null;
    private static final String DATA_SVR_HOST = "svr_host";
    private static final String DATA_SVR_PORT = "svr_port";
    private static final String DATA_USERNAME = "username";
    private static final String DATA_OTP_OFFLINE = "otp_offline";
    private static final String DATA_OFFSET_TIME = "offset_time";
    /**
     * Sent with every login request, replaced whenever the server returns a non-empty token, and
     * cleared once a login fully succeeds.
     */
    private static String access_token = "";
    /**
     * Login step the server asked for in its last response; 0 means no step is pending, and
     * initialize resets it so a half-finished flow starts over.
     */
    private static int req_code = 0;
    private static Context mContext = null;
    private static SPSecIDUID mUID = null;

    public static final int RESULT_ERROR = -1;
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_NEED_LOGIN = 1;
    public static final int RESULT_NEED_SMS = 2;
    public static final int RESULT_NEED_EMAIL = 3;

    public static final String PROPERTIES_USERNAME = "username";
    public static final String PROPERTIES_USERPASS = "password";
    public static final String PROPERTIES_SMS_CODE = "checkcode_sms";
    public static final String PROPERTIES_EMAIL_CODE = "checkcode_mail";
    public static final String RESPONSE_OTP = "totp";
    public static final String RESPONSE_OTP_TIME_LEFT = "left_seconds"; // 剩余秒数

    /**
     * errorCode starts at -1 (RESULT_ERROR), so any path that returns without setting it reads as
     * an error, e.g. initialize with a null context.
     */
    public static class Result {
        public int errorCode = -1;
        public String errorMessage = "";
        public Properties data = new Properties();
    }

    private static Result errorNotInitialized() {
        Result result = new Result();
        result.errorCode = RESULT_ERROR;
        result.errorMessage = "未初始化";
        return result;
    }
    // =============================================================================================
    // 产生令牌
    // =============================================================================================
    public static Result generateToken() {
        // A null context is the only check for whether initialize has run.
        if (mContext == null) {
            return errorNotInitialized();
        }
        String text = "generateToken " + mUID.username + "@" + mUID.svr_host + ":" + mUID.svr_port;
        SPTOtpTokenInfo result = SPSecID.totpGenerateToken(mUID);
        Result res = new Result();
        // The token call's code is passed through as is, not mapped to the RESULT_ constants.
        res.errorCode = result.errcode;
        res.errorMessage = getError(result.errcode);
        res.data.put(RESPONSE_OTP, result.token);
        res.data.put(RESPONSE_OTP_TIME_LEFT, result.left);
        text = "totpGenerateToken errcode is " + res.errorMessage + ", totp is " + result.token + ", left is " + result.left;
        return res;
    }
    // =============================================================================================
    // 获取错误提示
    // =============================================================================================
    public static synchronized String getError(int code) {
        // The table is filled once, lazily; the method is synchronized so concurrent first calls
        // do not fill it together.
        if (ErrCode.size() < 1) {
            init();
        }

        // Only the low 28 bits are looked up, e.g. 0x81000406 becomes 0x01000406. Codes not in the
        // table come back as hex text, e.g. 0x123 gives "123".
        int _code = code & 0x0fffffff;
        String msg = ErrCode.get(_code);
        if (msg == null) {
            msg = Integer.toHexString(_code);
        }
        return msg;
    }
    // =============================================================================================
    // 初始化错误代码
    // =============================================================================================
    private static void init() {
        ErrCode.put(0x2000402, "认证服务器不可达");
        ErrCode.put(0x2000404, "会话已过期，请重新登录");
        ErrCode.put(0x01000401, "配置错误，请联系管理员");
        ErrCode.put(0x01000402, "服务未开启，请联系管理员");
        ErrCode.put(0x01000403, "获取用户数据失败，请重新登录");
        ErrCode.put(0x01000404, "会话已过期，请重新登录");
        ErrCode.put(0x01000405, "服务器错误，请稍后重试");
        ErrCode.put(0x01000406, "用户名或密码错误");
        ErrCode.put(0x01000407, "Root设备禁止访问");
        ErrCode.put(0x01000408, "登录流程错误");
        ErrCode.put(0x01000409, "发现病毒，请杀毒后重新登录");
        ErrCode.put(0x0100040A, "网关发送短信验证码失败，请稍后再试或联系管理员");
        ErrCode.put(0x0100040B, "网关发送邮箱验证码失败，请稍后再试或联系管理员");
        ErrCode.put(0x0100040C, "短信验证码错误或失效");
        ErrCode.put(0x0100040D, "邮箱验证码错误或失效");
        ErrCode.put(0x0100040E, "设备绑定失败");
        ErrCode.put(0x0100040F, "会话已过期，请重新登录");
        ErrCode.put(0x01000410, "认证服务器不可达");
        ErrCode.put(0x01000411, "设备绑定失败");
        ErrCode.put(0x01000412, "当前终端被管理员注销，请重新登录");
        ErrCode.put(0x01000413, "当前终端被管理员禁用，请联系管理员");
        ErrCode.put(0x01000414, "备份服务关闭");
        ErrCode.put(0x01000416, "无效二维码");
        ErrCode.put(0x01000418, "无效二维码");
        ErrCode.put(0x01000419, "二维码超时");
        ErrCode.put(0x0100041A, "无效验证码");
        ErrCode.put(0x0100041B, "无效验证码");
        ErrCode.put(0x0100041C, "密码强度太低");
        ErrCode.put(0x0100041D, "密码错误");
        ErrCode.put(0x0100041E, "新旧密码相同");
        ErrCode.put(0x0100041F, "禁止修改密码");
        ErrCode.put(0x01000420, "用户设备绑定数已达上限");
        ErrCode.put(0x01000421, "许可使用数已达上限");
        ErrCode.put(0x01000422, "账号被锁定，请联系管理员");
        ErrCode.put(0x01000423, "账号被禁用，请联系管理员");
        ErrCode.put(0x01000424, "不允许从当前网络登录，请切换接入网络再尝试");
        ErrCode.put(0x01000425, "验证旧密码失败");
        ErrCode.put(0x01000426, "未配置有效手机号码，请联系管理员");
        ErrCode.put(0x01000427, "未配置有效邮箱地址，请联系管理员");
        ErrCode.put(0x01000431, "用户名不存在");
        ErrCode.put(0x01000437, "用户许可使用数已达上限");
        ErrCode.put(0x01000438, "应用的动态口令服务未开启，请联系管理员");
        ErrCode.put(0x01000439, "应用的二维码服务未开启，请联系管理员");
        ErrCode.put(0x0100043A, "应用的安全令牌服务未开启，请联系管理员");
        ErrCode.put(0x0100043B, "未授权访问该应用，请联系管理员");
        ErrCode.put(0x01000441, "许可已过期，请联系管理员");
        ErrCode.put(0x01000444, "非常用设备");
        ErrCode.put(0x01000445, "令牌已过期");
        ErrCode.put(0x01000446, "非常用设备，请去柜台办理");
        ErrCode.put(0x01000447, "无效的推送请求");
        ErrCode.put(0x01000448, "推送请求已超时");
        ErrCode.put(0x01000450, "推送请求已被处理");
        ErrCode.put(0x01000452, "解绑设备失败");
        // 0x0fffffff is the largest masked value, so any code with its low 28 bits all set lands
        // here, e.g. -1 (0xffffffff).
        ErrCode.put(0x0fffffff, "网络连接失败");
    }
    /**
     * mContext is stored before the null check, so a null context also makes later calls report
     * "not initialized".
     */
    public static Result initialize(Context context) {
        mContext = context;
        req_code = 0;

        Result result = new Result();
        if (context == null) {
            result.errorMessage = "context is null";
            return result;
        }

        // One preferences file per app package, e.g. "com.example.app.secid_sdk_db".
        sharedperferences_name = context.getPackageName() + ".secid_sdk_db";
        String logText = "initialize: sharedperferences_name is " + sharedperferences_name;
        sp = mContext.getApplicationContext().getSharedPreferences(sharedperferences_name, Context.MODE_PRIVATE);
        mUID = loadData();
        // With no saved host or username, no refresh is attempted and the caller is told to log
        // in.
        if (TextUtils.isEmpty(mUID.svr_host) || TextUtils.isEmpty(mUID.username)) {
            result.errorCode = RESULT_NEED_LOGIN;
            result.errorMessage = "用户未登录";
            return result;
        }

        SPMsgRsp mResult = SPSecID.refreshToken(mContext.getApplicationContext(), mUID);
        int errcode = mResult.errcode;
        logText = "refreshToken errcode is " + errcode + ", errmsg is " + getError(errcode);
        mResult.data();
        // 尝试启用离线模式
        if (mUID.otp_offline && (errcode & 0x00ffffff) == 0x00ffffff) {
            result.errorCode = RESULT_SUCCESS;
            result.errorMessage = "离线功能已开启";
        } else {
            // Only the low 24 bits are compared. For example, 0x01000404 reduces to 0x404, which
            // gives RESULT_NEED_LOGIN, while the message still comes from the full code. Any other
            // code, including 0, is returned unchanged, so 0 means RESULT_SUCCESS.
            errcode &= 0x00ffffff;
            if (errcode == 0x00ffffff) {
                result.errorCode = RESULT_NEED_LOGIN;
                result.errorMessage = "网络连接失败";
            } else if (errcode == 0x00000404) {
                result.errorCode = RESULT_NEED_LOGIN;
                result.errorMessage = getError(mResult.errcode);
            } else if (errcode == 0x00000403) {
                result.errorCode = RESULT_NEED_LOGIN;
                result.errorMessage = getError(mResult.errcode);
            } else {
                result.errorCode = mResult.errcode;
                result.errorMessage = getError(mResult.errcode);
            }
        }

        return result;
    }

    /**
     * Missing keys fall back to port 443, offline OTP off and a time offset of 0, and missing
     * strings fall back to empty strings, which initialize treats as not logged in.
     */
    private static SPSecIDUID loadData() {
        SPSecIDUID result = new SPSecIDUID();
        if (sp == null) {
            return null;
        }
        result.svr_host = sp.getString(DATA_SVR_HOST, "");
        result.svr_port = sp.getInt(DATA_SVR_PORT, 443);
        result.username = sp.getString(DATA_USERNAME, "");
        result.otp_offline = sp.getBoolean(DATA_OTP_OFFLINE, false);
        result.offset_time = sp.getLong(DATA_OFFSET_TIME, 0);
        String text = "loadData: svr_host[" + result.svr_host + "], svr_port[" + result.svr_port + "], username[" + result.username + "], otp_offline[" + result.otp_offline + "], offset_time[" + result.offset_time + "]";
        return result;
    }

    // =============================================================================================
    // 登录服务器
    // 返回2，手机验证码登录
    // 返回3，邮箱验证码登录
    // =============================================================================================
    public static Result login(String host, int port, final Properties properties) {
        if (mContext == null) {
            return errorNotInitialized();
        }
        Result result = new Result();
        if (TextUtils.isEmpty(host) || port == 0) {
            result.errorCode = RESULT_ERROR;
            result.errorMessage = "传入地址或端口错误";
            return result;
        }

        String text = "login " + host + ":" + port + ", request code is " + req_code;
        // 需要验证码，判断验证码是否已传入
        if (req_code > 0) {
            properties.setProperty("req_code", String.valueOf(req_code));
            if (req_code == 3 || req_code == 4) { // 需要验证码
                String check_code_sms = properties.getProperty(PROPERTIES_SMS_CODE, "");
                String check_code_mail = properties.getProperty(PROPERTIES_EMAIL_CODE, "");
                text = "check_code_sms is " + check_code_sms + ", check_code_mail is " + check_code_mail;
                if ((req_code == 3 && TextUtils.isEmpty(check_code_sms)) || (req_code == 4 && TextUtils.isEmpty(check_code_mail))) {
                    result.errorCode = RESULT_ERROR;
                    result.errorMessage = "验证码未传入";
                    return result;
                }
            }
        }

        properties.setProperty("virus", "1");
        properties.setProperty("access_token", access_token);

        SPMsgRsp mSPMsgRsp = SPSecID.loginServer(mContext.getApplicationContext(), host, port, properties);
        int errcode = mSPMsgRsp.errcode;
        // A null payload returns the mapped error and leaves req_code and access_token as they
        // were.
        SPSecIDUserInfo mUserInfo = (SPSecIDUserInfo)mSPMsgRsp.data();
        if(mUserInfo == null) {
            result.errorCode = errcode;
            result.errorMessage = getError(errcode);
            text = "loginServer return null, msg is " + result.errorMessage;
            return result;
        }

        // req_code is taken from every non-null response, including failed ones, so the next call
        // follows whatever step the server last named.
        req_code = mUserInfo.req_code;
        text = "loginServer response errcode is " + errcode + ", req_code is " + req_code;
        result.errorCode = errcode;
        if (errcode == 0) {
            if (mUserInfo.access_token != null && !mUserInfo.access_token.isEmpty()) {
                access_token = mUserInfo.access_token;
            }
            // The in-memory identity is updated on every successful response, even for
            // intermediate steps, but it is only persisted when req_code is 0.
            mUID.svr_host = mUserInfo.host;
            mUID.svr_port = mUserInfo.port;
            mUID.username = mUserInfo.username;
            // For req_code 5, errorCode stays 0, so callers can tell it apart from success only by
            // the message.
            if (req_code == 0) { // 登录成功
                // Clearing the token means a later login starts without a carried-over session,
                // and saveData stores the host, port, username and OTP settings that initialize
                // reads back.
                access_token = "";
                saveData(mUserInfo);
            } else if (req_code == 2) { // 需要杀毒
                result.errorCode = RESULT_ERROR;
                result.errorMessage = "需要杀毒";
            } else if (mUserInfo.req_code == 3) { // 短信验证码
                result.errorCode = RESULT_NEED_SMS;
                result.errorMessage = "手机验证码登录";
            } else if (mUserInfo.req_code == 4) { // 邮箱验证码
                result.errorCode = RESULT_NEED_EMAIL;
                result.errorMessage = "邮箱验证码登录";
            } else if (mUserInfo.req_code == 5) { // 修改密码
                result.errorMessage = "需要修改密码";
            }
        } else {
            // A non-zero errcode is returned raw as errorCode, with its message looked up in the
            // table.
            result.errorMessage = getError(errcode);
        }

        return result;
    }

    // =============================================================================================
    // 退出
    // =============================================================================================
    public static void logout() {
        if (mContext == null) {
            return;
        }
        String text = "logout " + mUID.username + "@" + mUID.svr_host + ":" + mUID.svr_port;
        new Thread(new Runnable() {
            @Override
            public void run() {
                SPSecID.logout(mContext, mUID);
            }
        }).start();
    }

    /**
     * apply() writes the file in the background. otp_offset is stored under the offset_time key,
     * which loadData reads into offset_time.
     */
    private static void saveData(SPSecIDUserInfo result) {
        if (sp == null) {
            return;
        }
        SharedPreferences.Editor editor;
        editor = sp.edit();
        editor.putString(DATA_SVR_HOST, result.host);
        editor.putInt(DATA_SVR_PORT, result.port);
        editor.putString(DATA_USERNAME, result.username);
        editor.putBoolean(DATA_OTP_OFFLINE, result.otp_offline);
        editor.putLong(DATA_OFFSET_TIME, result.otp_offset);
        editor.apply();
    }
}
