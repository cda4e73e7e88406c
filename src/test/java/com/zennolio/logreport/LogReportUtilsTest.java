/*
 * Checks each report path of LogReportUtils.getDefault() against a local ReportServer. It reads
 * back both the HTTP requests the server recorded and the events logged under the "AppLog" tag.
 * Before every case, setUp points BaseService at a fresh server, resets the static SDK globals and
 * runs initDataReport again; tearDown stops the server. Requests run on worker threads and their
 * answers land on the main looper. So each case calls settle() before asserting on request order
 * and fields.
 */
package com.zennolio.logreport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.zennolio.game.sdk.XXPayParams;
import com.zennolio.game.sdk.XXSDK;
import com.zennolio.game.sdk.XXUser;
import com.zennolio.game.sdk.XXUserExtraData;
import com.zennolio.gamesdk.net.model.LoginReturn;
import com.zennolio.gamesdk.net.service.BaseService;
import com.zennolio.gamesdk.net.status.XxBaseInfo;
import com.zennolio.gamesdk.utils.SPUtils;
import com.zennolio.stubs.ReportServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Each job through LogReportUtils.getDefault(), as the game SDK calls it, against ReportServer. */
@RunWith(RobolectricTestRunner.class)
public class LogReportUtilsTest {
    /**
     * Expected AppLog event lines: the aid prefix comes from the config given at init, the rest
     * from GameReportHelper's event format.
     */
    private static final String REGISTER = "aid=164001 register method=XinxinRegister success=true";
    private static final String LOGIN = "aid=164001 login method=xinxinLogin success=true";

