/*
 * Drives LogReportUtils once the way a game would, against a local ReportServer: it points
 * BaseService at the server, sets the static SDK globals and a stored crash entry, then calls
 * init, register, login, two role submissions, a pay and a simulated pay in that order. At the end
 * it prints what the server recorded and what was logged under "AppLog". Answers come back on the
 * main looper, which waitFor pumps between steps.
 */
package com.zennolio.logreport.example;

import android.app.Application;
import android.os.Looper;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUser;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.logreport.LogReportUtils;
import com.zennolio.stubs.ReportServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game SDK's part under Robolectric: it starts the report-server stand-in, then calls
 * LogReportUtils as a game does and prints what the server received and what AppLog got.
 * Run: mvn -q test -Dtest=GameSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameSdkExample {

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ReportServer server = new ReportServer("YOUR_REPORT_SIGN_KEY");
        // Must come before any report call, because endpoints are built from this base at call
        // time. The empty default gives bare paths that cannot be opened.
        BaseService.getInstance().setBaseUrl(server.baseUrl());
        XxBaseInfo.gAppId = "1001";
        XxBaseInfo.gContext = app;
        // commit writes synchronously, so the crash text is there when initLogReport reads it.
        app.getSharedPreferences(SPUtils.FILE_NAME, 0).edit().putString("CRASHHANDLERINFO", "NPE at Game.java:1")
                .putString("ERRORLOGTIME", "2026-12-01 10:00:00").commit();

        LogReportUtils report = LogReportUtils.getDefault();
        report.initDataReport(app);
        report.initLogReport(app, null);
        XxBaseInfo.gSessionObj = new LoginReturn("u1", "alice", 1);
        report.onRegisterSuccReport(XxBaseInfo.gSessionObj);
        // Three requests: the crash upload, then the register rule query and its success post.
        // They must all land before the login is reported.
        waitFor(server, 3);
        XXSDK.getInstance().setUser(new XXUser("alice"));
        report.onLoginReport(XxBaseInfo.gSessionObj);
        XXUserExtraData role = new XXUserExtraData();
        role.setDataType(2);
        report.onSubmitExtendDataReport(role);
        role.setDataType(4);
        role.setRoleLevel(30);
        report.onSubmitExtendDataReport(role);
        XXPayParams pay = new XXPayParams();
        pay.setProductId("p6");
        pay.setProductName("gems");
        pay.setPrice("6.50");
        pay.setBuyNum(1);
        pay.setOrderID("o-42");
        report.onPayReport(pay, true);
        report.onSimulatePayReport("sim-1", true);
        // Ten in all: the 3 so far, plus 1 for the login, 1 for role creation, 2 for the level-up,
        // 2 for the pay and 1 for the simulated pay, as the unit tests count them.
        waitFor(server, 10);

        System.out.println("Report server received:");
        server.requests().forEach(r -> System.out.println("  " + r));
        System.out.println("AppLog got:");
        ShadowLog.getLogsForTag("AppLog").forEach(l -> System.out.println("  " + l.msg));
        server.stop();
    }

    /** Runs the main looper, where the answers are handled, until the server has had n requests. */
    private static void waitFor(ReportServer server, int n) throws InterruptedException {
        for (int i = 0; i < 500 && server.requests().size() < n; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The last request can be recorded before its answer is posted back, so one more pause and
        // idle lets that callback run.
        Thread.sleep(200);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
