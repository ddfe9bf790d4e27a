package com.dorderel.wuhaienterprise.api;

/**
 * The office (Manager) backend's calls, each used as {@code ApiConfig.BASE_URL + ApiPaths.X}.
 * Replies are {code, msg, data}; lists are paged by {@code current} and {@code size}.
 */
public class ApiPaths {

    // hub and board settings
    public static final String MANAGER_HOME = "office/home";
    public static final String MANAGER_LOOK = "office/board/list";
    public static final String MANAGER_LOOK_SAVE = "office/board/save";

    // notices; NOTICE_LIST_MORE is the same list, asked for its next page
    public static final String NOTICE_LIST = "office/notice/list";
    public static final String NOTICE_LIST_MORE = "office/notice/list";

    // units and people (the picker)
    public static final String UNIT_LIST = "office/unit/list";
    public static final String FIND_LEADER_LIST = "office/unit/leaders";
    public static final String LOWER_USER = "office/unit/lower";
    public static final String DIARY_LEADER = "office/unit/diaryLeaders";
    public static final String DIARY_PERSON = "office/unit/diaryPersons";
    /** The responsible user of a department (deptId); the task screens name it DEPT_USER, DEPT_USER_LIST, DEPT_DUTY. */
    public static final String DEPT_USERS = "office/unit/deptUsers";
    public static final String DEPT_USER = "office/unit/deptUsers";
    public static final String DEPT_USER_LIST = "office/unit/deptUsers";
    public static final String DEPT_DUTY = "office/unit/deptUsers";

    // folders and files ("?type=…&name=…" follows FILE_UPLOAD)
    public static final String FOLDER_LIST = "office/folder/list";
    public static final String FILE_LIST = "office/file/list";
    public static final String FILE_UPLOAD = "office/file/upload";
    public static final String DOC_PREVIEW = "office/file/preview";

    // tasks; BELONG_LIST is the list of tasks a diary entry or a meeting belongs to (MEET_BELONGS,
    // MEETING_BELONGS and DIARY_TITLES name the same list)
    public static final String TASK_CHART = "office/task/chart";
    public static final String TASK_LIST = "office/task/list";
    public static final String TASK_DETAIL = "office/task/detail";
    public static final String TASK_SAVE = "office/task/save";
    public static final String TASK_DELETE = "office/task/delete";
    public static final String TASK_COMPLETE = "office/task/complete";
    public static final String TASK_PUBLISH = "office/task/publish";
    public static final String TASK_REFUSE = "office/task/refuse";
    public static final String BELONG_LIST = "office/task/belongs";
    public static final String MEET_BELONGS = "office/task/belongs";
    public static final String MEETING_BELONGS = "office/task/belongs";
    public static final String DIARY_TITLES = "office/task/belongs";

    // meetings
    public static final String meetListPath = "office/meet/list";
    public static final String meetManagePath = "office/meet/manage";
    public static final String MEET_DETAIL = "office/meet/detail";
    public static final String MEET_ROOMS = "office/meet/rooms";
    public static final String MEETING_ROOMS = "office/meet/rooms";
    public static final String CREATE_MEETING = "office/meet/create";
    public static final String MEET_UPDATE = "office/meet/update";

    // work diaries
    public static final String DIARY_LIST = "office/diary/list";
    public static final String DIARY_DETAIL = "office/diary/detail";
    public static final String DIARY_CREATE = "office/diary/create";
    public static final String DIARY_SUBMIT = "office/diary/update";
    public static final String DIARY_DOWNLOAD = "office/diary/download";
    public static final String DIARY_DELETE = "office/diary/delete";
}
