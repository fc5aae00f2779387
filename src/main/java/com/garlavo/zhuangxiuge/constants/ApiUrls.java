package com.garlavo.zhuangxiuge.constants;

/**
 * Api 地址类
 */

public class ApiUrls {

    /**
     * Every query constant below carries no host or path and depends on this value to form a full
     * address, so changing it moves all of them together.
     */
    public static String BASE_URL = "https://api.app.example/index.php";
    /**
     * The Userroutine entries here cover the verification code, the two registration steps and the
     * apply flow, and each differs only in its a value.
     */
    public static String CODE_URL = "?g=api&m=Userroutine&a=code";
    public static String REGISTER_ONE_URL = "?g=api&m=Userroutine&a=register_one";
    public static String REGISTER_TWO_URL = "?g=api&m=Userroutine&a=register_two";
    public static String APPLY_URL = "?g=api&m=Userroutine&a=apply";
    public static String APPLY_CODE_URL = "?g=api&m=Userroutine&a=apply_code";
    /**
     * The Project routes come in list and content pairs for the recruit, conduct and complete
     * stages, and a list URL has a matching content URL.
     */
    public static String PROJECT_DATA_URL = "?g=api&m=Project&a=project_data";
    public static String ENUM_URL = "?g=api&m=Public&a=enum";
    public static String OPINION_URL = "?g=api&m=Opinion&a=opinion";
    public static String MERGE_PROJECT_LIST_URL = "?g=api&m=Project&a=merge_project_list";
    public static String PROJECT_RECRUIT_LIST_URL = "?g=api&m=Project&a=project_recruit_list";
    public static String PROJECT_RECRUIT_CONTENT_URL = "?g=api&m=Project&a=project_recruit_content";
    public static String PROJECT_CONDUCT_LIST_URL = "?g=api&m=Project&a=project_conduct_list";
    public static String PROJECT_CONDUCT_CONTENT_URL = "?g=api&m=Project&a=project_conduct_content";
    /**
     * The m value here is Userproject, not Project as in the entries around it, so this address
     * reaches a different route group from the plain conduct content URL.
     */
    public static String PERSONAL_PROJECT_CONDUCT_CONTENT_URL = "?g=api&m=Userproject&a=project_conduct_content_personal";
    public static String PROJECT_COMPLETE_LIST_URL = "?g=api&m=Project&a=project_complete_list";
    public static String PROJECT_COMPLETE_CONTENT_URL = "?g=api&m=Project&a=project_complete_content";
    /**
     * The value a=userinfo also appears in WORK_USERINFO_URL, where m is Work instead, so only m
     * tells these two routes apart.
     */
    public static String MESSAGE_USERINFO_URL = "?g=api&m=Message&a=userinfo";
    public static String ROUTINE_WORKER_LIST_URL = "?g=api&m=Work&a=routine_worker_list";
    public static String GET_GUEST_URL = "?g=api&m=Guestbook&a=getguest";
    public static String ADD_GUEST_URL = "?g=api&m=Guestbook&a=addguest";
    public static String ADD_REPLY_GUEST_URL = "?g=api&m=Guestbook&a=addreplyguest";
    public static String REPLY_COMMENTS_URL = "?g=api&m=Comments&a=reply_comments";
    public static String ADD_PARTICIPANT_URL = "?g=api&m=Participant&a=addparticipant";
    public static String PARTICIPANT_REPLY_URL = "?g=api&m=Participant&a=reply";
    public static String PARTICIPANT_REPLY_RECRUIT_URL = "?g=api&m=Participant&a=replyrecruit";
    /**
     * AGREE_URL sends m=Agree and a=agree, and the two differ only in the case of the first
     * letter.
     */
    public static String AGREE_URL = "?g=api&m=Agree&a=agree";
    public static String WORK_USERINFO_URL = "?g=api&m=Work&a=userinfo";
    public static String USER_TOTAL_URL = "?g=api&m=Userinfo&a=usertotal";
    public static String USER_PROJECT_URL = "?g=api&m=Userproject&a=userproject";
    /**
     * The personal list and content routes further down all use m=Userproject and end their a
     * value in "_personal".
     */
    public static String PERSONAL_PROJECT_CONDUCT_LIST_URL = "?g=api&m=Userproject&a=project_conduct_list_personal";
    public static String GET_PARTICIPANT_URL = "?g=api&m=Userinfo&a=getparticipant";
    public static String OFFER_URL = "?g=api&m=Userinfo&a=offer";
    public static String GET_WORK_TYPE_URL = "?g=api&m=Participant&a=getworktype";
    public static String ADD_COLLECT_URL = "?g=api&m=Collect&a=addcollect";
    public static String DEL_COLLECT_URL = "?g=api&m=Userinfo&a=delCollect";
    public static String PARTICIPANT_GET_PARTICIPANT_URL = "?g=api&m=Participant&a=getparticipant";
    public static String GET_COLLECT_URL = "?g=api&m=Userinfo&a=getCollect";
    public static String GET_COMPLAIN_URL = "?g=api&m=Complain&a=getcomplain";
    public static String COMPLAIN_URL = "?g=api&m=Complain&a=complain";
    public static String GET_COMMENTS_URL = "?g=api&m=Userinfo&a=getcomments";
    public static String GET_RECOMMEND_URL = "?g=api&m=Recommend&a=getrecommend";
    public static String RECOMMEND_URL = "?g=api&m=Recommend&a=recommend";
    public static String PERSONAL_PROJECT_RECRUIT_LIST_URL = "?g=api&m=Userproject&a=project_recruit_list_personal";
    public static String PERSONAL_PROJECT_RECRUIT_CONTENT_URL = "?g=api&m=Userproject&a=project_recruit_content_personal";
    public static String PROJECT_WORK_RECOMMEND_URL = "?g=api&m=Userproject&a=project_work_recommend";
    /**
     * This route extends the a value of PERSONAL_PROJECT_CONDUCT_LIST_URL with "_update_process",
     * so it is a separate route and not a parameter of that list.
     */
    public static String PERSONAL_PROJECT_CONDUCT_LIST_UPDATE_PROCESS_URL = "?g=api&m=Userproject&a=project_conduct_list_personal_update_process";
    public static String SHOW_PROJECT_PROCESS_URL = "?g=api&m=Projectprocess&a=show_project_process";
    public static String PROJECT_DELETE_URL = "?g=api&m=Project&a=project_delete";
    public static String PERSONAL_PROJECT_COMPLETE_LIST_URL = "?g=api&m=Userproject&a=project_complete_list_personal";
    public static String PERSONAL_PROJECT_COMPLETE_CONTENT_URL = "?g=api&m=Userproject&a=project_complete_content_personal";
    public static String GET_USER_URL = "?g=api&m=Comments&a=getuser";
    public static String END_PROJECT_URL = "?g=api&m=Userproject&a=project_conduct_end_project";
    public static String NEARBY_PROJECT_URL = "?g=api&m=Work&a=nearbyproject";
    public static String NEARBY_WORK_URL = "?g=api&m=Work&a=nearbywork";
    public static String EDIT_USER_URL = "?g=api&m=Userinfo&a=edituser";
    /**
     * This value sends g=Api with a capital A, while most entries send g=api, and the string is
     * sent exactly as written.
     */
    public static String ROUTINE_WORK_EDIT_URL = "?g=Api&m=Userinfo&a=routine_work_edit";
    public static String EDIT_TEL_URL = "?g=api&m=Userinfo&a=edittel";
    public static String WORKER_SEARCH_URL = "?g=api&m=Search&a=worker_search_top";
    public static String PROJECT_SEARCH_URL = "?g=api&m=Search&a=project_search_top";
    /**
     * The Wechat routes cover phone binding, platform login, binding after login and unbinding,
     * and all of them share m=Wechat.
     */
    public static String BIND_PHONE_URL = "?g=api&m=Wechat&a=bind_phone";
    public static String PLATFORM_LOGIN_URL = "?g=api&m=Wechat&a=platform_login";
    public static String MESSAGE_LIST_URL = "?g=api&m=Message&a=messagelist";
    public static String OPEN_MESSAGE_URL = "?g=api&m=Message&a=openmessage";
    public static String DEL_MESSAGE_URL = "?g=api&m=Message&a=delmessage";
    /**
     * Unlike most entries, this one sends a=index, and the route is chosen by m=Electroniccontract
     * alone.
     */
    public static String CONTRACT_URL = "?g=api&m=Electroniccontract&a=index";
    public static String ALREADY_ACCEPTED_LIST_URL = "?g=api&m=Participant&a=already_accepted_list";
    public static String REGISTRATION_PROTOCOL_URL = "?g=api&m=Agreement&a=registration_protocol";
    public static String TELL_IPHONE_URL = "?g=api&m=Iphone&a=tell_iphone";
    public static String QUIT_URL = "?g=api&m=Userroutine&a=quit";
    public static String DELETE_GUEST_URL = "?g=api&m=Guestbook&a=deleteguest";
    public static String PROJECT_MANAGER_LIST_URL = "?g=api&m=Project&a=projectmanager_project_list";
    public static String ROUTINE_WORK_PARTICIPATE_PROJECT_URL = "?g=api&m=Userproject&a=routine_work_participate_project";
    /**
     * The m value is written "UPdatehint" with two capitals and is sent exactly as written.
     */
    public static String UPDATE_HINT_URL = "?g=api&m=UPdatehint&a=index";
    /**
     * The Advertisement routes cover a plain ad, a banner ad, an index ad, an activity reminder
     * and the activity list.
     */
    public static String AD_URL = "?g=api&m=Advertisement&a=ad";
    public static String BANNER_AD_URL = "?g=api&m=Advertisement&a=banner_ad";
    public static String INDEX_AD_URL = "?g=api&m=Advertisement&a=index_ad";
    public static String ACTIVITY_REMIND_URL = "?g=api&m=Advertisement&a=activity_remind";
    public static String LOGIN_SUCCESS_BIND_PHONE_URL = "?g=api&m=Wechat&a=login_success_bind_phone";
    public static String UNBUNDLING_URL = "?g=api&m=Wechat&a=Unbundling";
    public static String ACTIVITY_LIST_URL = "?g=api&m=Advertisement&a=activity_list";
    public static String PERFECT_DATA_URL = "?g=api&m=Userroutine&a=perfect_data";
    /**
     * Like ROUTINE_WORK_EDIT_URL, this sends g=Api with a capital A.
     */
    public static String REFEREE_VERIFICATION_URL = "?g=Api&m=Userroutine&a=referee_verification";
    /**
     * The Share entries differ only in a, one each for a project, a worker and a manager.
     */
    public static String SHARE_PROJECT_URL = "?g=api&m=Share&a=share_project";
    public static String SHARE_WORKER_URL = "?g=api&m=Share&a=share_worker";
    public static String SHARE_MANAGER_URL = "?g=api&m=Share&a=share_manager";
    /**
     * This entry alone sends g=Activity in place of g=api, with m=CraftMatch.
     */
    public static String SHARE_HB_URL = "?g=Activity&m=CraftMatch&a=share_hb";

    /**
     * This is a bare http host with no path or query, and it does not combine with BASE_URL.
     */
    public static String FEEDBACK_BASE_URL = "http://service.app.example";
}
