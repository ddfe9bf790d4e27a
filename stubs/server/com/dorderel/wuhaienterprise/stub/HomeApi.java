// Part of the stand-in backend (see StandInServer): log-in and the home screens' calls, answered
// from the data kept here.
package com.dorderel.wuhaienterprise.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.dorderel.wuhaienterprise.stub.StandInServer.str;

final class HomeApi {

    /** A function tile as the app reads it (MoreBaseEnity). */
    static final class Tile {
        String actionValue;
        String functionName;
        String imgKey;
        String smallId;
        String checked;

        Tile(String host, String actionValue, String functionName, int id, boolean top) {
            this.actionValue = actionValue;
            this.functionName = functionName;
            this.imgKey = host + "img/tile" + id + ".png";
            this.smallId = String.valueOf(id);
            this.checked = top ? "3" : "";
        }
    }

    static final List<Tile> tiles = new ArrayList<>();
    static final Map<String, String> merchants = new LinkedHashMap<>();
    static final List<String> banners = new ArrayList<>();
    static final List<String> news = new ArrayList<>();

    /** The merchants that take the staff card. */
    static final List<JsonObject> shops = new ArrayList<>();

    private HomeApi() {
    }

    private static JsonObject list(Object items) {
        JsonObject result = new JsonObject();
        result.add("list", new Gson().toJsonTree(items));
        return result;
    }

    private static JsonObject row(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    static void register(final StandInServer server) {
        String[][] seed = {{"ATTENDANCE", "考勤"}, {"MANAGER", "管理提升"}, {"BOOK", "订餐"}, {"DELI", "抢购"},
                {"PICKUP", "取餐"}, {"MYBOOK", "我的订单"}, {"SALARY", "工资查询"}, {"QUALITY", "质量"},
                {"TEAM", "班组建设"}, {"NONE", "合同管理"}};
        for (int i = 0; i < seed.length; i++) {
            tiles.add(new Tile(server.url(), seed[i][0], seed[i][1], i + 1, true));
        }
        merchants.put("M001", "职工食堂");
        for (int i = 1; i <= 12; i++) {
            shops.add(row("merchantName", "合作商家" + i, "merchantAddress", "乌海市海勃湾区" + i + "号",
                    "merchantImage", "merchant/" + i + ".png"));
        }
        banners.add("banner/1.png");
        banners.add("banner/2.png");
        news.add("关于年度考勤制度的通知");
        news.add("食堂本周菜单已更新");
        for (StandInServer.User user : server.users.values()) {
            user.data.put("balance", "128.50");
            user.data.put("todo", 3);
            user.data.put("authority", true);
            user.data.put("groups", "第一党小组");
        }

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
        // the person record
        server.sid(10003, (user, params) -> row("userName", user.userName, "empCode", user.empCode,
                "departmentName", user.departmentName, "phone", user.phone));
        // video news
        server.sid(10004, (user, params) -> {
            JsonArray data = new JsonArray();
            data.add(row("videoPic", server.url() + "img/video1.png", "videoPublishTime", "2026-12-01", "videoName", "安全生产宣传片",
                    "videoNumber", "128", "videoVendors", "宣传部"));
            JsonObject result = new JsonObject();
            result.add("data", data);
            return result;
        });
        server.sid(10005, (user, params) -> {
            JsonArray rows = new JsonArray();
            for (String title : news) {
                rows.add(row("title", title, "time", "2026-12-01"));
            }
            JsonObject result = new JsonObject();
            result.add("list", rows);
            return result;
        });
        server.sid(10006, (user, params) -> {
            JsonArray rows = new JsonArray();
            for (String key : banners) {
                rows.add(row("imgKey", key, "url", ""));
            }
            JsonObject result = new JsonObject();
            result.add("list", rows);
            return result;
        });
        server.sid(10007, (user, params) -> {
            JsonArray rows = new JsonArray();
            rows.add(row("title", "班组建设", "actionValue", "TEAM"));
            rows.add(row("title", "我的订单", "actionValue", "MYBOOK"));
            JsonObject result = new JsonObject();
            result.add("list", rows);
            return result;
        });
        // the top row in its saved order (FunctionApi)
        server.sid(10008, (user, params) -> list(FunctionApi.topRow));
        server.sid(10009, (user, params) -> {
            JsonArray rows = new JsonArray();
            for (String group : String.valueOf(user.data.get("groups")).split(",")) {
                rows.add(row("groupName", group));
            }
            JsonObject result = new JsonObject();
            result.add("list", rows);
            return result;
        });
        // a merchant code must be one of the stored merchants
        server.sid(10010, (user, params) -> {
            String code = str(params, "merchantCode");
            if (!merchants.containsKey(code)) {
                throw new StandInServer.Refused("无效的商户码");
            }
            return row("merchantName", merchants.get(code), "merchantCode", code);
        });
        server.sid(10011, (user, params) -> {
            JsonObject result = new JsonObject();
            result.addProperty("ifCancel", true);
            return result;
        });
        server.sid(10012, (user, params) -> {
            user.data.put("lastActive", System.currentTimeMillis());
            return null;
        });
        server.sid(10013, (user, params) -> {
            JsonObject result = new JsonObject();
            result.addProperty("isShow", (Boolean) user.data.get("authority"));
            return result;
        });
        // log out: the session ends
        server.sid(10014, (user, params) -> {
            server.endSession(str(params, "token"));
            return null;
        });
        // set the pay password with a code the phone has received
        server.sid(10015, (user, params) -> {
            if (!server.checkCode(str(params, "phone"), str(params, "code"))) {
                throw new StandInServer.Refused("验证码错误");
            }
            user.data.put("payPassword", str(params, "payPassword"));
            return null;
        });
        // the merchants, a page at a time
        server.sid(10017, (user, params) -> {
            int page = params.get("page").getAsInt();
            int rows = params.get("rows").getAsInt();
            JsonArray data = new JsonArray();
            for (int i = (page - 1) * rows; i < Math.min(shops.size(), page * rows); i++) {
                data.add(shops.get(i));
            }
            JsonObject result = new JsonObject();
            result.addProperty("total", shops.size());
            result.add("rows", data);
            return result;
        });
        // the canteen-card server: the balance of the person asked for
        server.path("/portal/zkserver.do", (path, form, query) -> {
            JsonElement params = new com.google.gson.JsonParser().parse(form.getOrDefault("PARAMS", "{}"));
            String empCode = str(params.getAsJsonObject(), "empCode");
            JsonArray data = new JsonArray();
            for (StandInServer.User user : server.users.values()) {
                if (user.empCode.equals(empCode)) {
                    data.add(row("cardNo", "C" + empCode, "balance", String.valueOf(user.data.get("balance"))));
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("request_data", data);
            return reply.toString();
        });
        // the OA server's to-do count
        server.path("/oa/todo", (path, form, query) -> {
            for (StandInServer.User user : server.users.values()) {
                if (query != null && query.contains("userId=" + user.empCode)) {
                    return "{\"todo\":" + user.data.get("todo") + "}";
                }
            }
            return "{\"todo\":0}";
        });
        // the H5 pages
        server.path("/h5/", (path, form, query) -> {
            String name = path.substring("/h5/".length()).replace(".html", "");
            return "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1><p>"
                    + (query == null ? "" : query) + "</p></body></html>";
        });
    }
}
