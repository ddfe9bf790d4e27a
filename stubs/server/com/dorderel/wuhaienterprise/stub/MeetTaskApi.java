// Part of the stand-in backend (see StandInServer): the office's meetings and tasks. Like the other
// office calls (OfficeApi) they are routed by URL path, carry the session token as the "token"
// header and are answered {code, msg, data} (0 done, 1 refused with msg, 401 unknown session).
package com.dorderel.wuhaienterprise.stub;

import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Meeting rooms and meetings: a room is taken on a day when a stored meeting is held in it that
 * day. Tasks live in OfficeApi's task store (id, name, type, status, end, responsible user); this
 * part keeps the rest of each task (creator, parent of a sub-task, supervisor, times, reminders,
 * attachments) and the uploaded files. Task status: 0 being created, 1 not started, 2 in progress,
 * 3 done; sub-task type 1 team work, 2 assigned.
 */
public final class MeetTaskApi {

    static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    static final String[] STATUS_NAMES = {"创建中", "未开始", "进行中", "已完成"};

    static final class Room {
        final int id;
        final String name;

        Room(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class Meeting {
        final int id;
        final String creatorPhone;
        String name, requirement, remarks;
        int dutyDept, dutyEmp, roomId;
        LocalDateTime time;
        List<Integer> userIds, deptIds, taskIds;

        Meeting(int id, String creatorPhone) {
            this.id = id;
            this.creatorPhone = creatorPhone;
        }
    }

    /** What a task has beyond OfficeApi's record of it. */
    static final class TaskInfo {
        String creatorPhone;
        int pid, priority = 1, superviseId, dutyId, refuseStatus;
        String description = "", startTime = "", endTime = "", remindType = "";
        LocalDate created = LocalDate.now();
        List<String[]> annexes = new ArrayList<>(); // {name, path}
    }

    static final class Annex {
        final int id;
        final String name, content;

        Annex(int id, String name, String content) {
            this.id = id;
            this.name = name;
            this.content = content;
        }
    }

    private static MeetTaskApi instance;

    private final StandInServer server;
    final Map<Integer, Room> rooms = new LinkedHashMap<>();
    final List<Meeting> meetings = new CopyOnWriteArrayList<>();
    final Map<Integer, TaskInfo> infos = new ConcurrentHashMap<>();
    final Map<Integer, Annex> annexes = new ConcurrentHashMap<>();
    private int nextId = 1;

    private MeetTaskApi(StandInServer server) {
        this.server = server;
        for (String name : new String[]{"一号会议室", "二号会议室", "三号会议室", "多功能厅"}) {
            int id = rooms.size() + 1;
            rooms.put(id, new Room(id, name));
        }
    }

    public static synchronized MeetTaskApi get() {
        StandInServer.get();
        return instance;
    }

    static synchronized void register(StandInServer server) {
        instance = new MeetTaskApi(server);
        instance.serve(server);
    }

    /** OfficeApi, asked for once the server is up (its people, departments and task store). */
    private static OfficeApi office() {
        return OfficeApi.get();
    }

    // ---- what tests and runs store -------------------------------------------------------------

    /** A meeting the user with that phone created, at time ("yyyy-MM-dd HH:mm") in a room, attended by people. */
    public synchronized int addMeeting(String phone, String name, int dutyDept, int dutyEmp, String time, int roomId,
                                       List<Integer> userIds) {
        Meeting meeting = new Meeting(nextId++, phone);
        meeting.name = name;
        meeting.dutyDept = dutyDept;
        meeting.dutyEmp = dutyEmp;
        meeting.time = LocalDateTime.parse(time, MINUTE);
        meeting.roomId = roomId;
        meeting.userIds = new ArrayList<>(userIds);
        meeting.deptIds = new ArrayList<>();
        meeting.taskIds = new ArrayList<>();
        meeting.requirement = "";
        meeting.remarks = "";
        meetings.add(meeting);
        return meeting.id;
    }

    // ---- the calls ------------------------------------------------------------------------------

    private void serve(StandInServer server) {
        call(server, ApiPaths.meetListPath, (user, form) -> meetPage(user, form, false));
        call(server, ApiPaths.meetManagePath, (user, form) -> meetPage(user, form, true));
        call(server, ApiPaths.MEET_DETAIL, (user, form) -> meetDetail(meeting(user, form, false)));
        call(server, ApiPaths.MEET_ROOMS, this::freeRooms);
        call(server, ApiPaths.CREATE_MEETING, (user, form) -> saveMeeting(user, form, null));
        call(server, ApiPaths.MEET_UPDATE, (user, form) -> saveMeeting(user, form, meeting(user, form, true)));
        call(server, ApiPaths.BELONG_LIST, this::belongs);
        call(server, ApiPaths.TASK_CHART, this::chart);
        call(server, ApiPaths.TASK_LIST, this::taskList);
        call(server, ApiPaths.TASK_DETAIL, (user, form) -> taskDetail(user, task(user, form)));
        call(server, ApiPaths.TASK_SAVE, (user, form) -> saveTask(user));
        call(server, ApiPaths.TASK_PUBLISH, this::publish);
        call(server, ApiPaths.TASK_COMPLETE, (user, form) -> running(user, form, 3, 0));
        call(server, ApiPaths.TASK_REFUSE, (user, form) -> running(user, form, 0, 1));
        call(server, ApiPaths.TASK_DELETE, this::deleteTask);
        call(server, ApiPaths.FILE_UPLOAD, (user, form) -> upload());
        call(server, ApiPaths.DOC_PREVIEW, (user, form) -> preview(form));
        server.path("/office/annex/", (path, form, query) -> annexPage(path));
    }

    private void call(StandInServer server, String path, OfficeApi.Call call) {
        server.path("/" + path, (requestPath, form, query) -> {
            StandInServer.User user = server.userOf(StandInServer.header("token"));
            if (user == null) {
                return OfficeApi.reply(OfficeApi.INVALID_TOKEN, "登录已过期，请重新登录", null).toString();
            }
            try {
                synchronized (this) {
                    return OfficeApi.reply(OfficeApi.OK, "成功", call.handle(user, withQuery(form, query))).toString();
                }
            } catch (StandInServer.Refused refused) {
                return OfficeApi.reply(OfficeApi.REFUSED, refused.getMessage(), null).toString();
            }
        });
    }

    private static Map<String, String> withQuery(Map<String, String> form, String query) {
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return form;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static int intOf(Map<String, String> form, String name) {
        try {
            String value = form.get(name);
            return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StandInServer.Refused("参数错误: " + name);
        }
    }

    private static String textOf(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null ? "" : value.trim();
    }

    private static List<Integer> idsOf(String text) {
        List<Integer> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                try {
                    ids.add(Integer.parseInt(id.trim()));
                } catch (NumberFormatException e) {
                    throw new StandInServer.Refused("参数错误: " + text);
                }
            }
        }
        return ids;
    }

