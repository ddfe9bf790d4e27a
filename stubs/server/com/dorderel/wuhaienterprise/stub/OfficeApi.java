// Part of the stand-in backend (see StandInServer): the office (Manager) calls. They are routed by
// URL path, carry the session token as the "token" header and are answered {code, msg, data}
// (0 done, 1 refused with msg, 401 unknown or expired session) from the units, people, boards,
// notices, tasks, folders and files kept here.
package com.dorderel.wuhaienterprise.stub;

import com.dorderel.wuhaienterprise.api.ApiPaths;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

/**
 * Keeps the office data in memory and answers each registered path from it: register builds the
 * single instance, which adds its sign-in user, seeds four departments, five people and four
 * boards, and binds every path through call, where the token header must resolve to a user before
 * the handler runs. Notices and tasks are shared by all users, while each user's chosen boards (1
 * and 2 until saved) and their folders and files live in that user's data map. The public add
 * methods draw ids from one synchronized counter that starts at 100, and those ids feed the home,
 * list and page answers.
 */
public final class OfficeApi {

    public static final int OK = 0;
    public static final int REFUSED = 1;
    public static final int INVALID_TOKEN = 401;
    /** A user of the office (生产部's 孙七) whom only the office runs and tests sign in. */
    public static final String OFFICE_USER = "13700000000";

    /** Answers one office call for the signed-in user from the request's form. */
    interface Call {
        JsonElement handle(StandInServer.User user, Map<String, String> form);
    }

    static final class Dept {
        final int id;
        final String name;
        final int parentId;
        int leaderId;

        Dept(int id, String name, int parentId) {
            this.id = id;
            this.name = name;
            this.parentId = parentId;
        }
    }

    static final class Person {
        final int id;
        final String name;
        final String empCode;
        final int deptId;
        final String positionName;

        Person(int id, String name, String empCode, int deptId, String positionName) {
            this.id = id;
            this.name = name;
            this.empCode = empCode;
            this.deptId = deptId;
            this.positionName = positionName;
        }
    }

    /** A board of the hub: its to-do and finished counts. */
    static final class Board {
        final int id;
        final String key;
        final int agency;
        final int finish;

        Board(int id, String key, int agency, int finish) {
            this.id = id;
            this.key = key;
            this.agency = agency;
            this.finish = finish;
        }
    }

    static final class Notice {
        final int id;
        final String title;
        final String content;
        final int isPraise;
        final String date;

        Notice(int id, String title, String content, int isPraise, String date) {
            this.id = id;
            this.title = title;
            this.content = content;
            this.isPraise = isPraise;
            this.date = date;
        }
    }

    /** A task; status 0 being created, 1 not started, 2 in progress, 3 done; type 3 supervised. */
    static final class Task {
        final int id;
        final String name;
        final int type;
        int status;
        final LocalDate end;
        final String dutyPhone;

