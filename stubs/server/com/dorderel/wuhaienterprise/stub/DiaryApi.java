// Part of the stand-in backend (see StandInServer): the office's work diaries. Called by URL path
// with the session token as the "token" header and answered {code, msg, data} like OfficeApi's
// calls, from the diaries (with their entries) kept here for each user.
package com.dorderel.wuhaienterprise.stub;

import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public final class DiaryApi {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A diary of its owner: name, remarks, the leaders it goes to, its day and its entries. */
    public static final class Diary {
        public final int id;
        public final String owner;
        public final LocalDate createDate;
        public String logName;
        public String remarks;
        public List<Integer> leaderIds;
        /** Each entry as the detail answers it (id, logId, taskId, taskName, times, progress ...). */
        public List<JsonObject> entries;

        Diary(int id, String owner, LocalDate createDate) {
            this.id = id;
            this.owner = owner;
            this.createDate = createDate;
        }
    }

    private static DiaryApi instance;

    private final StandInServer server;
    final List<Diary> diaries = new CopyOnWriteArrayList<>();
    /** The documents made by download, by their file name. */
    private final Map<String, String> documents = new ConcurrentHashMap<>();
    private int nextId = 5000;

    private DiaryApi(StandInServer server) {
        this.server = server;
    }

    /** The office's people and tasks (it is registered before this part). */
    private static OfficeApi office() {
        return OfficeApi.get();
    }

    /** The diary part of this JVM's stand-in server. */
    public static synchronized DiaryApi get() {
        StandInServer.get();
        return instance;
    }

    static synchronized void register(StandInServer server) {
        instance = new DiaryApi(server);
        instance.serve();
    }

    /** A diary of the user with that phone made on date ("yyyy-MM-dd"), one self-built entry per title. */
    public synchronized int addDiary(String phone, String logName, String date, String... titles) {
        Diary diary = new Diary(nextId++, phone, LocalDate.parse(date));
        diary.logName = logName;
        diary.remarks = "";
        diary.leaderIds = new ArrayList<>();
        office().depts.values().stream().filter(d -> d.leaderId != 0).limit(1).forEach(d -> diary.leaderIds.add(d.leaderId));
        diary.entries = new ArrayList<>();
        for (String title : titles) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", nextId++);
            entry.addProperty("logId", diary.id);
            entry.addProperty("taskId", 0);
            entry.addProperty("taskName", title);
            entry.addProperty("workDetails", title + "的工作内容");
            entry.addProperty("workEmp", "");
            entry.addProperty("startTime", date + " 08:00");
            entry.addProperty("endTime", date + " 17:00");
            entry.addProperty("finishType", 1);
            entry.addProperty("finishSpeed", 50);
            entry.addProperty("question", "");
            entry.addProperty("solution", "");
            diary.entries.add(entry);
        }
        diaries.add(diary);
        return diary.id;
    }

    /** The stored diary with that id, null when there is none. */
    public Diary diary(int id) {
        return diaries.stream().filter(d -> d.id == id).findFirst().orElse(null);
    }

    // ---- the calls ------------------------------------------------------------------------------

    private void serve() {
        call(ApiPaths.DIARY_LIST, this::list);
        call(ApiPaths.DIARY_DETAIL, (user, form) -> detail(own(user, form.get("id"))));
        call(ApiPaths.DIARY_CREATE, (user, form) -> save(user, false));
        call(ApiPaths.DIARY_SUBMIT, (user, form) -> save(user, true));
        call(ApiPaths.DIARY_DELETE, (user, form) -> {
            diaries.remove(own(user, form.get("id")));
            return null;
        });
        call(ApiPaths.DIARY_DOWNLOAD, this::download);
        server.path("/office/diary/file/", (path, form, query) -> {
            String page = documents.get(path.substring(path.lastIndexOf('/') + 1));
            return page == null ? "<html><body>文件不存在</body></html>" : page;
        });
    }

    private void call(String path, OfficeApi.Call call) {
        server.path("/" + path, (requestPath, form, query) -> {
            StandInServer.User user = server.userOf(StandInServer.header("token"));
            if (user == null) {
                return OfficeApi.reply(OfficeApi.INVALID_TOKEN, "登录已过期，请重新登录", null).toString();
            }
            try {
                synchronized (this) {
                    return OfficeApi.reply(OfficeApi.OK, "成功", call.handle(user, form)).toString();
                }
            } catch (StandInServer.Refused refused) {
                return OfficeApi.reply(OfficeApi.REFUSED, refused.getMessage(), null).toString();
            }
        });
    }

    private static JsonObject json() {
        try {
            return new JsonParser().parse(StandInServer.body()).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new StandInServer.Refused("参数错误");
        }
    }

    private List<Diary> mine(String phone) {
        return diaries.stream().filter(d -> d.owner.equals(phone))
                .sorted(Comparator.comparing((Diary d) -> d.createDate).thenComparing(d -> d.id).reversed())
                .collect(Collectors.toList());
    }

    private Diary own(StandInServer.User user, String id) {
        Diary diary = id == null || !id.matches("-?[0-9]+") ? null : diary(Integer.parseInt(id));
        if (diary == null || !diary.owner.equals(user.phone)) {
            throw new StandInServer.Refused("日志不存在");
        }
        return diary;
    }

    private static LocalDate day(Map<String, String> form, String name) {
        String value = form.get(name);
        try {
            return value == null || value.isEmpty() ? null : LocalDate.parse(value);
        } catch (DateTimeParseException e) {
            throw new StandInServer.Refused("日期格式错误: " + value);
        }
    }

    private static int number(Map<String, String> form, String name, int otherwise) {
        String value = form.get(name);
        return value == null || !value.matches("[0-9]+") ? otherwise : Integer.parseInt(value);
    }

    /** The user's diaries made from startTime to endTime (either may be ""), a page of them with their first sonSize entries. */
    private JsonElement list(StandInServer.User user, Map<String, String> form) {
        LocalDate from = day(form, "startTime");
        LocalDate to = day(form, "endTime");
        List<Diary> found = mine(user.phone).stream()
                .filter(d -> (from == null || !d.createDate.isBefore(from)) && (to == null || !d.createDate.isAfter(to)))
                .collect(Collectors.toList());
        int size = Math.max(1, number(form, "size", 10));
        int current = Math.max(1, number(form, "current", 1));
        int sonSize = number(form, "sonSize", 3);
        JsonArray records = new JsonArray();
        found.stream().skip((long) (current - 1) * size).limit(size).forEach(d -> {
            JsonObject o = new JsonObject();
            o.addProperty("id", d.id);
            o.addProperty("logName", d.logName);
            o.addProperty("createDate", d.createDate.toString());
            JsonArray details = new JsonArray();
            d.entries.stream().limit(sonSize).forEach(details::add);
            o.add("details", details);
            records.add(o);
        });
        JsonObject data = new JsonObject();
        data.addProperty("pages", (found.size() + size - 1) / size);
        data.add("records", records);
        return data;
    }

    private JsonElement detail(Diary diary) {
        JsonObject data = new JsonObject();
        data.addProperty("id", diary.id);
        data.addProperty("logName", diary.logName);
        data.addProperty("remarks", diary.remarks);
        JsonArray leaders = new JsonArray();
        diary.leaderIds.forEach(id -> leaders.add(person(id)));
        data.add("leader", leaders);
        JsonArray details = new JsonArray();
        for (JsonObject entry : diary.entries) {
            JsonObject o = entry.deepCopy();
            JsonArray names = new JsonArray();
            for (int id : ids(entry.get("workEmp").getAsString(), "相关人员")) {
                JsonObject name = new JsonObject();
                name.addProperty("id", String.valueOf(id));
                name.addProperty("name", office().people.get(id).name);
                names.add(name);
            }
            o.add("workEmpName", names);
            details.add(o);
        }
        data.add("details", details);
        return data;
    }

    /** A person as the people picker lists them, so a leader picked again is the same one. */
    private JsonObject person(int id) {
        OfficeApi.Person p = office().people.get(id);
        JsonObject o = new JsonObject();
        o.addProperty("id", p.id);
        o.addProperty("name", p.name);
        o.addProperty("type", 1);
        o.addProperty("next", 0);
        o.addProperty("checked", 1);
        o.addProperty("deptName", office().depts.get(p.deptId).name);
        o.addProperty("positionName", p.positionName);
        return o;
    }

    /** Ids joined by ","; each must be a person of the office. */
    private List<Integer> ids(String joined, String what) {
        List<Integer> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            if (!id.trim().matches("[0-9]+") || !office().people.containsKey(Integer.parseInt(id.trim()))) {
                throw new StandInServer.Refused(what + "不存在: " + id);
            }
            ids.add(Integer.parseInt(id.trim()));
        }
        return ids;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int integer(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static LocalDateTime time(String value, String title, String which) {
        if (value.isEmpty()) {
            throw new StandInServer.Refused("请选择【" + title + "】中的" + which);
        }
        try {
            return LocalDateTime.parse(value, TIME);
        } catch (DateTimeParseException e) {
            throw new StandInServer.Refused("【" + title + "】的" + which + "格式错误");
        }
    }

    /**
     * Creates a diary from the JSON body, or changes the one the body names (change). An entry
     * that is one of the changed diary's own keeps its id and task; every other entry is new, of
     * the task taskId (0: self-built).
     */
    private JsonElement save(StandInServer.User user, boolean change) {
        JsonObject body = json();
        Diary old = change ? own(user, text(body, "id")) : null;
        String logName = text(body, "logName").trim();
        if (logName.isEmpty()) {
            throw new StandInServer.Refused("请输入日志名称");
        }
        List<Integer> leaders = ids(text(body, "leaderId"), "领导");
        if (leaders.isEmpty()) {
            throw new StandInServer.Refused("请选择提交领导");
        }
        JsonArray details = body.has("details") && body.get("details").isJsonArray() ? body.getAsJsonArray("details") : new JsonArray();
        if (details.size() == 0) {
            throw new StandInServer.Refused("至少创建一条日志");
        }
        Diary diary = old != null ? old : new Diary(nextId++, user.phone, LocalDate.now());
        List<JsonObject> entries = new ArrayList<>();
        for (JsonElement element : details) {
            JsonObject in = element.getAsJsonObject();
            String title = text(in, "taskName").trim();
            if (title.isEmpty()) {
                throw new StandInServer.Refused("请输入日志标题");
            }
            LocalDateTime start = time(text(in, "startTime"), title, "开始时间");
            LocalDateTime end = time(text(in, "endTime"), title, "结束时间");
            if (!end.isAfter(start)) {
                throw new StandInServer.Refused("【" + title + "】的结束时间必须在开始时间之后");
            }
            int finishType = integer(in, "finishType");
            int finishSpeed = integer(in, "finishSpeed");
            if (finishType < 0 || finishType > 3 || finishSpeed < 0 || finishSpeed > 100) {
                throw new StandInServer.Refused("【" + title + "】的完成状态或进度不正确");
            }
            JsonObject kept = null;
            for (JsonObject entry : old == null ? new ArrayList<JsonObject>() : old.entries) {
                if (entry.get("id").getAsInt() == integer(in, "id")) {
                    kept = entry;
                }
            }
            int taskId = kept != null ? kept.get("taskId").getAsInt() : integer(in, "taskId");
            if (taskId != 0 && office().tasks.stream().noneMatch(t -> t.id == taskId && t.dutyPhone.equals(user.phone))) {
                throw new StandInServer.Refused("所属任务不存在: " + taskId);
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("id", kept != null ? kept.get("id").getAsInt() : nextId++);
            entry.addProperty("logId", diary.id);
            entry.addProperty("taskId", taskId);
            entry.addProperty("taskName", title);
            entry.addProperty("workDetails", text(in, "workDetails"));
            entry.addProperty("workEmp", ids(text(in, "workEmp"), "相关人员").stream().map(String::valueOf).collect(Collectors.joining(",")));
            entry.addProperty("startTime", start.format(TIME));
            entry.addProperty("endTime", end.format(TIME));
            entry.addProperty("finishType", finishType);
            entry.addProperty("finishSpeed", finishSpeed);
            entry.addProperty("question", text(in, "question"));
            entry.addProperty("solution", text(in, "solution"));
            entries.add(entry);
        }
        diary.logName = logName;
        diary.remarks = text(body, "remarks");
        diary.leaderIds = leaders;
        diary.entries = entries;
        if (old == null) {
            diaries.add(diary);
        }
        return null;
    }

    /** The diary as a document (a page of its entries) stored under a new name; answers its URL. */
    private JsonElement download(StandInServer.User user, Map<String, String> form) {
        Diary diary = own(user, form.get("id"));
        StringBuilder page = new StringBuilder("<html><head><title>").append(diary.logName)
                .append("</title></head><body><h3>").append(diary.logName).append("</h3>");
        for (JsonObject entry : diary.entries) {
            page.append("<h4>").append(text(entry, "taskName")).append("</h4><p>")
                    .append(text(entry, "startTime")).append(" - ").append(text(entry, "endTime"))
                    .append("</p><p>").append(text(entry, "workDetails")).append("</p>");
        }
        page.append("<p>").append(diary.remarks).append("</p></body></html>");
        String name = UUID.randomUUID() + ".html";
        documents.put(name, page.toString());
        return new com.google.gson.JsonPrimitive(server.url() + "office/diary/file/" + name);
    }
}
