/*
 * Gives the game one process-wide entry point for reporting: getDefault lazily builds a single
 * instance, and its constructor loads LogReportSDK by reflection. Each public method forwards to
 * that object and does nothing when loading failed and reportSDK stayed null. initLogReport also
 * uploads any stored crash log before forwarding. initDataReport belongs in Application.onCreate,
 * ahead of the other calls, because LogReportSDK reads its app id there.
 */
package com.zennolio.logreport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.game.sdk.utils.XXHttpUtils;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.gamesdk.utils.XxCrashHandlerInfoUtils;

/**
 * <p>
 * 文件功能：  日志上报
 *
 */

public class LogReportUtils {

    /**
     * volatile lets the double-checked locking in getDefault publish a fully built instance to
     * other threads.
     */
    private static volatile LogReportUtils defaultInstance;
    /**
     * Null when LogReportSDK could not be loaded or created; every method checks it before
     * forwarding.
     */
    private LogReportAdapter reportSDK;

    public static LogReportUtils getDefault() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each building an instance.
        if (defaultInstance == null) {
            synchronized (LogReportUtils.class) {
                if (defaultInstance == null) {
                    defaultInstance = new LogReportUtils();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * Public, so callers can still build separate instances, each of which loads its own
     * LogReportSDK.
     */
    public LogReportUtils() {
        String className = "com.zennolio.logreport.LogReportSDK";
        try {
            // newInstance needs a public no-argument constructor. Any of the three caught
            // exceptions leaves reportSDK null, so reporting is switched off instead of failing.
            reportSDK = (LogReportAdapter) Class.forName(className).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据上报初始化，在application的oncreate里面初始化
     * @param context application的上下文
     */
    public void initDataReport(Application context) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.initDataReport(context);
    }
    /**
     * 初始化各个渠道逻辑上报
     * @param bundle 初始化参数
     * @param context application的上下文
     */
    public void initLogReport(Context context, Bundle bundle) {
        try {
            //错误日志上报
            Object channelId = XXHttpUtils.getObjectFromMateData(context, "XINXIN_CHANNELID");
            if (channelId != null) {
                final String errorInfo = XxCrashHandlerInfoUtils.getCrashHandlerInfo(context);
                if (!TextUtils.isEmpty(errorInfo)) {
                    //不为空的时候上报错误日志
                    XxHttpUtils.getInstance().post().url(BaseService.getInstance().SDK_ERRORLOG_URL())
                            .addParams("msg", errorInfo)
                            .addParams("type", "3")
                            .addParams("error_time", SPUtils.get(context, "ERRORLOGTIME", "").toString())
                            .build().execute(new Callback<BaseData>(BaseData.class) {
                        @Override
                        protected void onError(int code, String msg) {

                        }

                        @Override
                        protected void onNext(BaseData data) {
                            Log.i("xinxin", "错误日志上报");
                            // The log is deleted only after a successful reply, so on failure it
                            // is kept and the next initLogReport sends it again.
                            XxCrashHandlerInfoUtils.delCrashHandlerInfo(context);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (reportSDK == null) {
            return;
        }
        reportSDK.initLogReport(context);
    }

    /**
     * Resume and pause reach empty hooks in LogReportSDK, so these calls send nothing.
     */
    public void onResumeReport(Activity context) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onResumeReport(context);
    }

    public void onPauseReport(Activity context) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onPauseReport(context);
    }

    //注册成功上报
    public void onRegisterSuccReport(LoginReturn loginReturn) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onRegisterReport(loginReturn);
    }

    //注册中途失败上报
    public void onRegisterErrorReport(int errorcode, String errormsg) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onRegisterErrorReport(errorcode, errormsg);
    }

    //登录上报
    public void onLoginReport(LoginReturn loginReturn) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onLoginReport(loginReturn);
    }

    //订单生成上报
    public void onOrderReport(XXPayParams payParams) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onOrderReport(payParams);
    }

    //支付上报
    public void onPayReport(XXPayParams payParams, boolean isSuc) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onPayReport(payParams, isSuc);
    }

    //支付上报(模拟)
    public void onSimulatePayReport(String ordersn, boolean isSuc) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onSimulatePayReport(ordersn, isSuc);
    }

    //自定义上报
    public void onEventReport(Object object) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onEventReport(object);
    }

    public void onNewIntentReport(Intent intent) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onNewIntentReport(intent);
    }

    public void onStopReport() {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onStopReport();
    }

    public void onDestroyReport() {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onDestroyReport();
    }

    public void onRestartReport() {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onRestartReport();
    }

    public void onConfigurationChangedReport(Configuration newConfig) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onConfigurationChangedReport(newConfig);
    }

    public void onSaveInstanceStateReport(Bundle outState) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onSaveInstanceStateReport(outState);
    }

    //扩展数据上报
    public void onSubmitExtendDataReport(XXUserExtraData userExtraData) {
        if (reportSDK == null) {
            return;
        }
        reportSDK.onSubmitExtendDataReport(userExtraData);
    }
}