    // people

    private static OfficeApi.Person personOf(StandInServer.User user) {
        return office().people.values().stream().filter(p -> p.empCode.equals(user.empCode)).findFirst().orElse(null);
    }

    private String phoneOf(OfficeApi.Person person) {
        return server.users.values().stream().filter(u -> u.empCode.equals(person.empCode))
                .map(u -> u.phone).findFirst().orElse("");
    }

    private static JsonObject personJson(OfficeApi.Person person) {
        JsonObject o = new JsonObject();
        o.addProperty("id", person.id);
        o.addProperty("name", person.name);
        o.addProperty("type", 1);
        o.addProperty("deptName", office().depts.get(person.deptId).name);
        o.addProperty("positionName", person.positionName);
        return o;
    }

    // meetings

    /** The meetings the user takes part in (or, managed, those they created or lead), newest first, a page of them. */
    private JsonElement meetPage(StandInServer.User user, Map<String, String> form, boolean managed) {
        List<Meeting> found = meetings.stream()
                .filter(m -> managed ? manages(user, m) : takesPart(user, m))
                .sorted(Comparator.comparing((Meeting m) -> m.time).reversed())
                .collect(Collectors.toList());
        int size = Math.max(1, intOf(form, "size"));
        int current = Math.max(1, intOf(form, "current"));
        JsonArray records = new JsonArray();
        found.stream().skip((long) (current - 1) * size).limit(size).forEach(m -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.addProperty("meetName", m.name);
            o.addProperty("meetTime", m.time.format(MINUTE));
            o.addProperty("roomName", rooms.get(m.roomId).name);
            o.addProperty("statusName", meetStatus(m) == 0 ? "未开始" : "已结束");
            records.add(o);
        });
        JsonObject data = new JsonObject();
        data.addProperty("pages", (found.size() + size - 1) / size);
        data.add("records", records);
        return data;
    }

