// Part of the stand-in backend (see StandInServer): checking an SMS code the server sent, for the
// gesture lock's "forgot gesture" (and any other screen that checks a code).
package com.dorderel.wuhaienterprise.stub;

import static com.dorderel.wuhaienterprise.stub.StandInServer.str;

final class GestureApi {

    private GestureApi() {
    }

    static void register(final StandInServer server) {
        // check the code last sent to the phone (SID 10002)
        server.openSid(10016, (none, params) -> {
            if (!server.checkCode(str(params, "phone"), str(params, "code"))) {
                throw new StandInServer.Refused("验证码错误");
            }
            return null;
        });
    }
}
