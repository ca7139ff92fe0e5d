/*
 * Runs the library once through a whole game session, calling it the way a Unity game would, with
 * Robolectric as the Android host. A listener prints every event. The calls come in the order a
 * game needs: set the listener, InitSDK, sign in through the dialog, report the role, pay, query
 * and close missed orders, then InitADSDK, load and show a reward video, and exit. Steps that open
 * a dialog only finish once tap presses a button and drains the main looper.
 */
package com.norsalix.vivosdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The game's part, as a Unity game calls the library; Robolectric is the Android host.
 * Start: mvn -q test -Dtest=UnityHostExample. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    static final String APP_ID = "105000001";
    static final String NOTIFY_URL = "https://game.example/vivo/notify";
    /**
     * This is the order JSON as the game passes it to Pay. The test suite expects Pay to report
     * nothing for an order that lacks any of these keys. appId and notifyUrl repeat the constants
     * above.
     */
    static final String ORDER = "{\"appId\":\"105000001\",\"cpOrderNumber\":\"cp-1001\",\"notifyUrl\":\"https://game.example/vivo/notify\","
            + "\"orderAmount\":\"600\",\"productDesc\":\"60 gems\",\"productName\":\"Gems\",\"vivoSignature\":\"sig\",\"extInfo\":\"shop\"}";
    static final String MEDIA_ID = "media-1";
    static final String REWARD_POS_ID = "reward-1";

    /**
     * Set by OnChargeFinish and read by reportOrderComplete. It stays null until a charge result
     * has arrived.
     */
    static String vivoOrderId;

    /**
     * Clicks a button on the most recently shown dialog, then runs the main looper's queued tasks
     * so that callbacks posted by the click have fired before the next call. It throws
     * NullPointerException if no dialog has been shown.
     */
    static void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() throws Exception {
        // Sends android.util.Log output to the console, so steps that only log, such as the role
        // report, can be seen.
        ShadowLog.stream = System.out;
        // setup() takes the activity through create, start and resume, so it can host the dialogs
        // below.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VivoSDKManager sdk = VivoSDKManager.getManager();
        sdk.SetListener(new VivoSDKListener() {
            public void OnLogin(String username, String uid, String authToken) { System.out.println("OnLogin " + username + " " + uid + " " + authToken); }
            public void OnLoginOut() { System.out.println("OnLoginOut"); }
            public void OnLoginCancel() { System.out.println("OnLoginCancel"); }
            public void OnMissOrderEventHandler(String orderId, String vivoOrderId) { System.out.println("OnMissOrderEventHandler " + orderId + " " + vivoOrderId); }
            public void OnChargeFinish(String orderResult) {
                System.out.println("OnChargeFinish " + orderResult);
                try {
                    // getString throws if the result has no vivo_orderId. Rethrowing makes that
                    // failure end the run instead of passing unnoticed.
                    vivoOrderId = new org.json.JSONObject(orderResult).getString("vivo_orderId");
                } catch (org.json.JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            public void OnExitConfirm() { System.out.println("OnExitConfirm"); }
            public void OnExitCancel() { System.out.println("OnExitCancel"); }
        });
        sdk.InitSDK(activity, APP_ID, NOTIFY_URL, true);
        sdk.Login();
        // Accepts the account dialog that Login left open. OnLogin prints during the tap.
        tap(DialogInterface.BUTTON_POSITIVE);
        sdk.ReportRoleInfo("role-7", "Aria", "12", "s1", "Server One");
        // The result arrives through OnChargeFinish, which sets vivoOrderId for
        // reportOrderComplete two lines down.
        sdk.Pay(ORDER);
        sdk.queryMissOrderResult();
        sdk.reportOrderComplete(vivoOrderId, true);
        // Must come before loading, because the ad stub fails a load with code 402 while the ad
        // manager is not initialised.
        sdk.InitADSDK(MEDIA_ID);
        sdk.LoadRewardVideoAD(REWARD_POS_ID, new N_RewardVideoListener() {
            public void onAdReady() { System.out.println("onAdReady"); }
            public void onAdFailed(int error, String msg) { System.out.println("onAdFailed " + error + " " + msg); }
            public void onAdClick() { System.out.println("onAdClick"); }
            public void onAdShow() { System.out.println("onAdShow"); }
            public void onAdClose() { System.out.println("onAdClose"); }
            public void onRewardVerify() { System.out.println("onRewardVerify"); }
            public void onVideoStart() { System.out.println("onVideoStart"); }
            public void onVideoPause() { System.out.println("onVideoPause"); }
            public void onVideoPlay() { System.out.println("onVideoPlay"); }
            public void onVideoError(int error, String msg) { System.out.println("onVideoError " + error + " " + msg); }
            public void onVideoCompletion() { System.out.println("onVideoCompletion"); }
            public void onVideoCached() { System.out.println("onVideoCached"); }
        });
        // Relies on the load above having reported onAdReady. The test suite expects the full
        // sequence from onAdShow to onAdClose here.
        sdk.ShowRewardVideoAD();
        sdk.onBackPressed();
        // AlertDialog.BUTTON_POSITIVE is the same inherited constant as
        // DialogInterface.BUTTON_POSITIVE. Pressing it on the exit dialog that onBackPressed
        // opened gives OnExitConfirm.
        tap(AlertDialog.BUTTON_POSITIVE);
    }
}