    private static boolean manages(StandInServer.User user, Meeting m) {
        OfficeApi.Person me = personOf(user);
        return m.creatorPhone.equals(user.phone) || me != null && m.dutyEmp == me.id;
    }

    private static boolean takesPart(StandInServer.User user, Meeting m) {
        OfficeApi.Person me = personOf(user);
        return manages(user, m) || me != null && (m.userIds.contains(me.id) || m.deptIds.contains(me.deptId));
    }

    private static int meetStatus(Meeting m) {
        return m.time.isAfter(LocalDateTime.now()) ? 0 : 1;
    }

    private Meeting meeting(StandInServer.User user, Map<String, String> form, boolean managed) {
        int id = intOf(form, "id");
        return meetings.stream().filter(m -> m.id == id && (managed ? manages(user, m) : takesPart(user, m)))
                .findFirst().orElseThrow(() -> new StandInServer.Refused("会议不存在"));
    }

    private JsonElement meetDetail(Meeting m) {
        JsonObject o = new JsonObject();
        o.addProperty("id", m.id);
        o.addProperty("meetName", m.name);
        o.addProperty("dutyDept", m.dutyDept);
        o.addProperty("deptName", office().depts.get(m.dutyDept).name);
        o.addProperty("dutyEmp", m.dutyEmp);
        o.addProperty("empName", office().people.get(m.dutyEmp).name);
        o.addProperty("meetTime", m.time.format(MINUTE));
        o.addProperty("roomId", m.roomId);
        o.addProperty("roomName", rooms.get(m.roomId).name);
        o.addProperty("requirement", m.requirement);
        o.addProperty("remarks", m.remarks);
        o.addProperty("auditStatus", 0);
        o.addProperty("auditStatusName", "申请中");
        o.addProperty("status", meetStatus(m));
        o.addProperty("statusName", meetStatus(m) == 0 ? "未开始" : "已结束");
        JsonArray tasks = new JsonArray();
        for (int taskId : m.taskIds) {
            office().tasks.stream().filter(t -> t.id == taskId).findFirst().ifPresent(t -> tasks.add(belongJson(t)));
        }
        o.add("taskList", tasks);
        JsonArray joins = new JsonArray();
        for (int deptId : m.deptIds) {
            OfficeApi.Dept dept = office().depts.get(deptId);
            JsonObject d = new JsonObject();
            d.addProperty("id", dept.id);
            d.addProperty("name", dept.name);
            d.addProperty("type", 0);
            joins.add(d);
        }
        for (int userId : m.userIds) {
            joins.add(personJson(office().people.get(userId)));
        }
        o.add("joinList", joins);
        return o;
    }

    private boolean taken(Room room, LocalDate day, Meeting except) {
        return meetings.stream().anyMatch(m -> m != except && m.roomId == room.id && m.time.toLocalDate().equals(day));
    }

