/*
 * Implements IUser without any behavior: every void method returns at once with no side effects,
 * every String getter returns null, and isSupport returns false for any tag. The class has no
 * fields, so there is no shared state and calls can come in any order.
 */
package com.zenbevio.plugin;

import org.json.JSONException;

public class UserAdapter implements IUser {
    @Override
    public void init() {

    }

    @Override
    public void login() {

    }

    @Override
    public void LogLoginFinish(String msg) {

    }

    @Override
    public void switchLogin() {

    }

    @Override
    public void openCenter() {

    }

    @Override
    public void logout() {

    }

    @Override
    public void loginQQ() {

    }

    @Override
    public void loginWeChat() {

    }

    /**
     * JSONException is declared but never thrown here, and the result is null, so callers need a
     * null check before parsing it.
     */
    @Override
    public String getParameters() throws JSONException {
        return null;
    }

    @Override
    public void exit() {

    }

    @Override
    public String getVersionCode() {
        return null;
    }

    @Override
    public String getVersionName() {
        return null;
    }

    @Override
    public void realNameRegister() {

    }

    @Override
    public void queryAntiAddiction() {

    }

    /**
     * Returns false for every tag, null included, because the argument is never read.
     */
    @Override
    public boolean isSupport(String tag) {
        return false;
    }

    @Override
    public String getSessionID() {
        return null;
    }

    @Override
    public String getAccessToken() {
        return null;
    }

    /**
     * The role and server arguments are ignored; nothing is stored or passed on.
     */
    @Override
    public void submitExtraData(String roleId, String roleName, String roleLevel, String serverId, String serverName) {

    }

    @Override
    public String getSDKVersion() {
        return null;
    }

    @Override
    public String getPluginVersion() {
        return null;
    }

    @Override
    public void onCreateRole(String roleId, String roleName, String serverId, String serverName, String roleLevel) {

    }

    @Override
    public void onLogSelectServer(String roleLevel, String serverId) {

    }

    @Override
    public void onUpgrade(String roleLevel, String serverId) {

    }

    /**
     * This returns null, not an empty string, so calling a method on the result throws a
     * NullPointerException.
     */
    @Override
    public String getChannelName() {
        return null;
    }

    @Override
    public String getOpenID() {
        return null;
    }

    @Override
    public String getUserID() {
        return null;
    }

    @Override
    public String getOpenKey() {
        return null;
    }

    @Override
    public String getPf() {
        return null;
    }

    @Override
    public String getPfKey() {
        return null;
    }
}
