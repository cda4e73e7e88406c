/*
 * Sends game events to the AppLog library only after a reporting server approves each one.
 * initDataReport reads the jrtt_appiid string resource and starts AppLog; while jrttAppId is
 * empty, the gated methods return at once. Register, login, role and payment events first post to
 * TT_REPORT_RULE. If the reply has ret 1 and a non-zero report flag, the matching GameReportHelper
 * event fires and, for some types, postXinxinToutiao confirms it to TT_REPORT_SUCCESS with a
 * signed timestamp. Order and lifecycle hooks here only log or do nothing.
 */
package com.zennolio.logreport;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;
import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.gamesdk.base.CommonFunctionUtils;
import com.zennolio.gamesdk.net.http.Callback;
import com.zennolio.gamesdk.net.http.XxHttpUtils;
import com.zennolio.gamesdk.net.model.BaseData;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.net.utilss.MD5;
import com.zennolio.gamesdk.utils.LogUtil;
import com.zennolio.gamesdk.utils.XxUtils;

/**
 * @ 包名:   com.zennolio.logreport
 * @ 文件名:  LogReportSDK
 */
public class LogReportSDK extends LogReportAdapter {
    /**
     * Set only once initDataReport passes the app-id check; onSimulatePayReport skips its toast
     * while this is null.
     */
    private Context mContext;
    /**
     * Empty until initDataReport finds a non-empty jrtt_appiid resource; the early returns below
     * treat empty as reporting switched off.
     */
    private String jrttAppId = "";

    @Override
    public void initDataReport(Application context) {
        Log.i("xinxin", "LogReportSDK initLogReport");
        // getIdentifier returns 0 when the resource does not exist, which leaves jrttAppId empty
        // instead of throwing.
        int iJrttAppId = context.getResources().getIdentifier("jrtt_appiid", "string", context.getPackageName());
        if (iJrttAppId > 0) {
            jrttAppId = context.getString(XxUtils.addRInfo(context, "string", "jrtt_appiid"));
        } else {
            jrttAppId = "";
        }
        if (TextUtils.isEmpty(jrttAppId)) {
            return;
        }

        mContext = context.getApplicationContext();
        // Parsed as a float and then truncated, so "123456" and "123456.0" both give 123456; text
        // that is not a number throws NumberFormatException out of this method.
        int appId = Float.valueOf(jrttAppId).intValue();
        Log.i("xinxin", "LogReportSDK :jrttAppId=" + appId);
        String siteId = CommonFunctionUtils.getSiteId(context);
        Log.i("xinxin", "LogReportSDK :siteId=" + siteId);
        // jrttAppId is already set when this returns, so the gated methods still send their HTTP
        // requests even though AppLog.init was skipped.
        if (TextUtils.isEmpty(siteId)) {
            Log.e("xinxin", "LogReportSDK null error" + siteId);
            return;
        }
        InitConfig config = new InitConfig(appId + "", siteId);
        config.setUriConfig(0);
        AppLog.setEnableLog(false);
        config.setEnablePlay(true);
        AppLog.init(context, config);
        Log.i("xinxin", "LogReportSDK: init succ");
    }

    /**
     * Empty, because all AppLog setup happens in initDataReport.
     */
    @Override
    public void initLogReport(Context context) {
    }

    @Override
    public void onResumeReport(Activity context) {

    }

    @Override
    public void onPauseReport(Activity context) {

    }

    @Override
    public void onRegisterReport(LoginReturn loginReturn) {
        if (TextUtils.isEmpty(jrttAppId)) {
            return;
        }
        toutiaoReg("1", loginReturn.getUid(), loginReturn.getUname());
        Log.i("xinxin", "LogReportSDK onRegisterReport");
    }

    @Override
    public void onLoginReport(LoginReturn loginReturn) {
        if (TextUtils.isEmpty(jrttAppId)) {
            return;
        }
        if (loginReturn == null) return;
        LogUtil.i("loginReturn.getIsNew()=" + loginReturn.getIsNew() + " name:" + loginReturn.getUname());
        // Type "2". For this type, toutiaoReg may also fire a register event when the reply sets
        // is_report_reg.
        toutiaoReg("2", loginReturn.getUid(), loginReturn.getUname());
    }

