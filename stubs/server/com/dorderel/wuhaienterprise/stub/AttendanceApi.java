// Part of the stand-in backend (see StandInServer): attendance groups, punches, applications and
// their approval, statistics, and the attendance H5 pages.
package com.dorderel.wuhaienterprise.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.dorderel.wuhaienterprise.stub.StandInServer.str;

/**
 * One attendance group (the department D01) with its punch slots, places and Wi-Fi points; the
 * punches of each user; the applications (leave, make-up punch …) waiting for the group's
 * approver. SIDs: 11001 today's slots, 11002 punch, 11004/11013 calendar month/day, 11006 one
 * person's statistics, 11007/11008 the team's statistics and members by title, 11035 the group,
 * 11036 submit an application (the apply pages' call), 11040/11079 approvals/copies of a month,
 * 11041 approve or reject (the approve pages' call), 11052 the group's places, 11054 a location
 * report, 11055 a sign-in (only inside a place). The face server's calls (paths under /face-api/)
 * answer from the face picture enrolled for each user.
 */
public final class AttendanceApi {

    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("HH:mm:ss");
    static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    static final String[] TYPES = {"", "请假", "补卡", "出差", "外出", "换班", "替班", "销假"};

    /** A punch slot: qdType "1" on duty / "2" off duty, its time and the window to punch in. */
    public static class Slot {
        public final String qdType;
        public String check;
        public String start;
        public String end;

        public Slot(String qdType, String check, String start, String end) {
            this.qdType = qdType;
            this.check = check;
            this.start = start;
            this.end = end;
        }
    }

    /** A place to punch at: its centre and radius in metres. */
    public static class Place {
        public final String name;
        public final double lng;
        public final double lat;
        public final int range;

        public Place(String name, double lng, double lat, int range) {
            this.name = name;
            this.lng = lng;
            this.lat = lat;
            this.range = range;
        }
    }

    public static class Group {
        public String name = "综合部考勤组";
        public final List<String> members = new CopyOnWriteArrayList<>();
        public String approver;
        public final List<Slot> slots = new CopyOnWriteArrayList<>();
        public final List<Place> places = new CopyOnWriteArrayList<>();
        /** Wi-Fi points: name and MAC. */
        public final List<String[]> wifi = new CopyOnWriteArrayList<>();
        /** 1 video, 2 photo with face check, 3 plain punch. */
        public int videoOpen = 3;
        /** 1 = punching outside the places (外勤) is allowed. */
        public int fieldCard = 0;
        public int signInId = 1;
    }

    public static class Punch {
        public final String empCode;
        public final String date;
        public final String qdType;
        public final String time;
        public final String status;
        public final boolean wifi;
        public final String where;
        public final String lnglat;
        public final String remarks;
        public final boolean field;

        Punch(String empCode, String date, String qdType, String time, String status, boolean wifi, String where,
              String lnglat, String remarks, boolean field) {
            this.empCode = empCode;
            this.date = date;
            this.qdType = qdType;
            this.time = time;
            this.status = status;
            this.wifi = wifi;
            this.where = where;
            this.lnglat = lnglat;
            this.remarks = remarks;
            this.field = field;
        }
    }

    /** An application; status 0 waiting, 1 approved, 2 rejected. */
    public static class Application {
        public final int id;
        public final int type;
        public final StandInServer.User user;
        public final String applyTime;
        final JsonObject fields;
        public int status;
        public String opinion = "";

        Application(int id, int type, StandInServer.User user, JsonObject fields) {
            this.id = id;
            this.type = type;
            this.user = user;
            this.fields = fields;
            this.applyTime = LocalDateTime.now().format(MINUTE);
        }

        String field(String name) {
            return str(fields, name);
        }
    }

    private static AttendanceApi instance;

    private final StandInServer server;
    public final Group group = new Group();
    public final List<Punch> punches = new CopyOnWriteArrayList<>();
    public final List<Application> applications = new CopyOnWriteArrayList<>();
    /** Sign-ins (SID 11055) and location reports (11054): sid, empCode, name, lnglat, remarks, time. */
    public final List<JsonObject> signIns = new CopyOnWriteArrayList<>();
    /** The face picture enrolled for each user (by empCode). */
    public final Map<String, byte[]> faces = new java.util.concurrent.ConcurrentHashMap<>();

    private AttendanceApi(StandInServer server) {
        this.server = server;
        for (StandInServer.User user : server.users.values()) {
            if ("D01".equals(user.departmentId)) {
                group.members.add(user.empCode);
            }
        }
        group.approver = "E1002";
        group.slots.add(new Slot("1", "09:00:00", "06:00:00", "12:00:00"));
        group.slots.add(new Slot("2", "18:00:00", "12:00:00", "23:59:59"));
        group.places.add(new Place("乌海企业大厦", 106.8254, 39.6736, 200));
    }