    /** Every room, isUse 0 when a stored meeting is held in it on the day asked (meetTime "yyyy-MM-dd"). */
    private JsonElement freeRooms(StandInServer.User user, Map<String, String> form) {
        LocalDate day;
        try {
            day = LocalDate.parse(textOf(form, "meetTime"));
        } catch (DateTimeParseException e) {
            throw new StandInServer.Refused("请选择会议时间");
        }
        JsonArray data = new JsonArray();
        for (Room room : rooms.values()) {
            boolean taken = taken(room, day, null);
            JsonObject o = new JsonObject();
            o.addProperty("id", room.id);
            o.addProperty("name", room.name);
            o.addProperty("isUse", taken ? 0 : 1);
            o.addProperty("isUseName", taken ? "已占用" : "空闲");
            data.add(o);
        }
        return data;
    }

    /** Creates a meeting (meeting null) or changes one, after checking every field. */
    private JsonElement saveMeeting(StandInServer.User user, Map<String, String> form, Meeting meeting) {
        String name = textOf(form, "name");
        if (name.isEmpty()) {
            throw new StandInServer.Refused("请输入会议名称");
        }
        int dutyDept = intOf(form, "dutyDept");
        if (!office().depts.containsKey(dutyDept)) {
            throw new StandInServer.Refused("请选择负责部门");
        }
        int dutyEmp = intOf(form, "dutyEmp");
        if (!office().people.containsKey(dutyEmp)) {
            throw new StandInServer.Refused("请选择负责人");
        }
        List<Integer> userIds = idsOf(textOf(form, "userIds"));
        List<Integer> deptIds = idsOf(textOf(form, "deptIds"));
        if (userIds.isEmpty() && deptIds.isEmpty()) {
            throw new StandInServer.Refused("请选择参会人员");
        }
        if (!office().people.keySet().containsAll(userIds) || !office().depts.keySet().containsAll(deptIds)) {
            throw new StandInServer.Refused("参会人员不存在");
        }
        LocalDateTime time;
        try {
            time = LocalDateTime.parse(textOf(form, "meetTime"), MINUTE);
        } catch (DateTimeParseException e) {
            throw new StandInServer.Refused("请选择会议时间");
        }
        if (!time.isAfter(LocalDateTime.now())) {
            throw new StandInServer.Refused("会议时间必须在当前时间之后");
        }
        Room room = rooms.get(intOf(form, "roomId"));
        if (room == null) {
            throw new StandInServer.Refused("请选择参会地点");
        }
        if (taken(room, time.toLocalDate(), meeting)) {
            throw new StandInServer.Refused(room.name + "当天已被占用");
        }
        List<Integer> taskIds = idsOf(textOf(form, "taskIds"));
        for (int taskId : taskIds) {
            if (office().tasks.stream().noneMatch(t -> t.id == taskId)) {
                throw new StandInServer.Refused("所属任务不存在");
            }
        }
        if (meeting == null) {
            meeting = new Meeting(nextId++, user.phone);
            meetings.add(meeting);
        }
        meeting.name = name;
        meeting.dutyDept = dutyDept;
        meeting.dutyEmp = dutyEmp;
        meeting.userIds = userIds;
        meeting.deptIds = deptIds;
        meeting.time = time;
        meeting.roomId = room.id;
        meeting.taskIds = taskIds;
        meeting.requirement = textOf(form, "requirement");
        meeting.remarks = textOf(form, "remarks");
        return null;
    }

    // tasks

    private TaskInfo info(OfficeApi.Task task) {
        return infos.computeIfAbsent(task.id, id -> {
            TaskInfo info = new TaskInfo();
            info.creatorPhone = task.dutyPhone;
            office().people.values().stream().filter(p -> !task.dutyPhone.isEmpty() && phoneOf(p).equals(task.dutyPhone)).findFirst()
                    .ifPresent(p -> info.dutyId = p.id);
            return info;
        });
    }

