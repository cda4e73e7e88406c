/*
 * Stand-in for ByteDance's AppLog InitConfig (see AppLog): it keeps the app id and channel; the
 * other settings change nothing in the stand-in.
 */
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setEnablePlay(boolean enablePlay) {
    }
}
