/*
 * Keeps the SDK's process-wide session state in static fields: constant ids and broadcast action
 * names, the signed-in user's identifiers and token, login timing values and flags. Most members
 * are plain getters and setters with no synchronization, so the last write from any thread wins.
 * The last unique id and the adid are also written through SdkPreferences, using the app context
 * fetched from SdkCoreData.getInstance() on each call, so they can be read back after a restart.
 * setUniqueId is the only setter with side effects, and resetUserInfo clears part of the user
 * state on sign-out.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import android.text.TextUtils;

import com.bytedance.ttgame.framework.module.util.StringUtil;

import g.main.SdkPreferences;
import g.main.LoginBroadcaster;

import java.util.UUID;

public class GameSdkConfig {
    public static final int OVERSEA_AID = 1782;
    public static final int DOMESTIC_AID = 1781;
    public static final int DOMESTIC_SDK_APP_ID = 2292;
    public static final int OVERSEA_SDK_APP_ID = 2293;
    public static final String GLOBAL_SDK_VERSION = "2.9.0-alpha167";
    public static final String SDK_VERSION = "2.9.0-alpha167";

    public static final String LOGOUT_BROADCAST_ACTION = "com.bytedance.ttgame.module.account.LOGOUT";
    public static final String LOGIN_BROADCAST_ACTION = "com.bytedance.ttgame.module.account.LOGIN";
    public static final String LOGOUT_BROADCAST_DATA_SDKOPENID = "gsdk_sdk_open_id";

    /**
     * The server and role fields are public and mutable, so any class can assign them directly
     * without going through a setter.
     */
    public static String serverID = "";

    public static String roleId = "";
    public static String roleName = "";
    private static String uniqueId = "";
    /**
     * This starts as null rather than "", so getsUniqueIdLast reads from preferences until
     * saveUniqueIdLast has run in this process.
     */
    private static String uniqueIdLast;
    private static String accessToken = "";
    private static long userId;
    private static String loginWay;
    private static String awemeName;
    private static String userCreateTime = "";
    private static boolean isVerify = false;
    private static String gmPatchVersion = "";
    private static String loginId = "";
    private static int uiFlag;

    public static String sourceToActivation = "";
    public static String boeHeader;

    /**
     * These two flags default to false, and resetUserInfo leaves them alone, so callers must clear
     * them explicitly.
     */
    private static boolean isSwitchLogout = false;
    private static boolean isExitLogout = false;

    public static boolean isIsSwitchLogout() {
        return isSwitchLogout;
    }

    public static void setIsSwitchLogout(boolean isSwitchLogout) {
        GameSdkConfig.isSwitchLogout = isSwitchLogout;
    }

    public static boolean isIsExitLogout() {
        return isExitLogout;
    }

    public static void setIsExitLogout(boolean isExitLogout) {
        GameSdkConfig.isExitLogout = isExitLogout;
    }


    private static boolean isCreateVisitor = false;

    private static String loginType;

    private static String phoneLoginType;

    /**
     * These three timing values default to 0 until they are set; the class only stores them and
     * does no arithmetic on them.
     */
    private static long startSendLoginCallTime;

    private static long authPassportLoginResDuration;

    private static long firstLoginShowTime;

    /**
     * A non-empty id becomes current, is persisted as the last id and is sent in the login
     * broadcast, and the call returns true. A null or empty id still overwrites the current id, so
     * getUniqueId can return null, but the last id is left untouched and the call returns false.
     */
    public static boolean setUniqueId(String uniqueId) {
        // TextUtils.isEmpty treats both null and "" as empty, so either one takes the else branch.
        if (!TextUtils.isEmpty(uniqueId)) {
            GameSdkConfig.uniqueId = uniqueId;
            saveUniqueIdLast(uniqueId);
            LoginBroadcaster.sendLoginBroadcast();
            return true;
        } else {
            GameSdkConfig.uniqueId = uniqueId;
            return false;
        }
    }

    public static String getUniqueId() {
        return uniqueId;
    }

    public static String getAccessToken() {
        return accessToken;
    }

    public static void setAccessToken(String accessToken) {
        GameSdkConfig.accessToken = accessToken;
    }

    /**
     * The empty default makes getAdid fall through to the stored value until setAdid is called in
     * this process.
     */
    private static String adid = "";
    /**
     * The value goes both to the field and to preferences under the key "adid", so a later process
     * can recover it.
     */
    public static void setAdid(String adid) {
        GameSdkConfig.adid = adid;
        SdkPreferences.putString("adid", adid, SdkCoreData.getInstance().getAppContext());
    }

    public static String getAdid() {
        // A non-empty value in memory wins. Otherwise the stored value is returned, or "" when
        // nothing was stored; for example, after a restart adid is "" and the value saved by an
        // earlier setAdid comes back.
        if (!StringUtil.isNullOrEmpty(adid)) {
            return adid;
        }
        return SdkPreferences.getString("adid", SdkCoreData.getInstance().getAppContext(), "");
    }

    public static String getsUniqueIdLast() {
        // The same memory-then-preferences lookup as getAdid, under the key "unique_id_last".
        // Because setUniqueId skips saving an empty id, this keeps returning the previous
        // non-empty id even after the current id is cleared.
        if (!StringUtil.isNullOrEmpty(uniqueIdLast)) {
            return uniqueIdLast;
        }
        return SdkPreferences.getString("unique_id_last", SdkCoreData.getInstance().getAppContext(), "");
    }

    // Keeps the id in memory and persists it for later sessions.
    private static void saveUniqueIdLast(String uniqueIdLast) {
        GameSdkConfig.uniqueIdLast = uniqueIdLast;
        SdkPreferences.putString("unique_id_last", uniqueIdLast, SdkCoreData.getInstance().getAppContext());
    }

    public static long getsUserId() {
        return userId;
    }

    public static void setsUserId(long userId) {
        GameSdkConfig.userId = userId;
    }

    public static String getLoginWay() {
        return loginWay;
    }

    public static void setLoginWay(String loginWay) {
        GameSdkConfig.loginWay = loginWay;
    }

    public static String getAwemeName() {
        return awemeName;
    }

    public static void setAwemeName(String awemeName) {
        GameSdkConfig.awemeName = awemeName;
    }

    public static String getUserCreateTime() {
        return userCreateTime;
    }

    public static void setUserCreateTime(String userCreateTime) {
        GameSdkConfig.userCreateTime = userCreateTime;
    }

    public static boolean getsIsVerify() {
        return isVerify;
    }

    public static void setsIsVerify(boolean isVerify) {
        GameSdkConfig.isVerify = isVerify;
    }

    public static void setGMPatchVersion(String gmPatchVersion) {
        GameSdkConfig.gmPatchVersion = gmPatchVersion;
    }

    public static String getGMPatchVersion() {
        return gmPatchVersion;
    }

    public static String getLoginId() {
        return loginId;
    }

    public static void setLoginId() {
        // Takes no argument, so each call replaces loginId with a new random UUID; until the first
        // call, getLoginId returns "".
        loginId = UUID.randomUUID().toString();
    }

    public static int getUiFlag() {
        return uiFlag;
    }

    public static void setUiFlag(int uiFlag) {
        GameSdkConfig.uiFlag = uiFlag;
    }


    public static boolean isIsCreateVisitor() {
        return isCreateVisitor;
    }

    public static void setIsCreateVisitor(boolean isCreateVisitor) {
        GameSdkConfig.isCreateVisitor = isCreateVisitor;
    }

    public static void setLoginType(String loginType) {
        GameSdkConfig.loginType = loginType;
    }

    public static String getLoginType() {
        return loginType;
    }

    public static String getPhoneLoginType() {
        return phoneLoginType;
    }

    public static void setPhoneLoginType(String phoneLoginType) {
        GameSdkConfig.phoneLoginType = phoneLoginType;
    }

    public static long getStartSendLoginCallTime() {
        return startSendLoginCallTime;
    }

    public static void setStartSendLoginCallTime(long startSendLoginCallTime) {
        GameSdkConfig.startSendLoginCallTime = startSendLoginCallTime;
    }

    public static long getAuthPassportLoginResDuration() {
        return authPassportLoginResDuration;
    }

    public static void setAuthPassportLoginResDuration(long authPassportLoginResDuration) {
        GameSdkConfig.authPassportLoginResDuration = authPassportLoginResDuration;
    }

    public static long getFirstLoginShowTime() {
        return firstLoginShowTime;
    }

    public static void setFirstLoginShowTime(long firstLoginShowTime) {
        GameSdkConfig.firstLoginShowTime = firstLoginShowTime;
    }

    /**
     * Only these five fields are reset. The id is assigned directly instead of through
     * setUniqueId, so no broadcast is sent and the persisted last id survives. The adid, role,
     * login type and timing fields keep their values.
     */
    public static void resetUserInfo() {
        uniqueId = "";
        userId = 0;
        accessToken = "";
        loginWay = null;
        isVerify = false;
    }

}