    /** The task's status; one not started turns in progress once its start time has come. */
    private int status(OfficeApi.Task task) {
        String start = info(task).startTime;
        if (task.status == 1 && !start.isEmpty() && !LocalDateTime.parse(start, MINUTE).isAfter(LocalDateTime.now())) {
            task.status = 2;
        }
        return task.status;
    }

    private boolean mine(StandInServer.User user, OfficeApi.Task task) {
        TaskInfo info = info(task);
        OfficeApi.Person supervisor = office().people.get(info.superviseId);
        return user.phone.equals(info.creatorPhone) || user.phone.equals(task.dutyPhone)
                || supervisor != null && user.phone.equals(phoneOf(supervisor));
    }

    private List<OfficeApi.Task> myTasks(StandInServer.User user) {
        return office().tasks.stream().filter(t -> mine(user, t))
                .sorted(Comparator.comparing((OfficeApi.Task t) -> t.id).reversed()).collect(Collectors.toList());
    }

    private OfficeApi.Task task(StandInServer.User user, Map<String, String> form) {
        int id = intOf(form, "id");
        return office().tasks.stream().filter(t -> t.id == id && mine(user, t)).findFirst()
                .orElseThrow(() -> new StandInServer.Refused("任务不存在"));
    }

    /** Days to the start of a task not started, else days to its end. */
    private int days(OfficeApi.Task task) {
        String start = info(task).startTime;
        LocalDate to = status(task) == 1 && !start.isEmpty() ? LocalDateTime.parse(start, MINUTE).toLocalDate() : task.end;
        return (int) ChronoUnit.DAYS.between(LocalDate.now(), to);
    }

    private JsonObject belongJson(OfficeApi.Task task) {
        JsonObject o = new JsonObject();
        o.addProperty("id", task.id);
        o.addProperty("name", task.name);
        o.addProperty("status", status(task));
        o.addProperty("statusName", STATUS_NAMES[status(task)]);
        o.addProperty("type", task.type);
        o.addProperty("days", days(task));
        return o;
    }

    /** The user's tasks, the ones a diary entry or a meeting may belong to. */
    private JsonElement belongs(StandInServer.User user, Map<String, String> form) {
        JsonArray data = new JsonArray();
        myTasks(user).forEach(t -> data.add(belongJson(t)));
        return data;
    }

    /** The user's tasks (of a status, whose name has the text searched), newest first. */
    private JsonElement taskList(StandInServer.User user, Map<String, String> form) {
        String status = textOf(form, "status");
        String name = textOf(form, "name");
        int size = Math.max(1, intOf(form, "size"));
        JsonArray data = new JsonArray();
        myTasks(user).stream()
                .filter(t -> (status.isEmpty() || String.valueOf(status(t)).equals(status)) && t.name.contains(name))
                .limit(size).forEach(t -> data.add(belongJson(t)));
        return data;
    }

    /**
     * The user's tasks created in a month (type 1, month "yyyy-MM": one point a day) or a year
     * (type 0, "yyyy": one point a month), counted by status; days without tasks have no point.
     */
    private JsonElement chart(StandInServer.User user, Map<String, String> form) {
        boolean byMonth = intOf(form, "type") == 1;
        String period = textOf(form, "month");
        DateTimeFormatter periodFormat = DateTimeFormatter.ofPattern(byMonth ? "yyyy-MM" : "yyyy");
        TreeMap<Integer, int[]> points = new TreeMap<>();
        for (OfficeApi.Task task : myTasks(user)) {
            LocalDate created = info(task).created;
            if (created.format(periodFormat).equals(period)) {
                points.computeIfAbsent(byMonth ? created.getDayOfMonth() : created.getMonthValue(), k -> new int[4])[status(task)]++;
            }
        }
        JsonArray data = new JsonArray();
        points.forEach((key, counts) -> {
            JsonObject o = new JsonObject();
            o.addProperty("days", key + (byMonth ? "日" : "月"));
            o.addProperty("createNum", counts[0]);
            o.addProperty("unstartNum", counts[1]);
            o.addProperty("beingNum", counts[2]);
            o.addProperty("finishNum", counts[3]);
            data.add(o);
        });
        return data;
    }