        Task(int id, String name, int type, int status, LocalDate end, String dutyPhone) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.status = status;
            this.end = end;
            this.dutyPhone = dutyPhone;
        }
    }

    static final class Folder {
        final int id;
        final String name;

        Folder(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    static final class OfficeFile {
        final int folderId;
        final String name;
        final String size;
        final String createDate;
        final boolean shared;
        final boolean deleted;

        OfficeFile(int folderId, String name, String size, String createDate, boolean shared, boolean deleted) {
            this.folderId = folderId;
            this.name = name;
            this.size = size;
            this.createDate = createDate;
            this.shared = shared;
            this.deleted = deleted;
        }
    }

    private static OfficeApi instance;

    private final StandInServer server;
    final Map<Integer, Dept> depts = new LinkedHashMap<>();
    final Map<Integer, Person> people = new LinkedHashMap<>();
    final Map<String, Board> boards = new LinkedHashMap<>();
    final List<Notice> notices = new CopyOnWriteArrayList<>();
    final List<Task> tasks = new CopyOnWriteArrayList<>();
    private int nextId = 100;

    private OfficeApi(StandInServer server) {
        this.server = server;
        server.addUser(OFFICE_USER, "123456", "E1005", "孙七", "D02", "生产部");
        dept(1, "乌海企业", 0);
        dept(10, "综合部", 1);
        dept(11, "生产部", 1);
        dept(12, "安全部", 1);
        person(1001, "张三", "E1001", 10, "部长", true);
        person(1002, "李四", "E1002", 10, "科员", false);
        person(1003, "王五", "E1003", 11, "部长", true);
        person(1004, "赵六", "E1004", 12, "部长", true);
        person(1005, "孙七", "E1005", 11, "科员", false);
        board(1, "jggz", 12, 8);
        board(2, "aqgl", 6, 5);
        board(3, "scjy", 20, 11);
        board(4, "xcgl", 9, 3);
    }

    /** The office part of this JVM's stand-in server. */
    public static synchronized OfficeApi get() {
        StandInServer.get();
        return instance;
    }

    static synchronized void register(StandInServer server) {
        instance = new OfficeApi(server);
        instance.serve(server);
    }

    private void dept(int id, String name, int parentId) {
        depts.put(id, new Dept(id, name, parentId));
    }

    private void person(int id, String name, String empCode, int deptId, String positionName, boolean leader) {
        people.put(id, new Person(id, name, empCode, deptId, positionName));
        if (leader) {
            depts.get(deptId).leaderId = id;
        }
    }

    private void board(int id, String key, int agency, int finish) {
        boards.put(key, new Board(id, key, agency, finish));
    }

    // ---- what tests and runs store -------------------------------------------------------------

    /** A new session for a stored user, as a login gives (the token). */
    public String signIn(String phone) {
        return server.newToken(server.users.get(phone));
    }

    public synchronized int addNotice(String title, String content, int isPraise, String date) {
        int id = nextId++;
        notices.add(new Notice(id, title, content, isPraise, date));
        return id;
    }

    /** A task of the user with that phone, due daysLeft days from today. */
    public synchronized int addTask(String phone, String name, int type, int status, int daysLeft) {
        int id = nextId++;
        tasks.add(new Task(id, name, type, status, LocalDate.now().plusDays(daysLeft), phone));
        return id;
    }

    public synchronized int addFolder(String phone, String name) {
        int id = nextId++;
        folders(server.users.get(phone)).add(new Folder(id, name));
        return id;
    }

    /** A file of the user in a folder (0: none), created on date ("yyyy-MM-dd"). */
    public void addFile(String phone, int folderId, String name, String size, String date, boolean shared, boolean deleted) {
        files(server.users.get(phone)).add(new OfficeFile(folderId, name, size, date, shared, deleted));
    }

    // ---- the calls ------------------------------------------------------------------------------

    private void serve(StandInServer server) {
        call(server, ApiPaths.MANAGER_HOME, this::home);
        call(server, ApiPaths.MANAGER_LOOK, (user, form) -> lookBoards(user));
        call(server, ApiPaths.MANAGER_LOOK_SAVE, this::saveBoards);
        call(server, ApiPaths.NOTICE_LIST, this::noticeList);
        call(server, ApiPaths.UNIT_LIST, this::unitList);
        call(server, ApiPaths.FIND_LEADER_LIST, (user, form) -> personRows(leaders(), form));
        call(server, ApiPaths.DIARY_LEADER, (user, form) -> personRows(leaders(), form));
        call(server, ApiPaths.DIARY_PERSON, (user, form) -> personRows(new ArrayList<>(people.values()), form));
        call(server, ApiPaths.LOWER_USER, this::lowerUsers);
        call(server, ApiPaths.DEPT_USERS, this::deptUsers);
        call(server, ApiPaths.FOLDER_LIST, this::folderList);
        call(server, ApiPaths.FILE_LIST, this::fileList);
        server.path("/h5/noticeDetail.html", (path, form, query) -> noticePage(query));
        server.path("/h5/publicityDetail.html", (path, form, query) -> noticePage(query));
    }

    private void call(StandInServer server, String path, Call call) {
        server.path("/" + path, (requestPath, form, query) -> {
            StandInServer.User user = server.userOf(StandInServer.header("token"));
            if (user == null) {
                return reply(INVALID_TOKEN, "登录已过期，请重新登录", null).toString();
            }
            try {
                return reply(OK, "成功", call.handle(user, form)).toString();
            } catch (StandInServer.Refused refused) {
                return reply(REFUSED, refused.getMessage(), null).toString();
            }
        });
    }

    static JsonObject reply(int code, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static int intOf(Map<String, String> form, String name, int otherwise) {
        String value = form.get(name);
        try {
            return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            throw new StandInServer.Refused("参数错误: " + name);
        }
    }

    private static String textOf(Map<String, String> form, String name) {
        String value = form.get(name);
        return value == null ? "" : value;
    }

    // hub and boards

    private JsonElement home(StandInServer.User user, Map<String, String> form) {
        JsonObject data = new JsonObject();
        JsonArray charts = new JsonArray();
        Set<Integer> selected = selectedBoards(user);
        for (Board board : boards.values()) {
            if (selected.contains(board.id)) {
                charts.add(boardJson(board, true));
            }
        }
        data.add("chartData", charts);
        JsonArray publicity = new JsonArray();
        for (Notice notice : latestNotices("").stream().limit(intOf(form, "publicitySize", 5)).collect(Collectors.toList())) {
            publicity.add(noticeJson(notice));
        }
        data.add("publicity", publicity);
        JsonArray taskList = new JsonArray();
        tasks.stream()
                .filter(t -> t.dutyPhone.equals(user.phone) && (t.status == 1 || t.status == 2))
                .sorted(Comparator.comparing((Task t) -> t.end))
                .limit(intOf(form, "taskSize", 5))
                .forEach(t -> {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", t.id);
                    o.addProperty("name", t.name);
                    o.addProperty("days", ChronoUnit.DAYS.between(LocalDate.now(), t.end));
                    o.addProperty("type", t.type);
                    taskList.add(o);
                });
        data.add("taskList", taskList);
        return data;
    }

    @SuppressWarnings("unchecked")
    private Set<Integer> selectedBoards(StandInServer.User user) {
        return (Set<Integer>) user.data.computeIfAbsent("office.boards", k -> new LinkedHashSet<>(Arrays.asList(1, 2)));
    }

    private JsonObject boardJson(Board board, boolean selected) {
        JsonObject o = new JsonObject();
        o.addProperty("id", board.id);
        o.addProperty("name", board.key);
        o.addProperty("agency", board.agency);
        o.addProperty("finish", board.finish);
        o.addProperty("isSelect", selected ? 1 : 0);
        return o;
    }

    private JsonElement lookBoards(StandInServer.User user) {
        JsonObject data = new JsonObject();
        Set<Integer> selected = selectedBoards(user);
        for (Board board : boards.values()) {
            data.add(board.key, boardJson(board, selected.contains(board.id)));
        }
        return data;
    }

    private JsonElement saveBoards(StandInServer.User user, Map<String, String> form) {
        Set<Integer> chosen = new LinkedHashSet<>();
        for (String id : textOf(form, "ids").split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            int boardId = Integer.parseInt(id.trim());
            if (boards.values().stream().noneMatch(b -> b.id == boardId)) {
                throw new StandInServer.Refused("没有这个看板: " + boardId);
            }
            chosen.add(boardId);
        }
        if (chosen.isEmpty()) {
            throw new StandInServer.Refused("请至少选择一项在首页展示");
        }
        user.data.put("office.boards", chosen);
        return null;
    }

    // notices

    private List<Notice> latestNotices(String title) {
        return notices.stream()
                .filter(n -> n.title.contains(title))
                .sorted(Comparator.comparing((Notice n) -> n.date).thenComparing(n -> n.id).reversed())
                .collect(Collectors.toList());
    }

    private JsonObject noticeJson(Notice notice) {
        JsonObject o = new JsonObject();
        o.addProperty("id", notice.id);
        o.addProperty("title", notice.title);
        o.addProperty("isPraise", notice.isPraise);
        o.addProperty("actualReleaseDate", notice.date);
        return o;
    }

    private JsonElement noticeList(StandInServer.User user, Map<String, String> form) {
        List<Notice> found = latestNotices(textOf(form, "title"));
        int size = Math.max(1, intOf(form, "size", 10));
        int current = Math.max(1, intOf(form, "current", 1));
        JsonArray records = new JsonArray();
        found.stream().skip((long) (current - 1) * size).limit(size).forEach(n -> records.add(noticeJson(n)));
        JsonObject data = new JsonObject();
        data.addProperty("pages", (found.size() + size - 1) / size);
        data.add("records", records);
        return data;
    }

    private String noticePage(String query) {
        String docId = query == null ? "" : query.replaceAll(".*docId=([0-9]+).*", "$1");
        for (Notice notice : notices) {
            if (String.valueOf(notice.id).equals(docId)) {
                return "<html><head><title>" + notice.title + "</title></head><body><h3>" + notice.title
                        + "</h3><p>" + notice.date + "</p><p>" + notice.content + "</p></body></html>";
            }
        }
        return "<html><body>公示不存在</body></html>";
    }

    // units and people

    private JsonObject deptRow(Dept dept, int next) {
        JsonObject o = new JsonObject();
        o.addProperty("id", dept.id);
        o.addProperty("name", dept.name);
        o.addProperty("type", 0);
        o.addProperty("next", next);
        o.addProperty("checked", 1);
        Dept parent = depts.get(dept.parentId);
        o.addProperty("deptName", parent == null ? "" : parent.name);
        return o;
    }

    private JsonObject personRow(Person person) {
        JsonObject o = new JsonObject();
        o.addProperty("id", person.id);
        o.addProperty("name", person.name);
        o.addProperty("type", 1);
        o.addProperty("next", 0);
        o.addProperty("checked", 1);
        o.addProperty("deptName", depts.get(person.deptId).name);
        o.addProperty("positionName", person.positionName);
        return o;
    }

    private List<Person> leaders() {
        List<Person> leaders = new ArrayList<>();
        for (Dept dept : depts.values()) {
            if (dept.leaderId != 0) {
                leaders.add(people.get(dept.leaderId));
            }
        }
        return leaders;
    }

    private JsonArray personRows(List<Person> persons, Map<String, String> form) {
        String param = textOf(form, "param");
        JsonArray rows = new JsonArray();
        persons.stream().filter(p -> p.name.contains(param)).forEach(p -> rows.add(personRow(p)));
        return rows;
    }

    /** type 0: the departments under deptId; any other: the people of deptId. */
    private JsonElement unitList(StandInServer.User user, Map<String, String> form) {
        int deptId = intOf(form, "deptId", 1);
        if (!depts.containsKey(deptId)) {
            throw new StandInServer.Refused("部门不存在");
        }
        String param = textOf(form, "param");
        if (intOf(form, "type", 0) != 0) {
            return personRows(people.values().stream().filter(p -> p.deptId == deptId).collect(Collectors.toList()), form);
        }
        JsonArray rows = new JsonArray();
        for (Dept dept : depts.values()) {
            if (dept.parentId == deptId && dept.name.contains(param)) {
                boolean hasSub = depts.values().stream().anyMatch(d -> d.parentId == dept.id);
                rows.add(deptRow(dept, hasSub ? 1 : 0));
            }
        }
        return rows;
    }

    private Person personOf(StandInServer.User user) {
        return people.values().stream().filter(p -> p.empCode.equals(user.empCode)).findFirst().orElse(null);
    }

    /** Those a user may hand work to: the departments (by their heads) and their own department's people. */
    private JsonElement lowerUsers(StandInServer.User user, Map<String, String> form) {
        String param = textOf(form, "param");
        Person me = personOf(user);
        JsonArray rows = new JsonArray();
        for (Dept dept : depts.values()) {
            if (dept.parentId != 0 && dept.name.contains(param)) {
                rows.add(deptRow(dept, 0));
            }
        }
        for (Person person : people.values()) {
            if (me != null && person.deptId == me.deptId && person != me && person.name.contains(param)) {
                rows.add(personRow(person));
            }
        }
        return rows;
    }

    private JsonElement deptUsers(StandInServer.User user, Map<String, String> form) {
        Dept dept = depts.get(intOf(form, "deptId", 0));
        if (dept == null || dept.leaderId == 0) {
            throw new StandInServer.Refused("该部门没有负责人");
        }
        JsonArray rows = new JsonArray();
        rows.add(personRow(people.get(dept.leaderId)));
        return rows;
    }

    // folders and files

    @SuppressWarnings("unchecked")
    private List<Folder> folders(StandInServer.User user) {
        return (List<Folder>) user.data.computeIfAbsent("office.folders", k -> new CopyOnWriteArrayList<Folder>());
    }

    @SuppressWarnings("unchecked")
    private List<OfficeFile> files(StandInServer.User user) {
        return (List<OfficeFile>) user.data.computeIfAbsent("office.files", k -> new CopyOnWriteArrayList<OfficeFile>());
    }

    private static JsonObject folderJson(String name, long number, int place) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("number", number);
        o.addProperty("place", place);
        return o;
    }

    /** All files (place 0), shared (1), the recycle bin (3), the user's folders (place: their id). */
    private JsonElement folderList(StandInServer.User user, Map<String, String> form) {
        List<OfficeFile> files = files(user);
        List<JsonObject> all = new ArrayList<>();
        all.add(folderJson("全部文件", files.stream().filter(f -> !f.deleted).count(), 0));
        all.add(folderJson("共享文件夹", files.stream().filter(f -> f.shared && !f.deleted).count(), 1));
        for (Folder folder : folders(user)) {
            all.add(folderJson(folder.name, files.stream().filter(f -> f.folderId == folder.id && !f.deleted).count(), folder.id));
        }
        all.add(folderJson("回收站", files.stream().filter(f -> f.deleted).count(), 3));
        String name = textOf(form, "name");
        JsonArray data = new JsonArray();
        all.stream().filter(o -> o.get("name").getAsString().contains(name)).forEach(data::add);
        return data;
    }

    /**
     * The user's files of the folder whose place is folderId (none sent: all files) whose name has
     * the text searched, by day, newest first.
     */
    private JsonElement fileList(StandInServer.User user, Map<String, String> form) {
        String name = textOf(form, "name");
        int folderId = intOf(form, "folderId", 0);
        List<OfficeFile> found = files(user).stream()
                .filter(f -> f.name.contains(name) && (folderId == 3 ? f.deleted : !f.deleted
                        && (folderId == 0 || (folderId == 1 ? f.shared : f.folderId == folderId))))
                .sorted(Comparator.comparing((OfficeFile f) -> f.createDate).reversed().thenComparing(f -> f.name))
                .collect(Collectors.toList());
        int size = Math.max(1, intOf(form, "size", 100));
        int current = Math.max(1, intOf(form, "current", 1));
        JsonArray records = new JsonArray();
        JsonObject day = null;
        for (OfficeFile file : found.subList(Math.min(found.size(), (current - 1) * size), Math.min(found.size(), current * size))) {
            if (day == null || !day.get("createDate").getAsString().equals(file.createDate)) {
                day = new JsonObject();
                day.addProperty("createDate", file.createDate);
                day.add("files", new JsonArray());
                records.add(day);
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", file.name);
            o.addProperty("size", file.size);
            day.getAsJsonArray("files").add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("pages", (found.size() + size - 1) / size);
        data.add("records", records);
        return data;
    }
}
