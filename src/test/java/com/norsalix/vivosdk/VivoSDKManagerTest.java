/*
 * Checks VivoSDKManager against the stub union and ad SDKs under Robolectric. Each test drives the
 * manager as a game would and compares the events a recording listener saw. One dynamic proxy
 * implements both listener interfaces and appends each call to events as a space-joined string, so
 * assertions compare plain string lists. The helpers tap dialog buttons, sign in and pay, and each
 * one removes the event it consumed, so later assertions see only what followed.
 */
package com.norsalix.vivosdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.vivo.unionsdk.open.VivoUnionSDK;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VivoSDKManagerTest {
    /**
     * Holds every key Pay requires. payReportsUnpaidResultAndNeedsEveryKey renames one of them to
     * show that the call is then dropped.
     */
    static final String ORDER = "{\"appId\":\"1\",\"cpOrderNumber\":\"cp-1\",\"notifyUrl\":\"u\",\"orderAmount\":\"600\","
            + "\"productDesc\":\"d\",\"productName\":\"n\",\"vivoSignature\":\"s\",\"extInfo\":\"e\"}";

    final List<String> events = new ArrayList<>();
    /** Records each event as its name and arguments, as the game's proxies hear them. */
    final Object listener = Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] {VivoSDKListener.class, N_RewardVideoListener.class}, (p, m, args) -> {
                // Proxy passes null args for a method with no parameters, which records just the
                // name. Otherwise each argument goes through String.valueOf, so a null shows as
                // the word null. For example, onAdFailed(401, "position id is empty") becomes
                // "onAdFailed 401 position id is empty".
                events.add(m.getName() + (args == null ? "" : " " + String.join(" ", Arrays.stream(args).map(String::valueOf).toArray(String[]::new))));
                return null;
            });
    Activity activity;
    VivoSDKManager sdk;

    /**
     * Runs before each test. Each test therefore starts with a fresh activity and a manager that
     * is bound to the recording listener and has been through InitSDK.
     */
    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        sdk = VivoSDKManager.getManager();
        sdk.SetListener((VivoSDKListener) listener);
        sdk.InitSDK(activity, "1", "u", true);
    }

    /**
     * Clicks a button on the latest dialog, then drains the main looper so the posted callbacks
     * have run.
     */
    void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Signs in through the dialog and pops the resulting event. "OnLogin name uid token" splits
     * into four parts, so index 2 is the uid. A missing or null argument, or one containing a
     * space, fails the length or null check.
     */
    String logIn() {
        sdk.Login();
        tap(AlertDialog.BUTTON_POSITIVE);
        String[] login = events.remove(events.size() - 1).split(" ");
        assertEquals("OnLogin", login[0]);
        assertEquals(4, login.length);
        assertFalse(Arrays.asList(login).contains("null"));
        return login[2];
    }

    JSONObject pay(String order) throws Exception {
        sdk.Pay(order);
        // Strips the 15-character "OnChargeFinish " prefix and parses the rest. If Pay sent no
        // event, this removes an earlier event instead, or throws when the list is empty.
        return new JSONObject(events.remove(events.size() - 1).substring("OnChargeFinish ".length()));
    }

    @Test
    public void signInCancelAndLogOut() {
        // logIn has already removed OnLogin, so only the cancel and logout events remain for the
        // final comparison.
        logIn();
        sdk.Login();
        tap(AlertDialog.BUTTON_NEGATIVE);
        sdk.Login();
        // The neutral Log out button exists only because the first step left a user signed in.
        tap(AlertDialog.BUTTON_NEUTRAL);
        assertEquals(Arrays.asList("OnLoginCancel", "OnLoginOut"), events);
    }

    @Test
    public void callsBeforeInitSdkDoNothing() {
        // A new instance rather than getManager(), so it has never been through InitSDK.
        VivoSDKManager fresh = new VivoSDKManager();
        fresh.SetListener((VivoSDKListener) listener);
        fresh.Login();
        fresh.InitADSDK("media");
        fresh.Pay(ORDER);
        // Null here means that Login showed no dialog.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(0, events.size());
    }

    @Test
    public void roleReportReachesSdk() {
        sdk.ReportRoleInfo("r1", "Aria", "12", "s1", "One");
        // ShadowLog records Log.i calls by tag, and the stub logs the role fields joined by
        // spaces.
        assertEquals("role r1 Aria 12 s1 One", ShadowLog.getLogsForTag("VivoUnionSDK").get(0).msg);
    }

    @Test
    public void payReportsUnpaidResultAndNeedsEveryKey() throws Exception {
        logIn();
        JSONObject result = pay(ORDER);
        // PAY_UNPAID is -1, which the stub reports whenever paid is false.
        assertEquals(VivoUnionSDK.PAY_UNPAID, result.getInt("state_code"));
        assertEquals("cp-1", result.getString("orderId"));
        assertEquals("600", result.getString("price"));
        // Renaming extInfo leaves the order without that key, so Pay must report nothing. events
        // is empty here because logIn and pay removed their own events.
        sdk.Pay(ORDER.replace("extInfo", "other"));
        assertEquals(0, events.size());
    }

    @Test
    public void missedOrdersUntilReportedComplete() throws Exception {
        logIn();
        // With paid set, the stub keeps each charged order until it is reported complete.
        VivoUnionSDK.paid = true;
        try {
            JSONObject result = pay(ORDER);
            assertEquals(0, result.getInt("state_code"));
            String vivoOrderId = result.getString("vivo_orderId");
            // An empty id matches no order, so the query below still reports this one.
            sdk.reportOrderComplete("", true);
            sdk.queryMissOrderResult();
            assertEquals(Arrays.asList("OnMissOrderEventHandler cp-1 " + vivoOrderId), events);
            sdk.reportOrderComplete(vivoOrderId, true);
            // Once the real id has been reported, the query finds nothing and no new event is
            // added.
            sdk.queryMissOrderResult();
            assertEquals(1, events.size());
        } finally {
            // paid is static, so it is cleared even when the test fails, keeping billing unpaid
            // for later tests.
            VivoUnionSDK.paid = false;
        }
    }

    @Test
    public void exitConfirmAndCancel() {
        // onBackPressed opens the exit dialog. The positive button confirms and the negative
        // button cancels.
        sdk.onBackPressed();
        tap(AlertDialog.BUTTON_POSITIVE);
        sdk.onBackPressed();
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(Arrays.asList("OnExitConfirm", "OnExitCancel"), events);
    }

    @Test
    public void rewardVideoLoadsShowsAndFailsWithoutPosition() {
        sdk.InitADSDK("media");
        sdk.LoadRewardVideoAD("pos", (N_RewardVideoListener) listener);
        sdk.ShowRewardVideoAD();
        sdk.LoadRewardVideoAD("", (N_RewardVideoListener) listener);
        // Loading gives onAdReady then onVideoCached, and showing gives onAdShow through
        // onAdClose. The empty position id then fails with code 401.
        assertEquals(Arrays.asList("onAdReady", "onVideoCached", "onAdShow", "onVideoStart", "onVideoCompletion",
                "onRewardVerify", "onAdClose", "onAdFailed 401 position id is empty"), events);
    }
}
