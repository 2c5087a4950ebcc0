/*
 * Builds a login Intent carrying GameSdkConfig's current unique id and sends it through
 * SdkCoreData's shared Context.
 */
package g.main;

import android.content.Intent;

import com.bytedance.ttgame.sdk.module.core.internal.GameSdkConfig;
import com.bytedance.ttgame.sdk.module.core.internal.SdkCoreData;

/**
 * Tells the app that a new unique id is current.
 */
public class LoginBroadcaster {
    public static void sendLoginBroadcast() {
        Intent intent = new Intent(GameSdkConfig.LOGIN_BROADCAST_ACTION);
        intent.putExtra(GameSdkConfig.LOGOUT_BROADCAST_DATA_SDKOPENID, GameSdkConfig.getUniqueId());
        // Throws NullPointerException if SdkCoreData's Context was never set.
        SdkCoreData.getInstance().getAppContext().sendBroadcast(intent);
    }
}