    private Application app;
    private ReportServer server;
    private final LogReportUtils report = LogReportUtils.getDefault();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A new server on a free port for each case, so its request history, and with it the
        // record of which names registered, starts empty.
        server = new ReportServer("YOUR_REPORT_SIGN_KEY");
        BaseService.getInstance().setBaseUrl(server.baseUrl());
        XxBaseInfo.gAppId = "1001";
        XxBaseInfo.gContext = app;
        // These static fields would otherwise keep a session or user set by an earlier case.
        XxBaseInfo.gSessionObj = null;
        XXSDK.getInstance().setUser(null);
        // Its "init ..." line is therefore the first AppLog entry in every case; events() filters
        // it out.
        report.initDataReport(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void initDataReportInitsAppLogWithAppIdAndSiteId() {
        assertEquals("init aid=164001 channel=1024", ShadowLog.getLogsForTag("AppLog").get(0).msg);
    }

    @Test
    public void initLogReportUploadsStoredCrashAndDeletesIt() throws Exception {
        storeCrash();
        report.initLogReport(app, null);
        settle();
        // Expects a single errorlog post of type 3 carrying the stored text and time. Afterwards
        // the key is gone, so get returns its "" default.
        assertEquals("/sdk/errorlog {msg=NPE at Game.java:1, type=3, error_time=2026-12-01 10:00:00}"
                + " -> {\"ret\":1}", server.requests().get(0).toString());
        assertEquals("", SPUtils.get(app, "CRASHHANDLERINFO", ""));
    }

    @Test
    public void crashIsKeptWhenUploadFails() throws Exception {
        storeCrash();
        // Stopping first makes the upload's connection fail, and the stored text is then expected
        // to remain.
        server.stop();
        report.initLogReport(app, null);
        settle();
        assertEquals("NPE at Game.java:1", SPUtils.get(app, "CRASHHANDLERINFO", ""));
    }

    @Test
    public void registerAsksRuleThenReportsAndPostsSigned() throws Exception {
        register("u1", "alice");
        assertEquals("/report/rule", server.requests().get(0).path);
        // ReportServer keeps fields in arrival order, so this string comparison also checks the
        // order in which the fields were sent. ext carries the uid.
        assertEquals("{game_id=1001, agent_id=88, site_id=1024, type=1, ext=u1, user_name=alice}",
                server.requests().get(0).fields.toString());
        // Request 1 is the signed success post with type "1" and ext "Register".
        assertSuccess(1, "1", "Register", "alice");
        assertEquals(List.of(REGISTER), events());
    }

    @Test
    public void loginOfRegisteredUserReportsLoginOnly() throws Exception {
        register("u1", "alice");
        // Clears the register event, so events() sees only what the login adds.
        ShadowLog.clear();
        report.onLoginReport(XxBaseInfo.gSessionObj);
        settle();
        assertEquals(List.of(LOGIN), events());
        assertEquals("2", field(2, "type"));
        // Three in all: the two from register plus one of type 2 for the login; no second register
        // event is expected.
        assertEquals(3, server.requests().size());
    }

    @Test
    public void loginOfUnregisteredUserAlsoReportsRegister() throws Exception {
        // No session: this call is expected to send nothing, since only two requests follow in
        // total.
        report.onLoginReport(null);
        XxBaseInfo.gSessionObj = new LoginReturn("u2", "bob", 0);
        report.onLoginReport(XxBaseInfo.gSessionObj);
        settle();
        // Expects both events but only a rule query and a type 1 success post for bob.
        // ReportServer answers is_report_reg 1 because no earlier request carried type 1 for bob.
        assertEquals(List.of(REGISTER, LOGIN), events());
        assertEquals("[/report/rule, /report/success]", paths(server.requests()));
        assertSuccess(1, "1", "Register", "bob");
    }

    @Test
    public void ruleAnswerWithReportOffReportsNothing() throws Exception {
        // The rule answer then has report 0, so only the rule request is expected and no events.
        server.setReport(false);
        register("u1", "alice");
        assertEquals("[/report/rule]", paths(server.requests()));
        assertEquals(List.of(), events());
    }

    @Test
    public void payReportsServerMoneyAsIntAndPostsOrder() throws Exception {
        // The session name (alice) differs from the game user (alice_game). The rule request is
        // expected to carry the game user and the success post the session name.
        XxBaseInfo.gSessionObj = new LoginReturn("u1", "alice", 0);
        XXSDK.getInstance().setUser(new XXUser("alice_game"));
        XXPayParams pay = new XXPayParams();
        pay.setProductId("p6");
        pay.setProductName("gems");
        pay.setPrice("6.50");
        pay.setBuyNum(2);
        pay.setOrderID("o-42");
        report.onPayReport(pay, true);
        settle();
        // The price text becomes an unquoted JSON number in ext.
        String ext = "{\"money\":6.50,\"order_id\":\"o-42\"}";
        assertEquals("5", field(0, "type"));
        assertEquals("alice_game", field(0, "user_name"));
        assertEquals(ext, field(0, "ext"));
        // Expects amount 6 for money 6.50, and num taken from buyNum 2.
        assertEquals(List.of("aid=164001 purchase type=gems name=gems id=p6 num=2 channel=payChannel"
                + " currency=RMB success=true amount=6"), events());
        assertSuccess(1, "5", ext, "alice");
    }

    @Test
    public void simulatePayToastsAndPostsWithoutRule() throws Exception {
        XxBaseInfo.gSessionObj = new LoginReturn("u1", "alice", 0);
        // No rule is asked: the single request is the success post of type 5, with money 1 and the
        // given order id. AppLog gets the fixed product values and success=false from the
        // argument.
        report.onSimulatePayReport("sim-1", false);
        settle();
        assertEquals("模拟上报成功", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("aid=164001 purchase type=钻石 name=钻石 id=111111 num=1 channel=payChannel"
                + " currency=RMB success=false amount=1"), events());
        assertEquals(1, server.requests().size());
        assertSuccess(0, "5", "{\"money\":1,\"order_id\":\"sim-1\"}", "alice");
    }

    @Test
    public void roleCreatedAndLevelUpAreReportedUnderSessionName() throws Exception {
        XxBaseInfo.gSessionObj = new LoginReturn("u1", "alice", 0);
        // Data type 2 is expected to send one type 3 request and log a REGISTER event.
        report.onSubmitExtendDataReport(extra(2, 1));
        settle();
        assertEquals("3", field(0, "type"));
        assertEquals("alice", field(0, "user_name"));
        assertEquals(List.of(REGISTER), events());

        // Data type 4 then adds a type 4 request and a signed type 4 success post carrying
        // role_level 30, and logs a second REGISTER.
        report.onSubmitExtendDataReport(extra(4, 30));
        settle();
        assertEquals("4", field(1, "type"));
        assertSuccess(2, "4", "{\"role_level\":30}", "alice");
        assertEquals(List.of(REGISTER, REGISTER), events());
    }

    @Test
    public void otherRoleDataTypesSendNothing() throws Exception {
        // Data types 1 and 3 are expected to send nothing.
        report.onSubmitExtendDataReport(extra(1, 1));
        report.onSubmitExtendDataReport(extra(3, 1));
        settle();
        assertEquals(0, server.requests().size());
    }

    @Test
    public void errorOrderAndLifecycleHooksOnlyLog() throws Exception {
        // None of these calls may reach the server or AppLog. Only the first two are expected to
        // log under "xinxin".
        report.onRegisterErrorReport(500, "busy");
        report.onOrderReport(new XXPayParams());
        report.onStopReport();
        report.onConfigurationChangedReport(app.getResources().getConfiguration());
        report.onSaveInstanceStateReport(new Bundle());
        report.onEventReport(List.of("level_up", 30));
        settle();
        // matches requires the whole message to fit the pattern, so each hook's log text must be
        // exact.
        assertEquals(2, ShadowLog.getLogsForTag("xinxin").stream()
                .filter(l -> l.msg.matches("LogReportSDK on(RegisterError|Order)Report")).count());
        assertEquals(0, server.requests().size());
        assertEquals(List.of(), events());
    }

    private void register(String uid, String name) throws InterruptedException {
        XxBaseInfo.gSessionObj = new LoginReturn(uid, name, 1);
        report.onRegisterSuccReport(XxBaseInfo.gSessionObj);
        settle();
    }

    private void storeCrash() {
        // commit writes synchronously, so the entry is there before the code under test reads it.
        app.getSharedPreferences(SPUtils.FILE_NAME, 0).edit()
                .putString("CRASHHANDLERINFO", "NPE at Game.java:1")
                .putString("ERRORLOGTIME", "2026-12-01 10:00:00").commit();
    }

    private static XXUserExtraData extra(int dataType, int roleLevel) {
        XXUserExtraData data = new XXUserExtraData();
        data.setDataType(dataType);
        data.setRoleLevel(roleLevel);
        return data;
    }

    private String field(int request, String name) {
        // null when that request had no such field.
        return server.requests().get(request).fields.get(name);
    }

    /** The request is a post to the success endpoint whose sign the server accepted. */
    private void assertSuccess(int request, String type, String ext, String user) {
        ReportServer.Request post = server.requests().get(request);
        assertEquals("/report/success", post.path);
        assertEquals(type, post.fields.get("type"));
        assertEquals(ext, post.fields.get("ext"));
        assertEquals(user, post.fields.get("user_name"));
        // A ret of 1 means ReportServer found sign equal to the MD5 of its key followed by the
        // posted time, so this also checks the signing.
        assertEquals("{\"ret\":1}", post.answer);
    }

    private static String paths(List<ReportServer.Request> requests) {
        return requests.stream().map(r -> r.path).collect(Collectors.toList()).toString();
    }

    /** The events AppLog got since init. */
    private static List<String> events() {
        // Drops the "init " lines, so cases compare only report events.
        return ShadowLog.getLogsForTag("AppLog").stream().map(l -> l.msg)
                .filter(m -> !m.startsWith("init ")).collect(Collectors.toList());
    }

    /** Runs the main looper until no request has reached the server for 300 ms. */
    private void settle() throws InterruptedException {
        // Starting at -1 makes the first check count as a change and opens the first 300 ms
        // window.
        int seen = -1;
        long quietUntil = 0;
        // Gives up after 5 s without failing, leaving the assertions to report what is missing.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            int count = server.requests().size();
            if (count != seen) {
                seen = count;
                quietUntil = System.currentTimeMillis() + 300;
            } else if (System.currentTimeMillis() > quietUntil) {
                return;
            }
        }
    }
}