    private JsonElement taskDetail(StandInServer.User user, OfficeApi.Task task) {
        TaskInfo info = info(task);
        JsonObject o = new JsonObject();
        o.addProperty("id", task.id);
        o.addProperty("name", task.name);
        OfficeApi.Person supervisor = office().people.get(info.superviseId);
        o.addProperty("superviseId", info.superviseId);
        o.addProperty("superviseName", supervisor == null ? "" : supervisor.name);
        o.addProperty("superviseDept", supervisor == null ? "" : office().depts.get(supervisor.deptId).name);
        o.addProperty("supervisePosition", supervisor == null ? "" : supervisor.positionName);
        OfficeApi.Person duty = dutyOf(task);
        o.addProperty("joinId", duty == null ? 0 : duty.id);
        o.addProperty("dutyId", duty == null ? 0 : duty.id);
        o.addProperty("dutyName", duty == null ? "" : duty.name);
        o.addProperty("dutyDept", duty == null ? "" : office().depts.get(duty.deptId).name);
        o.addProperty("dutyPosition", duty == null ? "" : duty.positionName);
        o.addProperty("days", (int) ChronoUnit.DAYS.between(LocalDate.now(), task.end));
        o.addProperty("priority", info.priority);
        o.addProperty("type", task.type);
        o.addProperty("description", info.description);
        o.addProperty("ismy", user.phone.equals(info.creatorPhone));
        o.addProperty("startTime", info.startTime);
        o.addProperty("endTime", info.endTime);
        o.addProperty("remindType", info.remindType);
        o.addProperty("refuseStatus", info.refuseStatus);
        o.addProperty("status", status(task));
        o.addProperty("statusName", STATUS_NAMES[status(task)]);
        JsonArray annexList = new JsonArray();
        for (String[] annex : info.annexes) {
            JsonObject a = new JsonObject();
            a.addProperty("taskId", task.id);
            a.addProperty("name", annex[0]);
            a.addProperty("path", annex[1]);
            annexList.add(a);
        }
        o.add("annexList", annexList);
        o.add("processList", new JsonArray());
        JsonArray teamList = new JsonArray();
        JsonArray assignList = new JsonArray();
        for (OfficeApi.Task sub : office().tasks) {
            OfficeApi.Person subDuty = dutyOf(sub);
            if (info(sub).pid == task.id && subDuty != null) {
                JsonObject s = personJson(subDuty);
                s.addProperty("code", subDuty.empCode);
                s.addProperty("taskId", sub.id);
                s.addProperty("status", status(sub));
                s.addProperty("statusName", STATUS_NAMES[status(sub)]);
                (sub.type == 1 ? teamList : assignList).add(s);
            }
        }
        o.add("teamList", teamList);
        o.add("assignList", assignList);
        return o;
    }

