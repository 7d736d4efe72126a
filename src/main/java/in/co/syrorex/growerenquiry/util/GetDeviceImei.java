package in.co.syrorex.growerenquiry.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The device id shown in the menu and sent as IMEINO. Apps can no longer read the IMEI, so this is
 * the ANDROID_ID.
 */
public class GetDeviceImei {
    Context context;

    public GetDeviceImei(Context context) {
        this.context = context;
    }

    /**
     * ANDROID_ID is a hex string. From Android 8 on it differs per signing key and user, and a
     * factory reset changes it.
     */
    public String GetDeviceImeiNumber() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
