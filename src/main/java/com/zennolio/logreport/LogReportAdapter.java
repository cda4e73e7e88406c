/*
 * Gives every report hook an empty body, so a channel subclass overrides only the hooks it
 * reports. Every method here ignores its arguments, returns at once and sends nothing. Calls that
 * reach a hook a subclass left alone therefore do nothing.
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
 * @ 文件名:  LogReportAdapter
 * 每个上报方法的空实现，渠道只重写它要上报的方法
 */
public class LogReportAdapter extends LogReportBuild {

    @Override
    public void initDataReport(Application application) {
    }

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
    public void onExitResult() {
    }

    @Override
    public void onLoginResult(String code, String td_code) {
    }

    @Override
    public void onLoginReport(LoginReturn loginReturn) {
    }

    @Override
    public void onRegisterReport(LoginReturn loginReturn) {
    }

    @Override
    public void onRegisterErrorReport(int errorcode, String errormsg) {
    }

    @Override
    public void onOrderReport(XXPayParams payParams) {
    }

    @Override
    public void onPayReport(XXPayParams payParams, boolean isSuc) {
    }

    @Override
    public void onLogoutResult() {
    }

    @Override
    public void onSimulatePayReport(String ordersn, boolean isSuc) {
    }

    @Override
    public void onEventReport(Object object) {
    }

    /**
     * maps is varargs: a call with no extra arguments passes an empty array, not null.
     */
    @Override
    public void onReport(String eventName, Object... maps) {
    }

    @Override
    public void onIntervalReport(String eventName, Object... maps) {
    }

    @Override
    public void onSubmitExtendDataReport(XXUserExtraData userExtraData) {
    }

    /**
     * These hooks stay protected. An override may keep or widen that access, but Java forbids
     * narrowing it.
     */
    @Override
    protected void onNewIntentReport(Intent intent) {
    }

    @Override
    public void onRetainedReport(String key, String value) {
    }

    @Override
    protected void onStopReport() {
    }

    @Override
    protected void onDestroyReport() {
    }

    @Override
    protected void onRestartReport() {
    }

    @Override
    public void onConfigurationChangedReport(Configuration newConfig) {
    }

    @Override
    public void onActivityResultReport(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceStateReport(Bundle outState) {
    }
}