    private OfficeApi.Person dutyOf(OfficeApi.Task task) {
        return office().people.get(info(task).dutyId);
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static int num(JsonObject o, String name) {
        String value = str(o, name);
        try {
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StandInServer.Refused("参数错误: " + name);
        }
    }

    private static LocalDateTime timeOf(String text) {
        try {
            return LocalDateTime.parse(text, MINUTE);
        } catch (DateTimeParseException e) {
            throw new StandInServer.Refused("时间格式错误: " + text);
        }
    }

    /** Status of a task handed down now: not started before its start time, else in progress. */
    private static int published(TaskInfo info) {
        return timeOf(info.startTime).isAfter(LocalDateTime.now()) ? 1 : 2;
    }

    /**
     * Saves a task from its JSON: a new one (id 0), a change (id), or a sub-task handed down
     * (pid, type 1 team work / 2 assigned); operType 1 hands a task being created down.
     */
    private JsonElement saveTask(StandInServer.User user) {
        JsonObject in = new JsonParser().parse(StandInServer.body()).getAsJsonObject();
        String name = str(in, "name");
        if (name.isEmpty()) {
            throw new StandInServer.Refused("请输入任务名称");
        }
        int superviseId = num(in, "superviseId");
        if (!office().people.containsKey(superviseId)) {
            throw new StandInServer.Refused("请选择督办");
        }
        int dutyId = num(in, "dutyId");
        OfficeApi.Person duty = dutyId == 0 ? personOf(user) : office().people.get(dutyId);
        if (duty == null) {
            throw new StandInServer.Refused("请选择负责人");
        }
        int id = num(in, "id");
        int pid = num(in, "pid");
        int operType = num(in, "operType");
        String description = str(in, "description");
        String start = str(in, "startTime");
        String end = str(in, "endTime");
        if (operType == 1 || pid != 0) {
            if (description.isEmpty()) {
                throw new StandInServer.Refused("请输入说明内容");
            }
            if (start.isEmpty() || end.isEmpty()) {
                throw new StandInServer.Refused("请选择开始和结束时间");
            }
        }
        if (!start.isEmpty() && !end.isEmpty() && !timeOf(end).isAfter(timeOf(start))) {
            throw new StandInServer.Refused("截止时间必须在开始时间之后");
        }
        int type = 0;
        if (pid != 0) {
            task(user, singleton("id", pid));
            type = num(in, "type");
            if (type != 1 && type != 2) {
                throw new StandInServer.Refused("请选择团队协作或转派下级");
            }
        }
        OfficeApi.Task old = id == 0 ? null : task(user, singleton("id", id));
        if (old != null && status(old) == 3) {
            throw new StandInServer.Refused("任务已完成，不能修改");
        }
        TaskInfo info = old == null ? new TaskInfo() : info(old);
        info.pid = old == null ? pid : info.pid;
        info.creatorPhone = old == null ? user.phone : info.creatorPhone;
        info.priority = Math.max(1, num(in, "priority"));
        info.superviseId = superviseId;
        info.dutyId = duty.id;
        info.description = description;
        info.startTime = start;
        info.endTime = end;
        info.remindType = str(in, "remindType");
        info.annexes = new ArrayList<>();
        if (in.has("annexList") && in.get("annexList").isJsonArray()) {
            for (JsonElement e : in.getAsJsonArray("annexList")) {
                info.annexes.add(new String[]{str(e.getAsJsonObject(), "name"), str(e.getAsJsonObject(), "path")});
            }
        }
        int status = old == null ? 0 : status(old);
        if (operType == 1 && status == 0) {
            status = published(info);
        }
        LocalDate endDay = end.isEmpty() ? LocalDate.now() : timeOf(end).toLocalDate();
        OfficeApi.Task task;
        if (old == null) {
            int newId = office().addTask(phoneOf(duty), name, type, status, (int) ChronoUnit.DAYS.between(LocalDate.now(), endDay));
            task = office().tasks.stream().filter(t -> t.id == newId).findFirst().get();
        } else {
            task = new OfficeApi.Task(old.id, name, old.type, status, endDay, phoneOf(duty));
            office().tasks.set(office().tasks.indexOf(old), task);
        }
        infos.put(task.id, info);
        JsonObject data = new JsonObject();
        data.addProperty("id", task.id);
        data.addProperty("pid", info.pid);
        data.addProperty("name", task.name);
        data.addProperty("joinId", duty.id);
        data.addProperty("dutyId", duty.id);
        data.addProperty("superviseId", superviseId);
        data.addProperty("priority", info.priority);
        data.addProperty("type", task.type);
        data.addProperty("status", task.status);
        data.addProperty("operType", operType);
        data.addProperty("description", description);
        data.addProperty("startTime", start);
        data.addProperty("endTime", end);
        data.addProperty("remindType", info.remindType);
        data.addProperty("createDate", info.created.toString());
        return data;
    }

    private static Map<String, String> singleton(String key, int value) {
        Map<String, String> form = new LinkedHashMap<>();
        form.put(key, String.valueOf(value));
        return form;
    }

    /** Hands a task being created (and its sub-tasks) down. */
    private JsonElement publish(StandInServer.User user, Map<String, String> form) {
        OfficeApi.Task task = task(user, form);
        TaskInfo info = info(task);
        if (!user.phone.equals(info.creatorPhone)) {
            throw new StandInServer.Refused("只有创建人可以下达任务");
        }
        if (status(task) != 0) {
            throw new StandInServer.Refused("任务已下达");
        }
        if (info.description.isEmpty() || info.startTime.isEmpty() || info.endTime.isEmpty()) {
            throw new StandInServer.Refused("请先填写说明内容和起止时间");
        }
        task.status = published(info);
        for (OfficeApi.Task sub : office().tasks) {
            if (info(sub).pid == task.id && sub.status == 0) {
                sub.status = published(info(sub));
            }
        }
        return null;
    }

    /** Completes (to 3) or refuses (back to 0, refused) a task not started or in progress. */
    private JsonElement running(StandInServer.User user, Map<String, String> form, int to, int refused) {
        OfficeApi.Task task = task(user, form);
        if (status(task) != 1 && status(task) != 2) {
            throw new StandInServer.Refused("任务不在进行中");
        }
        task.status = to;
        info(task).refuseStatus = refused;
        return null;
    }

    /** Deletes a task being created, with its sub-tasks. */
    private JsonElement deleteTask(StandInServer.User user, Map<String, String> form) {
        OfficeApi.Task task = task(user, form);
        if (!user.phone.equals(info(task).creatorPhone)) {
            throw new StandInServer.Refused("只有创建人可以删除任务");
        }
        if (status(task) != 0) {
            throw new StandInServer.Refused("只能删除创建中的任务");
        }
        office().tasks.removeIf(t -> t.id == task.id || info(t).pid == task.id);
        return null;
    }

    // uploaded files

    /** Keeps the multipart part "files" (query: type 1 picture, 2 document, 3 other; name); answers its page's URL. */
    private JsonElement upload() {
        String contentType = StandInServer.header("Content-Type");
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new StandInServer.Refused("请选择文件");
        }
        String boundary = "--" + contentType.substring(at + "boundary=".length());
        for (String part : StandInServer.body().split(boundary)) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd > 0 && part.substring(0, headEnd).contains("name=\"files\"")) {
                String head = part.substring(0, headEnd);
                String fileName = head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1");
                String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
                Annex annex = new Annex(nextId++, fileName, content);
                annexes.put(annex.id, annex);
                return new JsonPrimitive(server.url() + "office/annex/" + annex.id);
            }
        }
        throw new StandInServer.Refused("请选择文件");
    }

    private Annex annexOf(String url) {
        String id = url.replaceAll(".*/office/annex/([0-9]+)$", "$1");
        return id.matches("[0-9]+") ? annexes.get(Integer.parseInt(id)) : null;
    }

    /** The page that shows an uploaded document (doc: its URL). */
    private JsonElement preview(Map<String, String> form) {
        String doc = textOf(form, "doc");
        if (annexOf(doc) == null) {
            throw new StandInServer.Refused("文件不存在");
        }
        return new JsonPrimitive(doc);
    }

    private String annexPage(String path) {
        Annex annex = annexOf(path);
        if (annex == null) {
            return "<html><body>文件不存在</body></html>";
        }
        String text = annex.content.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<html><head><title>" + annex.name + "</title></head><body><h3>" + annex.name + "</h3><pre>" + text
                + "</pre></body></html>";
    }
}
