package com.garlavo.zhuangxiuge.constants;

/**
 * 页面标识集合
 */

public class PageKeys {

    // 首页
    public static String HOME = "shouye";
    // 个人中心-个人
    public static String PERSONAL_PROFILE = "gerenzhongxin_geren";
    // 个人中心-评价
    public static String PERSONAL_REVIEW = "gerenzhongxin_pingjia";
    // 个人中心-工友
    public static String PERSONAL_COMPANY = "gerenzhongxin_gongyou";
    // 个人中心-项目
    public static String PERSONAL_PROJECT = "gerenzhongxin1_xiangmu";
    // 个人中心-上传进程
    public static String PERSONAL_UPLOAD_PROGRESS = "gerenzhongxin1_shangchuanjincheng";
    // 个人中心-项目详情
    public static String PERSONAL_PROJECT_DETAIL = "gerenzhongxin1_xiangmuxiangqing";
    // 个人中心-项目详情-投诉
    public static String PERSONAL_PROJECT_COMPLAINT = "gerenzhongxin1_xiangmuxiangqing_tousu";
    // 个人中心-项目详情-结束
    public static String PERSONAL_PROJECT_END = "gerenzhongxin1_xiangmuxiangqing_jieshu";
    // 收到招募
    public static String RECRUIT_REACHED = "yishoudaozhaomu";
    // 小秘书
    public static String SECRETARY = "xiaomishu";
    // 小秘书-详情
    public static String SECRETARY_DETAIL = "xiaomishu_xiangqing";
    // 关于我们
    public static String ABOUT_US = "guanyuwomen";
    // 关于我们-子页面
    public static String ABOUT_US_PERSONAL = "guanyuwomen_ziyemian";
    // 关于我们-意见
    public static String ABOUT_US_OPINION = "guanyuwomen_yijian";
    // 项目列表
    public static String PROJECT_LIST = "xiangmuliebiao";
    // 项目详情
    public static String PROJECT_DETAIL = "xiangmuxiangqing";
    // 项目详情-招募工友
    public static String PROJECT_RECRUIT_COMPANY = "xiangmuxiangqing_zhaomugongyou";
    // 项目详情-应聘工友
    public static String PROJECT_ACCEPTED_COMPANY = "xiangmuxiangqing_yingpingongyou";
    // 项目详情-所有留言
    public static String PROJECT_ALL_MESSAGES = "xiangmuxiangqing_suoyouliuyan";
    // 个人中心-项目信息
    public static String PERSONAL_PROJECT_INFO = "gerenzhongxin2_xiangmuxinxi";
    // 个人中心-项目详情
    public static String PERSONAL_PROJECT_DETAIL_INFO = "gerenzhongxin2_xiangmuxiangqing";
    // 个人中心-项目详情-合同
    public static String PERSONAL_PROJECT_CONTRACT = "gerenzhongxin2_xiangmuxiangqing_hetong";
    // 收到应聘
    public static String RECRUIT_ACCEPTED_PAGE = "yishoudaoyingpin";
    // 发布项目
    public static String PUBLISH_PROJECT = "fabuxiangmu";
    // 发布项目-工种信息
    public static String PUBLISH_PROJECT_INFO = "fabuxiangmugongzhongxinxi";
    // 个人列表
    public static String PERSONAL_LIST = "gerenliebiao";
    // 个人信息
    public static String PERSONAL_INFO = "gerenxinxi";
    // 登录
    public static String LOGIN = "denglu";
    // 工人注册
    public static String WORKER_REGISTER = "gongrenzhuce";
    // 工人注册-选填
    public static String WORKER_REGISTER_SELECT = "gongrenzhucexuantian";
    // 项目经理注册
    public static String MANAGER_REGISTER = "xiangmujinglizhuce";
    // 个人中心
    public static String PERSONAL_CENTER = "gerenzhongxin";
    // 地图-项目
    public static String MAP_PROJECT = "ditu_xiangmu";
    // 地图-工人
    public static String MAP_WORKER = "ditu_gongren";
    // 全部项目
    public static String ALL_PROJECTS = "quanbuxiangmu";
    // 全部工人
    public static String ALL_WORKERS = "quanbugongren";
    // 找工作
    public static String FIND_WORK = "zhaogongzuo";
    // 找工人
    public static String FIND_WORKER = "zhaogongren";
    // 首页-全部
    public static String HOME_ALL = "shouye_quanbu";
    // 发布项目-发布
    public static String PUBLISH_PROJECT_PUBLISH = "fabuxiangmu_fabu";
    // 发布项目-发布成功
    public static String PUBLISH_SUCCESS = "fabuxiangmu_fabuchenggong";
    // 个人中心-修改
    public static String PERSONAL_EDIT = "gerenzhongxin_xiugai";
    // 个人中心-项目-正在进行
    public static String PERSONAL_PROJECT_IN_PROGRESS = "gerenzhongxin1_xiangmu_zhengzaijinxing";
    // 个人中心-项目-好友推荐
    public static String PERSONAL_PROJECT_RECOMMEND = "gerenzhongxin1_xiangmu_haoyoutuijian";
    // 个人中心-项目-已完成
    public static String PERSONAL_PROJECT_DONE = "gerenzhongxin1_xiangmu_yiwancheng";
    // 个人中心-项目信息-进行中
    public static String PERSONAL_PROJECT_PROGRESS_UPDATE = "gerenzhongxin2_xiangmuxinxi_jinxing";
    // 个人中心-项目信息-招募中
    public static String PERSONAL_PROJECT_RECRUIT = "gerenzhongxin2_xiangmuxinxi_zhaomu";
    // 个人中心-项目信息-已完成
    public static String PERSONAL_PROJECT_COMPLETE = "gerenzhongxin2_xiangmuxinxi_wancheng";
    // 个人中心-上传进程-上传
    public static String PERSONAL_INFO_PROJECT = "gerenzhongxin1_shangchuanjincheng_shangchuan";
    // 个人中心-项目详情-上传
    public static String PERSONAL_INFO_PROJECT_COMPLETE = "gerenzhongxin2_xiangmuxiangqing_shangchuan";
    // 个人中心-项目详情-联系
    public static String PERSONAL_INFO_CONTRACT = "gerenzhongxin1_xiangmuxiangqing_lianxi";
    // 个人中心-项目详情-投诉提交
    public static String PERSONAL_PROJECT_DETAIL_END_CONFIRM = "gerenzhongxin1_xiangmuxiangqing_tousu_tijiao";
    // 个人中心-项目详情-结束项目
    public static String PERSONAL_PROJECT_END_CONFIRM = "gerenzhongxin1_xiangmuxiangqing_jieshu_jieshu";
    // 个人中心-项目详情-结束
    public static String PERSONAL_PROJECT_CONTRACT_COMPLETE = "gerenzhongxin2_xiangmuxiangqing_jieshu";
    // 收到招募-同意
    public static String RECRUIT_AGREE = "yishoudaozhaomu_tongyi";
    // 收到招募-拒绝
    public static String RECRUIT_REFUSE = "yishoudaozhaomu_jujue";
    // 收到招募-电话
    public static String RECRUIT_CALL = "yishoudaozhaomu_dianhua";
    // 收到应聘-同意
    public static String ACCEPT_AGREE = "yishoudaoyingpin_tongyi";
    // 收到应聘-拒绝
    public static String ACCEPT_REFUSE = "yishoudaoyingpin_jujue";
    // 收到应聘-电话
    public static String ACCEPT_CALL = "yishoudaoyingpin_dianhua";
    // 退出
    public static String LOGOUT = "tuichu";
    // 项目列表-招募
    public static String PROJECT_RECRUIT_LIST = "xiangmuliebiao_zhaomu";
    // 项目列表-进行
    public static String PROJECT_IN_PROGRESS_LIST= "xiangmuliebiao_jinxing";
    // 项目列表-完工
    public static String PROJECT_DONE_LIST = "xiangmuliebiao_wangong";
    // 项目列表-搜索
    public static String PROJECT_SEARCH = "xiangmuliebiao_sousuo";
    // 项目详情-应聘
    public static String PROJECT_ACCEPTED = "xiangmuxiangqing_yingpin";
    // 项目详情-推荐
    public static String PROJECT_RECOMMEND = "xiangmuxiangqing_tuijian";
    // 项目详情-留言
    public static String PROJECT_MESSAGE = "xiangmuxiangqing_liuyan";
    // 个人中心-项目详情-删除
    public static String PERSONAL_PROJECT_DELETE = "gerenzhongxin2_xiangmuxiangqing_shanchu";
    // 个人列表-搜索
    public static String PERSONAL_SEARCH = "gerenliebiao_sousuo";
    // 个人信息-招募
    public static String PERSONAL_RECRUIT = "gerenxinxi_zhaomu";
    // 个人信息-收藏
    public static String PERSONAL_COLLECT = "gerenxinxi_shoucang";
    // 选填信息-确认
    public static String CONFIRM_MANAGER = "xuantianxinxi_queren";
    // 选填信息-跳过
    public static String SKIP_CONFIRM = "xuantianxinxi_tiaoguo";
}
