/*
 * Declares the reporting hooks a tracking backend must supply: start-up, account events, orders
 * and payments, custom and timed events, extended user data and Activity lifecycle callbacks. It
 * keeps no state, and every hook returns void, so an implementation reports only through side
 * effects. Within this package, LogReportUtils creates a LogReportSDK by reflection and relays
 * calls to it.
 */
package com.zennolio.logreport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.gamesdk.net.model.LoginReturn;

/**
 * @ 包名:   com.zennolio.logreport
 * @ 文件名:  LogReportBuild
 */
public abstract class LogReportBuild {

    /**
     * 上报初始化(在application里面初始化上报，在init之前)
     */
    public abstract void initDataReport(Application application);

    /**
     * 上报初始化
     */
    public abstract void initLogReport(Context context);

    /**
     * 上报onResume
     */
    public abstract void onResumeReport(Activity context);

    /**
     * 上报onPause
     */
    public abstract void onPauseReport(Activity context);

    /**
     * 上报退出结果
     */
    public abstract void onExitResult();

    /**
     * 上报登录，授权回调的时候
     */
    public abstract void onLoginResult(String code, String td_code);

    /**
     * 上报登录，授权回调的时候
     */
    public abstract void onLoginReport(LoginReturn loginReturn);

    /**
     * 注册上报
     */
    public abstract void onRegisterReport(LoginReturn loginReturn);

    /**
     * 上报注册失败
     */
    public abstract void onRegisterErrorReport(int errorcode, String errormsg);

    /**
     * 上报订单生成
     */
    public abstract void onOrderReport(XXPayParams payParams);

    /**
     * 上报支付
     */
    public abstract void onPayReport(XXPayParams payParams, boolean isSuc);

    /**
     * 上报退出
     */
    public abstract void onLogoutResult();

    /*模拟上报*/
    public abstract void onSimulatePayReport(String ordersn, boolean isSuc);
    /**
     * 上报定义事件
     */
    public abstract void onEventReport(Object object);

    /**
     * 上报定义事件
     */
    public abstract void onReport(String eventName, Object... maps);

    /**
     * 上报定义时间事件
     */
    public abstract void onIntervalReport(String eventName, Object... maps);

    /**
     * 上报数据
     */
    public abstract void onSubmitExtendDataReport(XXUserExtraData userExtraData);

    /**
     * Protected, like the stop, destroy and restart hooks, yet still callable from LogReportUtils,
     * because protected members are visible throughout the same package.
     */
    protected abstract void onNewIntentReport(Intent intent);

    public abstract void onRetainedReport(String key,String value);//保留字段上报

    /*Activity生命周期回调*/
    protected abstract void onStopReport();

    protected abstract void onDestroyReport();

    protected abstract void onRestartReport();

    /**
     * newConfig is the Configuration that Activity.onConfigurationChanged receives.
     */
    public abstract void onConfigurationChangedReport(Configuration newConfig);

    /**
     * Mirrors the arguments of Activity.onActivityResult; data may be null when the finished
     * Activity set no result Intent.
     */
    public abstract void onActivityResultReport(int requestCode, int resultCode, Intent data);

    /**
     * outState is the Bundle the Activity is about to save; values written into it come back in
     * onCreate and onRestoreInstanceState.
     */
    public abstract void onSaveInstanceStateReport(Bundle outState);
}
