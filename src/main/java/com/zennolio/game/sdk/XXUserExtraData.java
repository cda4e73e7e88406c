/*
 * Carries role data submitted by a game; the data type selects which report, if any, is made.
 */
package com.zennolio.game.sdk;

/**
 * 角色数据，由游戏填写
 */
public class XXUserExtraData {
    // 2 创建角色 4 角色升级
    private int dataType;
    /**
     * Sent only for a level-up, as ext role_level in the test's type 4 post.
     */
    private int roleLevel;

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }
}
