/*
 * Turns a tapped push notification into a screen. dealWithCustomAction reads the JSON string under
 * the message's "extra" key, takes its "type" field, and matches it against the EventNames
 * constants to pick an activity and its extras, parsing the "parameter" field where an id is
 * needed. The chat type starts its own conversation screen and returns early. Every other matched
 * type falls through to one shared launch at the end.
 */
package com.garlavo.zhuangxiuge.utils;

import android.content.Context;
import android.content.Intent;

import com.garlavo.zhuangxiuge.activity.AllComplaintActivity;
import com.garlavo.zhuangxiuge.activity.AllEvaluateActivity;
import com.garlavo.zhuangxiuge.activity.ApplyRecruitActivity;
import com.garlavo.zhuangxiuge.activity.CustomizedMQConversationActivity;
import com.garlavo.zhuangxiuge.activity.NoticeActivity;
import com.garlavo.zhuangxiuge.activity.ProjectActivity;
import com.garlavo.zhuangxiuge.activity.ProjectCompletedDetailsActivity;
import com.garlavo.zhuangxiuge.activity.ProjectRecruitingDetailsActivity;
import com.garlavo.zhuangxiuge.activity.ProjectUnderwayDetailsActivity;
import com.garlavo.zhuangxiuge.activity.RoutineUserInfoActivity;
import com.garlavo.zhuangxiuge.activity.UserInfoActivity;
import com.garlavo.zhuangxiuge.activity.WorkerActivity;
import com.garlavo.zhuangxiuge.activity.WorkerAppliedProjectActivity;
import com.garlavo.zhuangxiuge.constants.EventNames;
import com.garlavo.zhuangxiuge.event.MessageEvent;
import com.garlavo.zhuangxiuge.user.UserSession;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Umeng推送通知栏点击事件处理
 */

public class PushClickHandler extends UmengNotificationClickHandler {