    /** The attendance part of the server of this JVM. */
    public static AttendanceApi get() {
        StandInServer.get();
        return instance;
    }

    /** A session for the user with this phone, as a log-in would open it (for tests). */
    public static String login(String phone) {
        return StandInServer.get().newToken(StandInServer.get().users.get(phone));
    }

    static void register(final StandInServer server) {
        final AttendanceApi api = new AttendanceApi(server);
        instance = api;
        server.sid(11001, (user, params) -> api.today(user, str(params, "shiftId")));
        server.sid(11002, (user, params) -> {
            api.punch(user, params);
            return null;
        });
        server.sid(11035, (user, params) -> {
            JsonObject leader = new JsonObject();
            leader.addProperty("attendanceName", api.group.name);
            JsonArray list = new JsonArray();
            if (api.inGroup(user)) {
                list.add(leader);
            }
            JsonObject result = new JsonObject();
            result.add("leader", list);
            return result;
        });
        server.sid(11036, (user, params) -> {
            api.apply(user, params);
            return null;
        });
        server.sid(11040, (user, params) -> api.approvals(user, params, false));
        server.sid(11079, (user, params) -> api.approvals(user, params, true));
        server.sid(11041, (user, params) -> {
            api.approve(user, params);
            return null;
        });
        server.sid(11004, (user, params) -> api.calendarMonth(api.person(user, str(params, "userId")), str(params, "time")));
        server.sid(11013, (user, params) -> api.calendarDay(api.person(user, str(params, "userId")), str(params, "time")));
        server.sid(11006, (user, params) -> api.personStatistic(api.person(user, str(params, "userId")), params));
        server.sid(11007, (user, params) -> api.teamStatistic(user, str(params, "month")));
        server.sid(11008, (user, params) -> api.teamMembers(user, str(params, "month"), str(params, "title")));
        server.sid(11052, (user, params) -> {
            JsonArray list = new JsonArray();
            for (Place place : api.group.places) {
                JsonObject o = new JsonObject();
                o.addProperty("lnglat", place.lng + "," + place.lat);
                o.addProperty("effectiveRange", String.valueOf(place.range));
                list.add(o);
            }
            JsonObject result = new JsonObject();
            result.add("list", list);
            return result;
        });
        server.sid(11054, (user, params) -> api.signIn(user, params, 11054));
        server.sid(11055, (user, params) -> api.signIn(user, params, 11055));
        server.path("/face-api/v3/face/liveness", (path, form, query) -> api.liveness(form.get("video_base64")));
        server.path("/face-api/v3/face/identify", (path, form, query) -> api.identify(form));
        api.registerPages();
    }

    JsonObject signIn(StandInServer.User user, JsonObject params, int sid) {
        person(user, "");
        if (sid == 11055 && placeOf(str(params, "lnglat")) == null) {
            throw new StandInServer.Refused("不在签到范围内，无法签到");
        }
        JsonObject o = new JsonObject();
        o.addProperty("sid", sid);
        o.addProperty("empCode", user.empCode);
        for (String name : new String[]{"name", "lnglat", "remarks"}) {
            o.addProperty(name, str(params, name));
        }
        o.addProperty("time", LocalDateTime.now().format(MINUTE));
        signIns.add(o);
        return null;
    }

    // ---- the face server

    /** The stand-in camera films a still picture: a video with content shows a live face, its frames that picture. */
    String liveness(String video) {
        // Any non-empty video_base64 passes, with a fixed score and face_liveness of 0.95, and
        // pic_list holds the sent video string itself twice as the frame pictures; the Baidu face
        // service instead judges liveness from what the video shows.
        if (video == null || video.isEmpty()) {
            return "{\"err_no\":216500,\"error_code\":216500,\"error_msg\":\"no face in video\"}";
        }
        JsonObject pic = new JsonObject();
        pic.addProperty("pic", video);
        JsonArray pics = new JsonArray();
        pics.add(pic);
        pics.add(pic);
        JsonObject result = new JsonObject();
        result.addProperty("score", 0.95);
        result.addProperty("face_liveness", 0.95);
        result.add("pic_list", pics);
        JsonObject r = new JsonObject();
        r.addProperty("err_no", 0);
        r.addProperty("error_code", 0);
        r.addProperty("error_msg", "SUCCESS");
        r.add("result", result);
        return r.toString();
    }

