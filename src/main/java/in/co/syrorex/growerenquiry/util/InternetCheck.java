/*
 * Reports whether the device has a network link by asking the ConnectivityManager about Wi-Fi
 * first, then mobile data, then whichever network is active, returning true at the first one that
 * is connected or connecting.
 */
package in.co.syrorex.growerenquiry.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class InternetCheck {
    Context context;

    public InternetCheck(Context context) {
        this.context = context;
    }

    /**
     * A network that is still connecting counts as online, and a null NetworkInfo for a type moves
     * on to the next check instead of failing.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (netInfo != null && netInfo.isConnectedOrConnecting())
            return true;
        else {
            netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (netInfo != null && netInfo.isConnectedOrConnecting())
                return true;
            else {
                netInfo = cm.getActiveNetworkInfo();
                if (netInfo != null && netInfo.isConnectedOrConnecting())
                    return true;
                return false;
            }
        }
    }
}
