// Part of the stand-in backend (see StandInServer): log-in and the home screens' calls.
package com.dorderel.wuhaienterprise.stub;

import com.google.gson.JsonObject;

import static com.dorderel.wuhaienterprise.stub.StandInServer.str;

final class HomeApi {

    private HomeApi() {
    }

    static void register(final StandInServer server) {
        // send an SMS code to a known phone
        server.openSid(10002, (user, params) -> {
            String phone = str(params, "phone");
            if (!server.users.containsKey(phone)) {
                throw new StandInServer.Refused("该手机号未注册");
            }
            server.sendCode(phone);
            return null;
        });
        // log in with phone, password and the code sent
        server.openSid(10001, (none, params) -> {
            StandInServer.User user = server.users.get(str(params, "phone"));
            if (user == null || !user.password.equals(str(params, "password"))) {
                throw new StandInServer.Refused("账号或密码错误");
            }
            if (!server.checkCode(user.phone, str(params, "code"))) {
                throw new StandInServer.Refused("验证码错误");
            }
            JsonObject result = new JsonObject();
            result.addProperty("token", server.newToken(user));
            result.addProperty("empCode", user.empCode);
            result.addProperty("userName", user.userName);
            result.addProperty("departmentId", user.departmentId);
            result.addProperty("departmentName", user.departmentName);
            return result;
        });
    }
}
