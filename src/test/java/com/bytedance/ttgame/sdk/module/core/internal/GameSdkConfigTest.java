/*
 * Checks GameSdkConfig's static user state under Robolectric, which supplies an Application whose
 * storage and recorded broadcasts the tests inspect. setUp points SdkCoreData at that Application
 * before any GameSdkConfig call, since saving and broadcasting go through it. It then resets two
 * in-memory fields by reflection. The tests cover what resetUserInfo clears and keeps, fresh login
 * ids, matching version strings across modules, and how adid and the last unique id come back from
 * storage.
 */
package com.bytedance.ttgame.sdk.module.core.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GameSdkConfigTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Must come first, because setUniqueId and setAdid reach storage or send broadcasts
        // through this Context.
        SdkCoreData.getInstance().setAppContext(app);
        // A blank adid and a null uniqueIdLast are what the tests treat as nothing held in memory.
        forgetInMemory("adid", "");
        forgetInMemory("uniqueIdLast", null);
    }

    // As after a process restart: the static field is back at its start value, storage stays.
    private static void forgetInMemory(String field, String value) throws Exception {
        Field f = GameSdkConfig.class.getDeclaredField(field);
        // Lets the write succeed even if the field is private; the null target works because the
        // field is static.
        f.setAccessible(true);
        f.set(null, value);
    }

    @Test
    public void resetUserInfoClearsOnlyTheCurrentUser() {
        GameSdkConfig.setUniqueId("u1");
        GameSdkConfig.setsUserId(42L);
        GameSdkConfig.setAccessToken("token");
        GameSdkConfig.setLoginWay("phone");
        GameSdkConfig.setsIsVerify(true);
        GameSdkConfig.setAwemeName("aweme");
        GameSdkConfig.setUserCreateTime("2026-12-15");
        GameSdkConfig.setAdid("a1");
        GameSdkConfig.roleId = "r1";
        GameSdkConfig.setLoginType("visitor");
        GameSdkConfig.setFirstLoginShowTime(7L);
        GameSdkConfig.setIsSwitchLogout(true);
        assertEquals("u1", GameSdkConfig.getUniqueId());
        assertEquals(42L, GameSdkConfig.getsUserId());
        assertEquals("token", GameSdkConfig.getAccessToken());
        assertEquals("phone", GameSdkConfig.getLoginWay());
        assertTrue(GameSdkConfig.getsIsVerify());

        GameSdkConfig.resetUserInfo();

        // Only session fields return to blanks: empty id and token, user 0, null login way and
        // false verify. The fields checked after them keep their values, and u1 moves into the
        // last-id slot.
        assertEquals("", GameSdkConfig.getUniqueId());
        assertEquals(0L, GameSdkConfig.getsUserId());
        assertEquals("", GameSdkConfig.getAccessToken());
        assertNull(GameSdkConfig.getLoginWay());
        assertFalse(GameSdkConfig.getsIsVerify());
        assertEquals("aweme", GameSdkConfig.getAwemeName());
        assertEquals("2026-12-15", GameSdkConfig.getUserCreateTime());
        assertEquals("u1", GameSdkConfig.getsUniqueIdLast());
        assertEquals("a1", GameSdkConfig.getAdid());
        assertEquals("r1", GameSdkConfig.roleId);
        assertEquals("visitor", GameSdkConfig.getLoginType());
        assertEquals(7L, GameSdkConfig.getFirstLoginShowTime());
        assertTrue(GameSdkConfig.isIsSwitchLogout());
    }

    @Test
    public void eachSetLoginIdMakesANewUuid() {
        GameSdkConfig.setLoginId();
        String first = GameSdkConfig.getLoginId();
        GameSdkConfig.setLoginId();
        // 36 is the length of a canonical UUID string: 32 hex digits plus four hyphens.
        assertEquals(36, first.length());
        // Two calls must give different ids, so setLoginId generates a new one each time instead
        // of reusing a cached one.
        assertNotEquals(first, GameSdkConfig.getLoginId());
    }

    @Test
    public void sdkVersionMatchesEveryModule() {
        String[] names = {
            com.bytedance.ttgame.core.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.abtest.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.cdkey.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.crash.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.fileupload.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.floating.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.gameinfo.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.godzilla.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.loccom.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.log.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.netdiagnose.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.notice.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.module.privacy.api.BuildConfig.VERSION_NAME,
            com.bytedance.ttgame.rocketapi.BuildConfig.VERSION_NAME,
        };
        // Any module built at a different version fails here, and the assertion reports the value
        // that doesn't match.
        for (String name : names) {
            assertEquals(GameSdkConfig.SDK_VERSION, name);
        }
        assertEquals(GameSdkConfig.SDK_VERSION, GameSdkConfig.GLOBAL_SDK_VERSION);
    }

    @Test
    public void adidIsReadFromStorageOnceMemoryIsEmpty() throws Exception {
        // Expects storage to start empty for each test, with memory blanked by setUp.
        assertEquals("", GameSdkConfig.getAdid());
        GameSdkConfig.setAdid("a1");
        // With memory blank again, getAdid must fall back to the stored a1, which shows that
        // setAdid also wrote to storage.
        forgetInMemory("adid", "");
        assertEquals("a1", GameSdkConfig.getAdid());
    }

    @Test
    public void emptyUniqueIdKeepsTheStoredLastId() throws Exception {
        assertTrue(GameSdkConfig.setUniqueId("u1"));
        // Simulates a restart, so getsUniqueIdLast has to read u1 back from storage.
        forgetInMemory("uniqueIdLast", null);
        assertEquals("u1", GameSdkConfig.getsUniqueIdLast());

        // setUniqueId returns false for empty or null input, yet still replaces the current id
        // with that value.
        assertFalse(GameSdkConfig.setUniqueId(""));
        assertEquals("", GameSdkConfig.getUniqueId());
        assertFalse(GameSdkConfig.setUniqueId(null));
        assertNull(GameSdkConfig.getUniqueId());
        // Neither the empty id nor the null id overwrote the stored last id.
        assertEquals("u1", GameSdkConfig.getsUniqueIdLast());
    }

    @Test
    public void onlyANonEmptyUniqueIdIsBroadcast() {
        GameSdkConfig.setUniqueId("");
        // Robolectric records every broadcast, so an empty list means the empty id sent nothing.
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());

        GameSdkConfig.setUniqueId("u1");
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Exactly one intent, so a non-empty id is broadcast once, carrying the id under the
        // openid extra.
        assertEquals(1, sent.size());
        assertEquals(GameSdkConfig.LOGIN_BROADCAST_ACTION, sent.get(0).getAction());
        assertEquals("u1", sent.get(0).getStringExtra(GameSdkConfig.LOGOUT_BROADCAST_DATA_SDKOPENID));
    }
}
