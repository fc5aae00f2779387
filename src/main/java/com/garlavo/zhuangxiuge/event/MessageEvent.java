package com.garlavo.zhuangxiuge.event;

/**
 * EventBus 消息，订阅者按 type 区分：1 头像已修改，2 用户信息已重新导入，3 刷新侧边栏未读数，
 * 4 一条通知已读，5 推送角标更新，6 退出登录，7 打开客服
 */
public class MessageEvent {

    private final int type;

    public MessageEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