    @Override
    public void dealWithCustomAction(Context context, UMessage uMessage) {
        super.dealWithCustomAction(context, uMessage);
        //获取点击事件的类型
        String parameter = uMessage.extra.get("extra");
        // JsonUtils.getJsonValue pulls the "type" field from that JSON text. Each check below
        // calls equals on the constant, so a null type simply matches nothing.
        String type = JsonUtils.getJsonValue(parameter, "type");
        Intent intent = new Intent();
        if (EventNames.PROJECT_LIST_RECOMMEND.equals(type)) {   //蜂巢通知（工长端）  项目推荐页
            // Several types share UserInfoActivity with contentType 1 and pick the tab by
            // fragmentPosition: this type and MANAGER_RECRUIT_PROJECT_LIST use 1, the two CONDUCT
            // types use 0, and MANAGER_PERSONAL_COMPLETE_LIST uses 2.
            intent.setClass(context.getApplicationContext(), UserInfoActivity.class);
            intent.putExtra("contentType", 1);
            intent.putExtra("fragmentPosition", 1);         //在项目状态中，显示推荐页
        } else if (EventNames.WORKER_RECEIVE_RECRUITMENT.equals(type)) {   //蜂巢通知（业主端）  工人应聘通知
            // The worker and the foreman application notices open the same screen with no extras.
            intent.setClass(context.getApplicationContext(), ApplyRecruitActivity.class);
        } else if (EventNames.MANAGER_RECEIVE_APPLY.equals(type)) {   //蜂巢通知（业主端）  工长应聘通知
            intent.setClass(context.getApplicationContext(), ApplyRecruitActivity.class);
        } else if (EventNames.WORKER_APPLY_PROJECT_LIST.equals(type)) {   //蜂巢通知（工长/工人端）  工人已应聘的项目列表页
            intent.setClass(context.getApplicationContext(), WorkerAppliedProjectActivity.class);
        } else if (EventNames.MANAGER_RECRUIT_PROJECT_LIST.equals(type)) {   //蜂巢通知（工长端）  工长在招募项目列表页
            intent.setClass(context.getApplicationContext(), UserInfoActivity.class);
            intent.putExtra("contentType", 1);
            intent.putExtra("fragmentPosition", 1);         //在项目状态中，显示在招页
        } else if (EventNames.WORKER_CONDUCT_PROJECT_LIST.equals(type)) {   //蜂巢通知（工人端）  工人在工项目列表页
            intent.setClass(context.getApplicationContext(), UserInfoActivity.class);
            intent.putExtra("contentType", 1);
            intent.putExtra("fragmentPosition", 0);         //在项目状态中，显示应聘页
        } else if (EventNames.MANAGER_CONDUCT_PROJECT_LIST.equals(type)) {   //蜂巢通知（工长端）  工长在建项目列表页
            intent.setClass(context.getApplicationContext(), UserInfoActivity.class);
            intent.putExtra("contentType", 1);
            intent.putExtra("fragmentPosition", 0);         //在项目状态中，显示应聘页
        } else if (EventNames.PERSONAL_COMPLAINT_LIST.equals(type)) {   //蜂巢通知  投诉记录列表页
            intent.setClass(context.getApplicationContext(), AllComplaintActivity.class);
            intent.putExtra("openType",1);
            // UserSession.userId is read when the notification is tapped, not when it arrived.
            intent.putExtra("uid", UserSession.userId);
        } else if (EventNames.SECRETARY.equals(type)) {   //蜂巢通知  秘书
            intent.setClass(context.getApplicationContext(), NoticeActivity.class);
        } else if (EventNames.PERSONAL_EVALUATE_LIST.equals(type)) {   //蜂巢通知  评价列表页
            intent.setClass(context.getApplicationContext(), AllEvaluateActivity.class);
            intent.putExtra("openType",1);
            intent.putExtra("uid", UserSession.userId);
        } else if (EventNames.PROJECT_LIST.equals(type)) {   //蜂巢通知  项目列表页
            intent.setClass(context.getApplicationContext(), ProjectActivity.class);
        } else if (EventNames.WORKER_LIST.equals(type)) {   //蜂巢通知  工人列表页
            intent.setClass(context.getApplicationContext(), WorkerActivity.class);
        } else if (EventNames.MANAGER_PERSONAL_COMPLETE_DETAILS.equals(type)) {   //蜂巢通知  竣工信息详情页
            String par = JsonUtils.getJsonValue(parameter, "parameter");
            //parameter = pid=27
            String pid = par.split("=")[1];
            intent.setClass(context.getApplicationContext(), ProjectCompletedDetailsActivity.class);
            intent.putExtra("pid", pid);
            intent.putExtra("type", 1);
        } else if (EventNames.MANAGER_PERSONAL_COMPLETE_LIST.equals(type)) {   //蜂巢通知  竣工信息列表页
            intent.setClass(context.getApplicationContext(), UserInfoActivity.class);
            intent.putExtra("contentType", 1);
            intent.putExtra("fragmentPosition", 2);         //在项目状态中，显示在建页
        } else if (EventNames.PROJECT_DETAILS.equals(type)) {   //蜂巢通知  项目详情页
            String par = JsonUtils.getJsonValue(parameter, "parameter");
            //parameter = pid=1,type=1
            String pid = par.split(",")[0].split("=")[1];
            String projectType = par.split(",")[1].split("=")[1]; //1在招 2在建
            intent.putExtra("pid", pid);
            // Type 1 opens the recruiting details and type 2 the underway details, both with a
            // type extra of 3. Any other number sets no class, so the check at the end opens
            // nothing. projectType must be numeric for parseInt.
            if (1 == Integer.parseInt(projectType)) { //在招
                intent.setClass(context.getApplicationContext(), ProjectRecruitingDetailsActivity.class);
                intent.putExtra("type", 3);
            } else if (2 == Integer.parseInt(projectType)) { //在建
                intent.setClass(context.getApplicationContext(), ProjectUnderwayDetailsActivity.class);
                intent.putExtra("type", 3);
            }
        } else if (EventNames.RECOMMENDED_PERSONAL_INFO.equals(type)) {   //蜂巢通知  秘书推荐工人/项目信息页
            String par = JsonUtils.getJsonValue(parameter, "parameter");
            //parameter = uid=27,type=1
            String[] parm = par.split(",");
            String uid = "";
            String workType = "";
            // Unlike the project case, this loop finds uid and type by name, so "type=1,uid=27"
            // works as well as "uid=27,type=1".
            for (int i = 0; i < parm.length; i++) {
                if (parm[i].indexOf("uid") != -1) {
                    uid = parm[i].split("=")[1];
                } else if (parm[i].indexOf("type") != -1) {
                    workType= parm[i].split("=")[1];
                }
            }
            intent.setClass(context.getApplicationContext(), RoutineUserInfoActivity.class);
            intent.putExtra("uid", uid); //根据此参数得到对应的工人/项目信息
            // workType stays "" when no type part is present, and parseInt then throws
            // NumberFormatException.
            intent.putExtra("type", Integer.parseInt(workType)); //类型 ：1项目信息，2工人信息
        } else if (EventNames.USER_CHAT.equals(type)) {   //蜂巢通知  聊天界面
            // Clears the customer count in the session and announces the change through EventBus
            // before the chat opens.
            UserSession.customerNum = 0;
            EventBus.getDefault().post(new MessageEvent(5));
            com.meiqia.core.a_2.a(context).c();
            //设置顾客信息：名称（name）、头像（avatar）、电话（tel）
            HashMap<String, String> clientInfo = new HashMap<>();
            clientInfo.put("name", UserSession.userName);
            clientInfo.put("avatar", UserSession.headImg);
            clientInfo.put("tel", PreferencesUtil.getAccountTel(context));
            //启动聊天界面
            Intent intentToMQ = new com.meiqia.meiqiasdk.f.l(context, CustomizedMQConversationActivity.class).b(UserSession.userId).a(clientInfo).a();
            // NEW_TASK lets the start succeed when context is not an Activity.
            intentToMQ.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intentToMQ);
            // Returns directly, since this branch has already started its own intent.
            return ;
        }
        // An unknown type opens nothing.
        if (intent.getComponent() == null) {
            return;
        }
        // setFlags replaces any flags set earlier. NEW_TASK is required because the start goes
        // through the application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.getApplicationContext().startActivity(intent);
    }
}
