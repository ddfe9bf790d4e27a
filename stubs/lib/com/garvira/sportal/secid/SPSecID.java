// Stand-in for the secure-ID server client behind the SDK (not the real one, which is native code
// talking to the vendor's server): a small in-process server keeping users, sessions, one-time
// password seeds and bound devices in memory. Its one user is 13800000000 / 123456.
package com.garvira.sportal.secid;

import android.content.Context;

import com.garvira.comm.utils.SPDeviceUtil;
import com.garvira.sportal.entry.SPMsgRsp;
import com.garvira.sportal.entry.SPMsgRspEmpty;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SPSecID {

    // codes of the SDKs' error tables
    private static final int SESSION_EXPIRED = 0x01000404;
    private static final int BAD_PASSWORD = 0x01000406;
    private static final int WEAK_PASSWORD = 0x0100041C;
    private static final int SAME_PASSWORD = 0x0100041E;
    private static final int OLD_PASSWORD_WRONG = 0x01000425;
    private static final int NO_SUCH_USER = 0x01000431;
    private static final int UNBIND_FAILED = 0x01000452;
    private static final int MIN_PASSWORD = 6;
    private static final int OTP_STEP = 30;

    private static class User {
        String password;
        final byte[] seed = new byte[20];
        final List<String> devices = new ArrayList<>();
        String session;

        User(String password) {
            this.password = password;
            new SecureRandom().nextBytes(seed);
        }
    }

    private static final Map<String, User> users = new ConcurrentHashMap<>();

    static {
        users.put("13800000000", new User("123456"));
    }

    /** One login step; this server asks for no further step, so a right password ends the login. */
    public static SPMsgRsp<SPSecIDUserInfo> loginServer(Context context, String host, int port, Properties in) {
        String username = in.getProperty("username", "");
        User user = users.get(username);
        if (user == null) {
            return new SPMsgRsp<>(NO_SUCH_USER, null);
        }
        if (!user.password.equals(in.getProperty("password", ""))) {
            return new SPMsgRsp<>(BAD_PASSWORD, null);
        }
        synchronized (user) {
            user.session = UUID.randomUUID().toString();
            String devid = SPDeviceUtil.getDevID_Lagged(context);
            if (!user.devices.contains(devid)) {
                user.devices.add(devid);
            }
        }
        return new SPMsgRsp<>(0, info(user, username, host, port));
    }

    public static SPMsgRsp<SPSecIDUserInfo> refreshToken(Context context, SPSecIDUID uid) {
        User user = signedIn(uid);
        if (user == null) {
            return new SPMsgRsp<>(SESSION_EXPIRED, null);
        }
        return new SPMsgRsp<>(0, info(user, uid.username, uid.svr_host, uid.svr_port));
    }

    public static void logout(Context context, SPSecIDUID uid) {
        User user = signedIn(uid);
        if (user != null) {
            user.session = null;
        }
    }

    /** The time-based one-time password (RFC 6238: HMAC-SHA1, 30 s, 6 digits) of the user's seed. */
    public static SPTOtpTokenInfo totpGenerateToken(SPSecIDUID uid) {
        SPTOtpTokenInfo out = new SPTOtpTokenInfo();
        User user = uid == null ? null : users.get(uid.username);
        if (user == null) {
            out.errcode = NO_SUCH_USER;
            return out;
        }
        long now = System.currentTimeMillis() / 1000 + uid.offset_time;
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(user.seed, "HmacSHA1"));
            long counter = now / OTP_STEP;
            byte[] msg = new byte[8];
            for (int i = 7; i >= 0; i--, counter >>= 8) {
                msg[i] = (byte) counter;
            }
            byte[] h = mac.doFinal(msg);
            int o = h[h.length - 1] & 0x0F;
            int bin = ((h[o] & 0x7F) << 24) | ((h[o + 1] & 0xFF) << 16) | ((h[o + 2] & 0xFF) << 8) | (h[o + 3] & 0xFF);
            out.token = String.format("%06d", bin % 1000000);
            out.left = (int) (OTP_STEP - now % OTP_STEP);
        } catch (Exception e) {
            out.errcode = -1;
        }
        return out;
    }

    /** A one-off code the app hands to appid to sign the user in there. */
    public static SPMsgRsp<String> secidRequestAuthCode(Context context, SPSecIDUID uid, String appid, Properties in) {
        if (signedIn(uid) == null) {
            return new SPMsgRsp<>(SESSION_EXPIRED, null);
        }
        return new SPMsgRsp<>(0, UUID.randomUUID().toString().replace("-", ""));
    }

    public static SPMsgRsp<String> secidResetPassword(Context context, SPSecIDUID uid, String oldPass, String newPass, String checkCode) {
        User user = signedIn(uid);
        if (user == null) {
            return new SPMsgRsp<>(SESSION_EXPIRED, null);
        }
        if (!user.password.equals(oldPass)) {
            return new SPMsgRsp<>(OLD_PASSWORD_WRONG, null);
        }
        if (user.password.equals(newPass)) {
            return new SPMsgRsp<>(SAME_PASSWORD, null);
        }
        if (newPass == null || newPass.length() < MIN_PASSWORD) {
            return new SPMsgRsp<>(WEAK_PASSWORD, null);
        }
        user.password = newPass;
        return new SPMsgRsp<>(0, "");
    }

    public static SPMsgRspEmpty secidUnbindDevID(Context context, SPSecIDUID uid, String devid) {
        User user = signedIn(uid);
        if (user == null) {
            return new SPMsgRspEmpty(SESSION_EXPIRED);
        }
        synchronized (user) {
            return new SPMsgRspEmpty(user.devices.remove(devid) ? 0 : UNBIND_FAILED);
        }
    }

    private static User signedIn(SPSecIDUID uid) {
        User user = uid == null ? null : users.get(uid.username);
        return user != null && user.session != null ? user : null;
    }

    private static SPSecIDUserInfo info(User user, String username, String host, int port) {
        SPSecIDUserInfo info = new SPSecIDUserInfo();
        info.req_code = 0;
        info.access_token = user.session;
        info.host = host;
        info.port = port;
        info.username = username;
        info.apps = new ArrayList<>();
        info.pass_policy = new SPPassPolicy();
        info.pass_policy.min_length = MIN_PASSWORD;
        JSONArray devices = new JSONArray();
        synchronized (user) {
            for (String d : user.devices) {
                JSONObject o = new JSONObject();
                try {
                    o.put("dev_id", d);
                } catch (Exception e) {
                }
                devices.put(o);
            }
        }
        info.bind_dev_list = devices.toString();
        return info;
    }
}
