package com.garvira.sportal.sdk;

import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SPSecIDSDKTest {

    /**
     * Every test uses the same application context, which also carries any stored login state.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void storedUserLogsInStaysSignedInAndGetsOneTimePasswords() {
        // Before any login, initialize is expected to ask for a login.
        assertEquals(SPSecIDClientSDK.RESULT_NEED_LOGIN, SPSecIDClientSDK.initialize(context).errorCode);
        SPSecIDClientSDK.Result login = SPSecIDClientSDK.login("127.0.0.1", 8443, user("123456"));
        // The server's message is passed as the assertion text, so a failed login shows why it
        // failed.
        assertEquals(login.errorMessage, SPSecIDClientSDK.RESULT_SUCCESS, login.errorCode);
        // the next start finds the stored login and refreshes its session
        assertEquals(SPSecIDClientSDK.RESULT_SUCCESS, SPSecIDClientSDK.initialize(context).errorCode);
        SPSecIDClientSDK.Result otp = SPSecIDClientSDK.generateToken();
        assertEquals(0, otp.errorCode);
        assertTrue(otp.data.getProperty(SPSecIDClientSDK.RESPONSE_OTP).matches("\\d{6}"));
    }

    @Test
    public void wrongPasswordIsRefused() {
        SPSecIDClientSDK.initialize(context);
        SPSecIDClientSDK.Result login = SPSecIDClientSDK.login("127.0.0.1", 8443, user("654321"));
        // A refused login returns this code and message.
        assertEquals(0x01000406, login.errorCode);
        assertEquals("用户名或密码错误", login.errorMessage);
        // initialize still asks for a login afterwards, so the refused attempt saved nothing.
        assertEquals(SPSecIDClientSDK.RESULT_NEED_LOGIN, SPSecIDClientSDK.initialize(context).errorCode);
    }

    @Test
    public void tianjiLoginThenOneTimePasswordAndUnbind() throws Exception {
        Properties in = user("123456");
        // The Tianji login reads the server host and port as strings from the same Properties that
        // hold the credentials.
        in.setProperty("server_host", "127.0.0.1");
        in.setProperty("server_port", "8443");
        JSONObject login = SPSecIDTianjiSDK.login(context, in);
        assertEquals(login.toString(), 0, login.getInt("errcode"));
        // The request passes no parameters, so the one-time password depends on the session stored
        // by the login above.
        assertTrue(SPSecIDTianjiSDK.request(context, "get_otp", new Properties()).getString("otp").matches("\\d{6}"));
        // unbinds the device the login's device list named
        assertEquals(0, SPSecIDTianjiSDK.request(context, "unbind", new Properties()).getInt("errcode"));
    }

    /**
     * Builds credentials for one fixed user. In these tests "123456" is accepted and "654321" is
     * refused.
     */
    private static Properties user(String password) {
        Properties p = new Properties();
        p.setProperty(SPSecIDClientSDK.PROPERTIES_USERNAME, "13800000000");
        p.setProperty(SPSecIDClientSDK.PROPERTIES_USERPASS, password);
        return p;
    }
}
