// Stand-in for vivo's union SDK (sign-in, billing), written from this library's calls; games ship the real SDK.
// Billing answers unpaid; only tests set paid.
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class VivoUnionSDK {
    public static final int PAY_UNPAID = -1;
    public static boolean paid = false;

    private static String appId;
    private static String loggedUid;
    private static VivoAccountCallback accountCallback;
    private static MissOrderEventHandler missOrderHandler;
    private static final Map<String, List<OrderResultInfo>> unconfirmed = new HashMap<>();

    public static void initSdk(Context context, String id, boolean debug, VivoConfigInfo cfg) {
        appId = id;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void registerMissOrderEventHandler(Context context, MissOrderEventHandler handler) {
        missOrderHandler = handler;
    }

    /**
     * Unlike the real union SDK, which signs the player in with a vivo account, this opens a plain
     * dialog and invents a random uid and token.
     */
    public static void login(Activity activity) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity).setTitle("vivo account " + appId)
                .setPositiveButton("Log in", (d, w) -> {
                    loggedUid = UUID.randomUUID().toString();
                    accountCallback.onVivoAccountLogin("vivo_" + loggedUid.substring(0, 8), loggedUid,
                            UUID.randomUUID().toString());
                })
                .setNegativeButton("Cancel", (d, w) -> accountCallback.onVivoAccountLoginCancel());
        if (loggedUid != null) {
            dialog.setNeutralButton("Log out", (d, w) -> {
                loggedUid = null;
                accountCallback.onVivoAccountLogout(0);
            });
        }
        dialog.show();
    }

    public static void reportRoleInfo(VivoRoleInfo r) {
        Log.i("VivoUnionSDK", "role " + r.roleId + " " + r.roleName + " " + r.roleLevel + " " + r.serverId + " " + r.serverName);
    }

    /**
     * Takes no payment and opens no payment screen, unlike the real SDK. The transNo is a random
     * UUID.
     */
    public static void payV2(Activity activity, VivoPayInfo info, VivoPayCallback callback) {
        OrderResultInfo order = new OrderResultInfo(info.cpOrderNo, UUID.randomUUID().toString(), info.orderAmount);
        if (paid) {
            List<OrderResultInfo> orders = unconfirmed.get(info.extUid);
            if (orders == null) {
                unconfirmed.put(info.extUid, orders = new ArrayList<>());
            }
            orders.add(order);
        }
        callback.onVivoPayResult(paid ? 0 : PAY_UNPAID, order);
    }

    public static void queryMissOrderResult(String uid) {
        List<OrderResultInfo> orders = unconfirmed.get(uid);
        missOrderHandler.process(orders == null ? new ArrayList<>() : new ArrayList<>(orders));
    }

    public static void reportOrderComplete(List<String> transNos, boolean success) {
        if (success) {
            for (List<OrderResultInfo> orders : unconfirmed.values()) {
                orders.removeIf(o -> transNos.contains(o.getTransNo()));
            }
        }
    }

    public static void exit(Activity activity, VivoExitCallback callback) {
        new AlertDialog.Builder(activity).setTitle("Exit the game?")
                .setPositiveButton("Exit", (d, w) -> callback.onExitConfirm())
                .setNegativeButton("Cancel", (d, w) -> callback.onExitCancel())
                .show();
    }
}
