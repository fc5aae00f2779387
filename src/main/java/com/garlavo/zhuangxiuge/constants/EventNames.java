package com.garlavo.zhuangxiuge.constants;

/**
 * 事件名称集合
 */

public class EventNames {

    // 项目列表-推荐
    public static String PROJECT_LIST_RECOMMEND = "project_list_recommend";
    // 工人收到招募
    public static String WORKER_RECEIVE_RECRUITMENT = "worker_receive_recruitment";
    // 项目经理收到应聘
    public static String MANAGER_RECEIVE_APPLY = "manager_receive_apply";
    // 工人应聘项目列表
    public static String WORKER_APPLY_PROJECT_LIST = "worker_apply_project_list";
    // 项目经理招募项目列表
    public static String MANAGER_RECRUIT_PROJECT_LIST = "manager_recruit_project_list";
    // 工人进行中项目列表
    public static String WORKER_CONDUCT_PROJECT_LIST = "worker_conduct_project_list";
    // 项目经理进行中项目列表
    public static String MANAGER_CONDUCT_PROJECT_LIST = "manager_conduct_project_list";
    // 个人投诉列表
    public static String PERSONAL_COMPLAINT_LIST = "personal_complaint_list";
    // 小秘书
    public static String SECRETARY = "secretary";
    // 个人评价列表
    public static String PERSONAL_EVALUATE_LIST = "personal_evaluate_list";
    // 项目列表
    public static String PROJECT_LIST = "project_list";
    // 工人列表
    public static String WORKER_LIST = "worker_list";
    // 项目经理个人项目进行详情
    public static String MANAGER_PERSONAL_CONDUCT_DETAILS = "manager_personal_conduct_project_details";
    // 工人个人项目进行详情
    public static String WORKER_PERSONAL_CONDUCT_DETAILS = "worker_personal_conduct_project_details";
    // 项目经理个人项目完成详情
    public static String MANAGER_PERSONAL_COMPLETE_DETAILS = "manager_personal_complete_project_details";
    // 项目经理个人项目完成列表
    public static String MANAGER_PERSONAL_COMPLETE_LIST = "manager_personal_complete_project_list";
    // 项目详情
    public static String PROJECT_DETAILS = "project_details";
    // 推荐的个人信息
    public static String RECOMMENDED_PERSONAL_INFO = "recommended_personal_information";
    // 用户美洽聊天
    public static String USER_CHAT = "user_meiqia_chat";
}