    @Override
    public void onOrderReport(XXPayParams payParams) {
        // Only logs, without the app-id gate; no request is sent.
        Log.i("xinxin", "LogReportSDK onOrderReport");
    }

    @Override
    public void onRegisterErrorReport(int errorcode, String errormsg) {
        if (TextUtils.isEmpty(jrttAppId)) {
            return;
        }
        Log.i("xinxin", "LogReportSDK onRegisterErrorReport");
    }

    @Override
    public void onPayReport(XXPayParams payParams, boolean isSuc) {
        if (TextUtils.isEmpty(jrttAppId)) {
            return;
        }
        String userName = "";
        // The user name comes from the SDK's logged-in user first, then from the session object,
        // and stays empty if neither exists.
        if (XXSDK.getInstance().getUser() != null) {
            userName = XXSDK.getInstance().getUser().getUsername();
        } else if (XxBaseInfo.gSessionObj != null) {
            userName = XxBaseInfo.gSessionObj.getUname();
        }
        Log.i("xinxin", "pay----------onPayReport");
        // Asks the rule endpoint whether to report. Price "6" and order "A1" give ext
        // {"money":6,"order_id":"A1"}, with the price inserted as text exactly as getPrice returns
        // it.
        XxHttpUtils.getInstance().post().url(BaseService.getInstance().TT_REPORT_RULE())
                .addParams("game_id", XxBaseInfo.gAppId)
                .addParams("agent_id", CommonFunctionUtils.getAgentId(XxBaseInfo.gContext))
                .addParams("site_id", CommonFunctionUtils.getSiteId(XxBaseInfo.gContext))
                .addParams("type", "5")
                .addParams("user_name", userName)
                .addParams("from", "5")
                .addParams("ext", "{\"money\":" + payParams.getPrice() + ",\"order_id\":\"" + payParams.getOrderID() + "\"}")
                .build().execute(new Callback<ReportContrlBean>(ReportContrlBean.class) {
            @Override
            protected void onError(int code, String msg) {
                Log.i("xinxin", "postXinxin msg:" + msg);
            }

            @Override
            protected void onNext(ReportContrlBean data) {
                Log.i("xinxin", "postXinxin data:" + data.toString());
                // Only ret 1 with a non-zero report flag goes further; any other reply, or
                // onError, sends nothing to AppLog.
                if (data.getRet() == 1 && data.getData().getReport() != 0) {
                    try {
                        Log.i("xinxin", "pay----------price:" + Double.valueOf(payParams.getPrice()).intValue());
                        // The amount is the server's ext money, not the local price, truncated to
                        // int: "6.9" gives 6. The product name is passed as both of the first two
                        // arguments.
                        GameReportHelper.onEventPurchase(payParams.getProductName(), payParams.getProductName(), payParams.getProductId()
                                , payParams.getBuyNum(), "payChannel", "RMB", isSuc, Double.valueOf(data.getData().getExt().getMoney()).intValue());
                        postXinxinToutiao("5", "{\"money\":" + payParams.getPrice() + ",\"order_id\":\"" + payParams.getOrderID() + "\"}");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onSimulatePayReport(String ordersn, boolean isSuc) {
        Log.i("xinxin", "onSimulatePayReport");
        if (mContext != null) {
            Toast.makeText(mContext, "模拟上报成功", Toast.LENGTH_SHORT).show();
        }

        // Skips both the rule request and the app-id gate and always reports a fixed purchase of
        // quantity 1 and amount 1; the confirmation below still returns early when jrttAppId is
        // empty.
        GameReportHelper.onEventPurchase("钻石", "钻石", "111111",
                1, "payChannel", "RMB", isSuc, 1);
        postXinxinToutiao("5", "{\"money\":1,\"order_id\":\"" + ordersn + "\"}");

    }


    @Override
    public void onSubmitExtendDataReport(XXUserExtraData userExtraData) {
        if (TextUtils.isEmpty(jrttAppId)) {
            return;
        }
        String userName = "";
        if (XXSDK.getInstance().getUser() != null) {
            userName = XXSDK.getInstance().getUser().getUsername();
        } else if (XxBaseInfo.gSessionObj != null) {
            userName = XxBaseInfo.gSessionObj.getUname();
        }
        // Only data types 2 and 4 are reported; any other type leaves the switch without sending
        // anything.
        switch (userExtraData.getDataType()) {
            // 创建角色
            case 2: {
                toutiaoReg("3", "", userName);
            }
            break;
            // 角色升级
            case 4: {
                // Level 30 gives {"role_level":30}, which toutiaoReg later forwards to the success
                // endpoint.
                toutiaoReg("4", "{\"role_level\":" + userExtraData.getRoleLevel() + "}", userName);
            }
            break;
        }
    }


    /**
     * @param type 1 注册 2 登录 3创建角色 4升级
     */
    private void toutiaoReg(String type, final String ext, String userName) {
        if (TextUtils.isEmpty(jrttAppId)) {
            return;
        }
        // Every type shares this rule request; the server's reply, not the caller, decides which
        // AppLog event fires.
        XxHttpUtils.getInstance().post().url(BaseService.getInstance().TT_REPORT_RULE())
                .addParams("game_id", XxBaseInfo.gAppId)
                .addParams("agent_id", CommonFunctionUtils.getAgentId(XxBaseInfo.gContext))
                .addParams("site_id", CommonFunctionUtils.getSiteId(XxBaseInfo.gContext))
                .addParams("type", type)
                .addParams("ext", ext)
                .addParams("user_name", userName).build().execute(new Callback<ReportContrlBean>(ReportContrlBean.class) {
            @Override
            protected void onError(int code, String msg) {

            }

            @Override
            protected void onNext(ReportContrlBean data) {
                Log.i("xinxin", "postXinxin data:" + data.toString());
                Log.i("xinxin", "postXinxin data.getData():" + data.getData().toString());
                Log.i("xinxin", "postXinxin data.getData().getReport():" + data.getData().getReport());
                if (data.getRet() == 1 && data.getData().getReport() != 0) {
                    if (type.equals("1")) {
                        Log.i("xinxin", "上报注册====" + data.toString());
                        GameReportHelper.onEventRegister("XinxinRegister", true);
                        postXinxinToutiao("1", "Register");
                    }
                    if (type.equals("2")) {
                        // A login also counts as a registration when the server sets is_report_reg
                        // to 1; in that case the register event fires before the login event.
                        if (data.getData().getIs_report_reg() ==1){
                            Log.i("xinxin", "上报注册2====" + data.toString());
                            GameReportHelper.onEventRegister("XinxinRegister", true);
                            postXinxinToutiao("1", "Register");
                        }
                        Log.i("xinxin", "上报登录====" + data.toString());
                        GameReportHelper.onEventLogin("xinxinLogin", true);
                    }
                    // Role creation fires the register event but sends no confirmation.
                    if (type.equals("3")) {
                        Log.i("xinxin", "上报创角====" + data.toString());
                        GameReportHelper.onEventRegister("XinxinRegister", true);
                    }
                    // Level-up fires the register event too, then confirms it with its ext.
                    if (type.equals("4")) {
                        Log.i("xinxin", "上报升级====" + data.toString());
                        GameReportHelper.onEventRegister("XinxinRegister", true);
                        postXinxinToutiao("4", ext);
                    }
                }
            }
        });
    }

    /**
     * @param type 1 注册 4升级 5支付
     */
    private void postXinxinToutiao(String type, String ext) {
        if (TextUtils.isEmpty(jrttAppId)) {
            return;
        }
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        // time is whole seconds as text (1234567890123 ms gives "1234567890"); sign is the MD5 of
        // a fixed key followed by that exact string, and both values are sent.
        String sign = MD5.getMD5String("YOUR_REPORT_SIGN_KEY" + time);
        XxHttpUtils.getInstance().post().url(BaseService.getInstance().TT_REPORT_SUCCESS())
                .addParams("user_name", (XxBaseInfo.gSessionObj == null) ? "" : XxBaseInfo.gSessionObj.getUname())
                .addParams("ext", ext)
                .addParams("time", time)
                .addParams("sign", sign)
                .addParams("type", type).build().execute(new Callback<BaseData>(BaseData.class) {
            @Override
            protected void onError(int code, String msg) {
                Log.i("xinxin", "postXinxin msg:" + msg);
            }

            // The reply is only logged; a failed confirmation is not retried.
            @Override
            protected void onNext(BaseData data) {
                Log.i("xinxin", "postXinxin data:" + data.toString());
            }
        });
    }

}