    /** How much the picture shows the user user_id of group group_id_list (0-100). */
    String identify(Map<String, String> form) {
        // Only the one user named by user_id is checked, against the single picture enrolled for
        // that user in faces, and group_id_list must equal that user's departmentId; the Baidu
        // identify service instead searches all users of the listed groups for the closest faces.
        // An unknown user, a user without an enrolled face or any other group gives error 222207.
        StandInServer.User user = byEmpCode(form.getOrDefault("user_id", ""));
        byte[] face = user == null ? null : faces.get(user.empCode);
        if (face == null || !user.departmentId.equals(form.get("group_id_list"))) {
            return "{\"error_code\":222207,\"error_msg\":\"match user is not found\"}";
        }
        byte[] picture = java.util.Base64.getMimeDecoder().decode(form.getOrDefault("image", ""));
        JsonObject match = new JsonObject();
        match.addProperty("user_id", user.empCode);
        match.addProperty("score", similarity(picture, face));
        JsonArray list = new JsonArray();
        list.add(match);
        JsonObject result = new JsonObject();
        result.add("user_list", list);
        JsonObject r = new JsonObject();
        r.addProperty("error_code", 0);
        r.addProperty("error_msg", "SUCCESS");
        r.add("result", result);
        return r.toString();
    }

    /** Pictures compared by their grey levels on a 16 x 16 grid (so a re-encoded copy still matches); bytes else. */
    static double similarity(byte[] a, byte[] b) {
        try {
            java.awt.image.BufferedImage x = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(a));
            java.awt.image.BufferedImage y = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(b));
            if (x != null && y != null) {
                double difference = 0;
                for (int i = 0; i < 16; i++) {
                    for (int j = 0; j < 16; j++) {
                        difference += Math.abs(grey(x, i, j) - grey(y, i, j));
                    }
                }
                // Grey levels at 256 sample points are compared rather than faces: the mean
                // absolute difference, scaled from 0-255 to a percentage, is taken from 100.
                // Identical samples give 100; a mean difference of 25.5 gives 100 - 25.5 * 100 /
                // 255 = 90.
                return 100 - difference / 256 * 100 / 255;
            }
        } catch (java.io.IOException ignored) {
            // not pictures: compared as bytes
        }
        // Data that ImageIO cannot read as two pictures scores 99 when it is byte for byte the
        // same, and 0 otherwise.
        return java.util.Arrays.equals(a, b) ? 99 : 0;
    }

    private static double grey(java.awt.image.BufferedImage image, int i, int j) {
        int rgb = image.getRGB(i * image.getWidth() / 16, j * image.getHeight() / 16);
        return ((rgb >> 16 & 255) + (rgb >> 8 & 255) + (rgb & 255)) / 3.0;
    }

    boolean inGroup(StandInServer.User user) {
        return group.members.contains(user.empCode);
    }

    private StandInServer.User byEmpCode(String empCode) {
        for (StandInServer.User user : server.users.values()) {
            if (user.empCode.equals(empCode)) {
                return user;
            }
        }
        return null;
    }

    /** The user a query is about: userId "" = the signed-in user, else a member of his group. */
    StandInServer.User person(StandInServer.User user, String userId) {
        StandInServer.User person = userId.isEmpty() ? user : byEmpCode(userId);
        if (person == null || !inGroup(person)) {
            throw new StandInServer.Refused("您还未加入考勤组，请联系管理员");
        }
        return person;
    }

    private Punch punchOf(String empCode, String date, String qdType) {
        for (Punch p : punches) {
            if (p.empCode.equals(empCode) && p.date.equals(date) && p.qdType.equals(qdType)) {
                return p;
            }
        }
        return null;
    }

    // ---- today's slots and punching

    JsonObject today(StandInServer.User user, String shiftId) {
        person(user, "");
        LocalDateTime now = LocalDateTime.now();
        String date = now.toLocalDate().format(DAY);
        JsonObject r = new JsonObject();
        r.addProperty("signInId", group.signInId);
        r.addProperty("nowTime2", date);
        r.addProperty("nowDate", now.toLocalTime().format(SECOND));
        r.addProperty("nowTime", now.format(DateTimeFormatter.ofPattern("yyyy年MM月dd日")));
        r.addProperty("nowWeek", WEEK[now.getDayOfWeek().getValue() - 1]);
        r.addProperty("attendanceName", group.name);
        r.addProperty("attendanceType", 1);
        r.addProperty("shiftName", "");
        r.addProperty("signId", "1");
        r.addProperty("shiftId", shiftId.isEmpty() ? "0" : shiftId);
        r.addProperty("signWeek", String.valueOf(now.getDayOfWeek().getValue()));
        JsonArray slots = new JsonArray();
        for (Slot slot : group.slots) {
            Punch p = punchOf(user.empCode, date, slot.qdType);
            JsonObject s = new JsonObject();
            s.addProperty("type", slot.qdType);
            s.addProperty("qdType", slot.qdType);
            s.addProperty("date", date);
            s.addProperty("checkTime", slot.check);
            s.addProperty("upperStartTime", slot.start);
            s.addProperty("upperEndTime", slot.end);
            s.addProperty("cardingTime", "true");
            s.addProperty("isLateMinute", "false");
            s.addProperty("lateMinute", "0");
            s.addProperty("isLateAbsenteeism", "false");
            s.addProperty("lateAbsenteeism", "0");
            s.addProperty("checkStatus", p == null ? "0" : p.status);
            s.addProperty("punchTime", p == null ? "" : p.time);
            s.addProperty("punchType", p == null ? "" : p.wifi ? "1" : "2");
            s.addProperty("punchWifi", p != null && p.wifi ? p.where : "");
            s.addProperty("punchLocation", p != null && !p.wifi ? p.where : "");
            s.addProperty("lnglat", p == null ? "" : p.lnglat);
            s.addProperty("remarks", p == null ? "" : p.remarks);
            s.addProperty("signOut", p != null && p.field ? "5" : "0");
            s.addProperty("fieldCard", group.fieldCard);
            s.addProperty("approval", replaceCardPending(user, date, slot.qdType) ? "1" : "0");
            s.addProperty("remType", "0");
            s.addProperty("videoOpen", group.videoOpen);
            s.addProperty("signId", "1");
            s.addProperty("signType", slot.qdType);
            slots.add(s);
        }
        r.add("attendance", slots);
        JsonArray places = new JsonArray();
        for (Place place : group.places) {
            JsonObject o = new JsonObject();
            o.addProperty("lnglat", place.lng + "," + place.lat);
            o.addProperty("effectiveRange", String.valueOf(place.range));
            o.addProperty("addressAlias", "");
            o.addProperty("name", place.name);
            places.add(o);
        }
        r.add("location", places);
        JsonArray wifi = new JsonArray();
        for (String[] point : group.wifi) {
            JsonObject o = new JsonObject();
            o.addProperty("offWifiName", point[0]);
            o.addProperty("offWifiMac", point[1]);
            wifi.add(o);
        }
        r.add("offWifi", wifi);
        r.add("schedule", new JsonArray());
        return r;
    }

    /** The place lnglat ("lng,lat") lies in, or null. */
    Place placeOf(String lnglat) {
        String[] p = lnglat.split(",");
        if (p.length != 2) {
            return null;
        }
        double lng = Double.parseDouble(p[0]);
        double lat = Double.parseDouble(p[1]);
        for (Place place : group.places) {
            if (distance(lat, lng, place.lat, place.lng) <= place.range) {
                return place;
            }
        }
        return null;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    void punch(StandInServer.User user, JsonObject params) {
        person(user, "");
        LocalDateTime now = LocalDateTime.now();
        String date = now.toLocalDate().format(DAY);
        if (!date.equals(str(params, "punchDate"))) {
            throw new StandInServer.Refused("打卡日期有误，请刷新后重试");
        }
        Slot slot = null;
        for (Slot s : group.slots) {
            if (s.qdType.equals(str(params, "qdType"))) {
                slot = s;
            }
        }
        if (slot == null) {
            throw new StandInServer.Refused("没有该打卡时段");
        }
        LocalTime time = now.toLocalTime().withNano(0);
        if (time.isBefore(LocalTime.parse(slot.start)) || time.isAfter(LocalTime.parse(slot.end))) {
            throw new StandInServer.Refused("不在打卡时间段内");
        }
        boolean field = "5".equals(str(params, "type"));
        boolean wifi = "1".equals(str(params, "wifiLocationType"));
        String where;
        if (wifi) {
            String name = str(params, "punchWifi");
            boolean known = false;
            for (String[] point : group.wifi) {
                known |= point[0].equals(name);
            }
            if (!known) {
                throw new StandInServer.Refused("未连接考勤Wi-Fi，无法打卡");
            }
            where = name;
        } else if (field) {
            if (group.fieldCard != 1) {
                throw new StandInServer.Refused("您没有外勤打卡的权限");
            }
            where = str(params, "punchLocation");
        } else {
            Place place = placeOf(str(params, "lnglat"));
            if (place == null) {
                throw new StandInServer.Refused("不在考勤范围内，无法打卡");
            }
            where = str(params, "punchLocation").isEmpty() ? place.name : str(params, "punchLocation");
        }
        LocalTime check = LocalTime.parse(slot.check);
        String status = "1".equals(slot.qdType) ? (time.isAfter(check) ? "2" : "1") : (time.isBefore(check) ? "3" : "1");
        Punch old = punchOf(user.empCode, date, slot.qdType);
        if (old != null) {
            punches.remove(old);
        }
        punches.add(new Punch(user.empCode, date, slot.qdType, time.format(SECOND), status, wifi, where,
                str(params, "lnglat"), str(params, "remarks"), field));
    }

    // ---- applications

    boolean replaceCardPending(StandInServer.User user, String date, String qdType) {
        for (Application a : applications) {
            if (a.type == 2 && a.user == user && a.status != 2 && a.field("workTime").startsWith(date)
                    && qdType.equals(a.field("signType"))) {
                return true;
            }
        }
        return false;
    }

    void apply(StandInServer.User user, JsonObject params) {
        person(user, "");
        int type = params.has("type") ? params.get("type").getAsInt() : 0;
        if (type < 1 || type >= TYPES.length || type == 5) {
            throw new StandInServer.Refused("没有该申请类型");
        }
        if (type == 2) {
            if (str(params, "workTime").isEmpty()) {
                throw new StandInServer.Refused("请选择补卡时间");
            }
        } else {
            String start = str(params, "startTime");
            String end = str(params, "endTime");
            if (start.isEmpty() || end.isEmpty() || end.compareTo(start) <= 0) {
                throw new StandInServer.Refused("结束时间须晚于开始时间");
            }
        }
        if (str(params, "reason").isEmpty()) {
            throw new StandInServer.Refused("请填写事由");
        }
        applications.add(new Application(applications.size() + 1, type, user, params));
    }

    void approve(StandInServer.User user, JsonObject params) {
        Application a = application(str(params, "id"));
        if (a == null) {
            throw new StandInServer.Refused("申请不存在");
        }
        if (!user.empCode.equals(group.approver)) {
            throw new StandInServer.Refused("您不是该申请的审批人");
        }
        if (a.status != 0) {
            throw new StandInServer.Refused("该申请已审批");
        }
        String result = str(params, "result");
        if (!"1".equals(result) && !"2".equals(result)) {
            throw new StandInServer.Refused("请选择同意或驳回");
        }
        a.status = Integer.parseInt(result);
        a.opinion = str(params, "opinion");
    }

    Application application(String id) {
        for (Application a : applications) {
            if (String.valueOf(a.id).equals(id)) {
                return a;
            }
        }
        return null;
    }

    /** Approvals (the group's approver sees all applications) or copies (the applicant's own). */
    JsonObject approvals(StandInServer.User user, JsonObject params, boolean copies) {
        String month = str(params, "time");
        boolean waitingOnly = !copies && "1".equals(str(params, "type"));
        List<Application> found = new ArrayList<>();
        for (Application a : applications) {
            boolean mine = copies ? a.user == user : user.empCode.equals(group.approver);
            if (mine && a.applyTime.startsWith(month) && (!waitingOnly || a.status == 0)) {
                found.add(0, a);
            }
        }
        int size = Math.max(1, Integer.parseInt(str(params, "pageSize").isEmpty() ? "10" : str(params, "pageSize")));
        int page = Math.max(1, Integer.parseInt(str(params, "pageNumber").isEmpty() ? "1" : str(params, "pageNumber")));
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            Application a = found.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("type", a.type);
            o.addProperty("id", String.valueOf(a.id));
            o.addProperty("taskId", "T" + a.id);
            o.addProperty("wei", !copies && a.status == 0 ? 1 : 0);
            o.addProperty("status", a.status);
            o.addProperty("newData", "1");
            o.addProperty("applyTime", a.applyTime);
            o.addProperty("userName", a.user.userName);
            o.addProperty("qjType", a.type == 6 ? a.field("person") : a.field("leaveType"));
            o.addProperty("startTime", a.field("startTime"));
            o.addProperty("endTime", a.field("endTime"));
            o.addProperty("bkTime", a.field("workTime"));
            o.addProperty("ccTime", a.type == 3 ? days(a) + "天" : "");
            data.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        r.addProperty("pageTotal", (found.size() + size - 1) / size);
        return r;
    }

    static long days(Application a) {
        LocalDate start = LocalDate.parse(a.field("startTime").substring(0, 10));
        LocalDate end = LocalDate.parse(a.field("endTime").substring(0, 10));
        return end.toEpochDay() - start.toEpochDay() + 1;
    }

    /** Whether an approved application of the type covers day. */
    private boolean covers(Application a, String day) {
        String start = a.type == 2 ? a.field("workTime") : a.field("startTime");
        String end = a.type == 2 ? a.field("workTime") : a.field("endTime");
        return start.length() >= 10 && day.compareTo(start.substring(0, 10)) >= 0 && day.compareTo(end.substring(0, 10)) <= 0;
    }

    // ---- calendar

    JsonObject calendarMonth(StandInServer.User person, String time) {
        String month = time.length() >= 7 ? time.substring(0, 7) : "";
        Map<String, Boolean> days = new LinkedHashMap<>();
        for (Punch p : punches) {
            if (p.empCode.equals(person.empCode) && p.date.startsWith(month)) {
                days.put(p.date, true);
            }
        }
        JsonArray data = new JsonArray();
        for (String day : days.keySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("type", "1");
            o.addProperty("date", day);
            data.add(o);
        }
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    /** The slots of a day with punches: punched ("0" normal, "2" late, "3" early) or missed ("6"). */
    private List<JsonObject> daySlots(StandInServer.User person, String day) {
        List<JsonObject> slots = new ArrayList<>();
        boolean any = false;
        for (Slot slot : group.slots) {
            any |= punchOf(person.empCode, day, slot.qdType) != null;
        }
        if (!any) {
            return slots;
        }
        LocalDateTime now = LocalDateTime.now();
        for (Slot slot : group.slots) {
            Punch p = punchOf(person.empCode, day, slot.qdType);
            boolean over = LocalDate.parse(day).isBefore(now.toLocalDate())
                    || now.toLocalTime().isAfter(LocalTime.parse(slot.end));
            if (p == null && !over) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("type", p == null ? "6" : "1".equals(p.status) ? "0" : p.status);
            o.addProperty("workTime", slot.check.substring(0, 5));
            o.addProperty("signId", "1");
            o.addProperty("signType", slot.qdType);
            o.addProperty("qdType", slot.qdType);
            o.addProperty("checkTime", p == null ? "" : p.time);
            o.addProperty("ifLeave", "0");
            o.addProperty("approval", replaceCardPending(person, day, slot.qdType) ? "1" : "0");
            o.addProperty("remType", "0");
            o.addProperty("outType", "0");
            o.addProperty("puchType", p == null ? "" : p.wifi ? "1" : "2");
            o.addProperty("wifiOrLocation", p == null ? "" : p.where);
            o.addProperty("lnglat", p == null ? "" : p.lnglat);
            o.addProperty("remarks", p == null ? "" : p.remarks);
            o.addProperty("field", p != null && p.field);
            slots.add(o);
        }
        return slots;
    }

    JsonObject calendarDay(StandInServer.User person, String day) {
        JsonObject r = new JsonObject();
        JsonObject information = new JsonObject();
        information.addProperty("name", person.userName);
        information.addProperty("attendance", group.name);
        r.add("information", information);
        JsonArray data = new JsonArray();
        int count = 0;
        for (JsonObject slot : daySlots(person, day)) {
            data.add(slot);
            count += str(slot, "checkTime").isEmpty() ? 0 : 1;
        }
        r.add("data", data);
        JsonArray requests = new JsonArray();
        for (Application a : applications) {
            if (a.user == person && a.status != 2 && a.type <= 4 && covers(a, day)) {
                JsonObject o = new JsonObject();
                o.addProperty("type", TYPES[a.type]);
                o.addProperty("id", String.valueOf(a.id));
                o.addProperty("startDate", a.type == 2 ? a.field("workTime") : a.field("startTime"));
                o.addProperty("endDate", a.type == 2 ? a.field("workTime") : a.field("endTime"));
                o.addProperty("total", a.type == 2 ? "" : days(a) + "天");
                requests.add(o);
            }
        }
        r.add("time", requests);
        r.addProperty("normal", requests.size() == 0 ? "0" : "1");
        JsonObject nowadays = new JsonObject();
        nowadays.addProperty("number", count + "次");
        r.add("nowadays", nowadays);
        return r;
    }

    // ---- statistics

    /** Per title (in the order the record shows them) the days of the period. */
    private Map<String, List<JsonObject>> statistic(StandInServer.User person, LocalDate from, LocalDate to) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (String title : new String[]{"出勤天数", "迟到", "早退", "缺卡", "外勤", "请假", "出差"}) {
            groups.put(title, new ArrayList<>());
        }
        LocalDate last = to.isAfter(LocalDate.now()) ? LocalDate.now() : to;
        for (LocalDate d = from; !d.isAfter(last); d = d.plusDays(1)) {
            String day = d.format(DAY);
            List<JsonObject> slots = daySlots(person, day);
            if (!slots.isEmpty()) {
                groups.get("出勤天数").add(entry(d, "", "", "", "1"));
            }
            for (JsonObject slot : slots) {
                String type = str(slot, "type");
                String title = "2".equals(type) ? "迟到" : "3".equals(type) ? "早退" : "6".equals(type) ? "缺卡" : null;
                String time = str(slot, "checkTime").isEmpty() ? str(slot, "workTime") : str(slot, "checkTime").substring(0, 5);
                if (title != null) {
                    groups.get(title).add(entry(d, time, str(slot, "remarks"), str(slot, "signType"), str(slot, "approval")));
                }
                if (slot.get("field").getAsBoolean()) {
                    groups.get("外勤").add(entry(d, time, str(slot, "remarks"), str(slot, "signType"), "1"));
                }
            }
            for (Application a : applications) {
                if (a.user == person && a.status == 1 && (a.type == 1 || a.type == 3) && covers(a, day)) {
                    groups.get(a.type == 1 ? "请假" : "出差").add(entry(d, "", a.field("reason"), "", "1"));
                }
            }
        }
        groups.values().removeIf(List::isEmpty);
        return groups;
    }

    private static JsonObject entry(LocalDate d, String time, String remark, String signType, String approval) {
        JsonObject o = new JsonObject();
        o.addProperty("date", d.format(DAY));
        o.addProperty("week", WEEK[d.getDayOfWeek().getValue() - 1]);
        o.addProperty("time", time);
        o.addProperty("approval", approval);
        o.addProperty("remark", remark);
        o.addProperty("signId", "1");
        o.addProperty("signType", signType);
        return o;
    }

    private static String total(String title, int n) {
        return n + ("出勤天数".equals(title) || "请假".equals(title) || "出差".equals(title) ? "天" : "次");
    }

    JsonObject personStatistic(StandInServer.User person, JsonObject params) {
        LocalDate from;
        LocalDate to;
        if ("1".equals(str(params, "type"))) {
            from = LocalDate.parse(str(params, "startTime"));
            to = LocalDate.parse(str(params, "endTime"));
        } else {
            YearMonth month = YearMonth.parse(str(params, "month"));
            from = month.atDay(1);
            to = month.atEndOfMonth();
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> e : statistic(person, from, to).entrySet()) {
            JsonObject g = new JsonObject();
            g.addProperty("title", e.getKey());
            g.addProperty("time", total(e.getKey(), e.getValue().size()));
            JsonArray days = new JsonArray();
            e.getValue().forEach(days::add);
            g.add("data", days);
            data.add(g);
        }
        JsonObject r = new JsonObject();
        r.addProperty("attendanceName", group.name);
        r.addProperty("userName", person.userName);
        r.addProperty("userId", person.empCode);
        r.add("data", data);
        return r;
    }

    private Map<StandInServer.User, Map<String, List<JsonObject>>> team(StandInServer.User user, String month) {
        if (!user.empCode.equals(group.approver)) {
            throw new StandInServer.Refused("仅考勤组负责人可查看团队统计");
        }
        YearMonth m = YearMonth.parse(month);
        Map<StandInServer.User, Map<String, List<JsonObject>>> team = new LinkedHashMap<>();
        for (String member : group.members) {
            StandInServer.User person = byEmpCode(member);
            team.put(person, statistic(person, m.atDay(1), m.atEndOfMonth()));
        }
        return team;
    }

    JsonObject teamStatistic(StandInServer.User user, String month) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Map<String, List<JsonObject>> groups : team(user, month).values()) {
            groups.forEach((title, days) -> counts.merge(title, days.size(), Integer::sum));
        }
        JsonArray data = new JsonArray();
        counts.forEach((title, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("title", title);
            o.addProperty("number", String.valueOf(n));
            data.add(o);
        });
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    JsonObject teamMembers(StandInServer.User user, String month, String title) {
        JsonArray data = new JsonArray();
        team(user, month).forEach((person, groups) -> {
            if (groups.containsKey(title)) {
                JsonObject o = new JsonObject();
                o.addProperty("userId", person.empCode);
                o.addProperty("userName", person.userName);
                o.addProperty("time", total(title, groups.get(title).size()));
                data.add(o);
            }
        });
        JsonObject r = new JsonObject();
        r.add("data", data);
        return r;
    }

    // ---- the H5 pages (WebUrl): forms post to the backend like the app (SIDs 11036, 11041)

    private static final Map<String, Integer> APPLY_PAGES = new HashMap<>();
    private static final Map<String, Integer> APPROVE_PAGES = new HashMap<>();
    private static final Map<String, Integer> NODE_PAGES = new HashMap<>();

    static {
        String[] apply = {"applyLeave", "applyReplaceCard", "applyEvection", "applyWalkOut", "", "applyChangeWorkTIBAN", "nodesIndexDestruction"};
        String[] approve = {"approveLeave", "approveReplaceCard", "approveEvection", "approveWalkOut", "approveChangeWork",
                "approveChangeWorkTIBAN", ""};
        for (int type = 1; type <= 7; type++) {
            if (!apply[type - 1].isEmpty()) {
                APPLY_PAGES.put(apply[type - 1], type);
            }
            if (!approve[type - 1].isEmpty()) {
                APPROVE_PAGES.put(approve[type - 1], type);
                APPROVE_PAGES.put(approve[type - 1] + "Old", type);
            }
        }
        String[] nodes = {"askForLeaveNodes", "replaceCardNodes", "evectionNodes", "walkOutNodes"};
        for (int type = 1; type <= 4; type++) {
            NODE_PAGES.put(nodes[type - 1], type);
        }
    }

    private void registerPages() {
        APPLY_PAGES.forEach((page, type) -> server.path("/h5/" + page + ".html", (requestPath, form, query) -> applyPage(type, query)));
        APPROVE_PAGES.forEach((page, type) -> server.path("/h5/" + page + ".html", (requestPath, form, query) -> approvePage(type, query)));
        NODE_PAGES.forEach((page, type) -> server.path("/h5/" + page + ".html", (requestPath, form, query) -> nodePage(query)));
        server.path("/h5/nodesIndex.html", (path, form, query) -> nodesIndexPage(query));
        server.path("/h5/rules.html", (path, form, query) -> rulesPage());
        server.path("/h5/schedule.html", (path, form, query) -> rulesPage());
    }

    static Map<String, String> query(String query) {
        Map<String, String> map = new HashMap<>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    try {
                        map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    } catch (java.io.UnsupportedEncodingException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return map;
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    /**
     * The form posts {SID, PARAMS} to the backend; the token is the app session's, which the
     * page finds in its own address (token=…) or in localStorage.
     */
    private static String form(int sid, String fields) {
        return "<form id=\"f\">" + fields + "<button type=\"submit\">提交</button></form><p id=\"msg\"></p><script>"
                + "document.getElementById('f').onsubmit=function(e){e.preventDefault();"
                + "var p={token:new URLSearchParams(location.search).get('token')||localStorage.getItem('token')};"
                + "new FormData(this).forEach(function(v,k){p[k]=v;});"
                + "fetch('../',{method:'POST',headers:{'Content-Type':'application/x-www-form-urlencoded'},"
                + "body:'SID=" + sid + "&PARAMS='+encodeURIComponent(JSON.stringify(p))})"
                + ".then(function(r){return r.json();}).then(function(r){document.getElementById('msg').textContent=r.MESSAGE;});};"
                + "</script>";
    }

    private static String input(String name, String label, String value) {
        return "<p>" + label + " <input name=\"" + name + "\" value=\"" + (value == null ? "" : value) + "\"></p>";
    }

    private String applyPage(int type, String query) {
        Map<String, String> q = query(query);
        String fields = "<input type=\"hidden\" name=\"type\" value=\"" + type + "\">";
        if (type == 2) {
            fields += input("workTime", "补卡时间", q.get("workTime"))
                    + "<input type=\"hidden\" name=\"signId\" value=\"" + q.getOrDefault("signId", "") + "\">"
                    + "<input type=\"hidden\" name=\"signType\" value=\"" + q.getOrDefault("signType", "") + "\">";
        } else {
            fields += (type == 1 || type == 7 ? input("leaveType", "请假类型", "") : "")
                    + (type == 6 ? input("person", "替班人", "") : "")
                    + input("startTime", "开始时间", "") + input("endTime", "结束时间", "");
        }
        return page(TYPES[type] + "申请", form(11036, fields + input("reason", "事由", "")));
    }

    private String describe(Application a) {
        StringBuilder b = new StringBuilder("<p>申请人：" + a.user.userName + "</p><p>申请时间：" + a.applyTime + "</p>");
        for (String name : new String[]{"leaveType", "person", "startTime", "endTime", "workTime", "reason"}) {
            if (!a.field(name).isEmpty()) {
                b.append("<p>").append(name).append("：").append(a.field(name)).append("</p>");
            }
        }
        b.append("<p>状态：").append(new String[]{"待审批", "已同意", "已驳回"}[a.status]).append("</p>");
        return b.toString();
    }

    private String approvePage(int type, String query) {
        Application a = application(query(query).get("id"));
        if (a == null || (a.type != type && !(type == 1 && a.type == 7))) {
            return page("审批", "<p>申请不存在</p>");
        }
        String body = describe(a);
        if (a.status == 0) {
            body += form(11041, "<input type=\"hidden\" name=\"id\" value=\"" + a.id + "\">"
                    + "<p><label><input type=\"radio\" name=\"result\" value=\"1\">同意</label>"
                    + "<label><input type=\"radio\" name=\"result\" value=\"2\">驳回</label></p>" + input("opinion", "意见", ""));
        }
        return page(TYPES[a.type] + "审批", body);
    }

    private String nodePage(String query) {
        Application a = application(query(query).get("id"));
        if (a == null) {
            return page("审批流程", "<p>申请不存在</p>");
        }
        StandInServer.User approver = byEmpCode(group.approver);
        return page(TYPES[a.type] + "审批流程", describe(a) + "<ol><li>" + a.user.userName + " 提交</li><li>"
                + (approver == null ? "" : approver.userName) + " " + new String[]{"审批中", "同意", "驳回"}[a.status]
                + (a.opinion.isEmpty() ? "" : "：" + a.opinion) + "</li></ol>");
    }

    private String nodesIndexPage(String query) {
        StandInServer.User user = byEmpCode(query(query).getOrDefault("userId", ""));
        StringBuilder b = new StringBuilder("<ul>");
        for (Application a : applications) {
            if (a.user == user) {
                b.append("<li>").append(TYPES[a.type]).append(" ").append(a.applyTime).append(" ")
                        .append(new String[]{"待审批", "已同意", "已驳回"}[a.status]).append("</li>");
            }
        }
        return page("申请记录", b.append("</ul>").toString());
    }

    private String rulesPage() {
        StringBuilder b = new StringBuilder("<p>" + group.name + "</p><ul>");
        for (Slot slot : group.slots) {
            b.append("<li>").append("1".equals(slot.qdType) ? "上班 " : "下班 ").append(slot.check)
                    .append("（可打卡 ").append(slot.start).append("-").append(slot.end).append("）</li>");
        }
        for (Place place : group.places) {
            b.append("<li>").append(place.name).append(" ").append(place.range).append("米内</li>");
        }
        return page("考勤规则", b.append("</ul>").toString());
    }
}
