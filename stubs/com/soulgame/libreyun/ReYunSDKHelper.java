// Stand-in for ReYun's tracking helper, which no registry serves: it logs each event it receives.
package com.soulgame.libreyun;

import android.util.Log;

public class ReYunSDKHelper {
    public static final String TAG = "ReYunSDKHelper";

    public static void adShow(String adNetwork, String adSourceId, String status) {
        Log.i(TAG, "adShow " + adNetwork + " " + adSourceId + " " + status);
    }

    public static void adClick(String adNetwork, String adSourceId) {
        Log.i(TAG, "adClick " + adNetwork + " " + adSourceId);
    }
}
