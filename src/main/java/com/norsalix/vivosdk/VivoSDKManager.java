/*
 * Single shared entry point that connects a game to the vivo union SDK for login, payment, order
 * reporting and exit, and to ADManager for reward video ads. InitSDK stores the activity and app
 * id, then on the UI thread initialises the SDK and registers account and missed-order handlers;
 * Login, Pay and InitADSDK check mainContext to know whether InitSDK ran. SDK events flow back
 * through the one VivoSDKListener set by SetListener, each skipped while it is null. The login
 * callback stores the uid in OPENED_ID, which Pay and queryMissOrderResult reuse.
 */
package com.norsalix.vivosdk;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.vivo.unionsdk.open.MissOrderEventHandler;
import com.vivo.unionsdk.open.OrderResultInfo;
import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoConfigInfo;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoPayCallback;
import com.vivo.unionsdk.open.VivoPayInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class VivoSDKManager {

    /**
     * volatile together with the double check below lets threads see a fully built instance while
     * creating only one.
     */
    private static volatile VivoSDKManager sManager = null;

    public static VivoSDKManager getManager() {
        if (sManager == null) {
            synchronized (VivoSDKManager.class) {
                if (sManager == null) {
                    sManager = new VivoSDKManager();
                }
            }
        }
        return sManager;
    }

    /**
     * Set by InitSDK; null means the SDK was not initialised yet.
     */
    private Activity mainContext;
    private String APP_ID;
    /**
     * Uid from the last login callback; it stays null until then, and Pay and queryMissOrderResult
     * pass whatever it holds.
     */
    private String OPENED_ID;
    private String NOTIFY_URL;
    private VivoSDKListener listener;
    public void SetListener(VivoSDKListener listener)
    {
        this.listener = listener;
    }

    private ADManager mAdMgr;

    public void InitSDK(Activity con, String appId, String url, final boolean isDebug)
    {
        mainContext = con;
        APP_ID = appId;
        NOTIFY_URL = url;
        Log.i("开始初始化 VivoSdk ", appId);
        final VivoConfigInfo cfg = new VivoConfigInfo();
        cfg.setPassPrivacy(true);
        // Init and the registrations run later on the UI thread, so InitSDK returns before they
        // finish, and any exception inside is only logged.
        con.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try
                {
                    VivoUnionSDK.initSdk(mainContext, APP_ID, isDebug, cfg);
                    VivoUnionSDK.registerAccountCallback(mainContext, new VivoAccountCallback() {
                        @Override
                        public void onVivoAccountLogin(String username, String uid, String authToken)
                        {
                            // The uid is stored before notifying the listener, so a listener that
                            // calls Pay right away already sees it.
                            OPENED_ID = uid;
                            if (listener != null)
                            {
                                listener.OnLogin(username, uid, authToken);
                            }
                        }

                        @Override
                        public void onVivoAccountLogout(int i) {
                            if (listener != null)
                            {
                                listener.OnLoginOut();
                            }
                        }

                        @Override
                        public void onVivoAccountLoginCancel() {
                            if (listener != null)
                            {
                                listener.OnLoginCancel();
                            }
                        }
                    });

                    VivoUnionSDK.registerMissOrderEventHandler(mainContext, new MissOrderEventHandler() {
                        @Override
                        public void process(List<OrderResultInfo> list)
                        {
                            if (listener != null)
                            {
                                // Each missed order is forwarded separately as its cp order number
                                // and trans number; with no listener the whole list is skipped.
                                for(int i = 0; i < list.size(); ++i)
                                {
                                    listener.OnMissOrderEventHandler(list.get(i).getCpOrderNumber(), list.get(i).getTransNo());
                                }
                            }
                        }
                    });
                }
                catch (Exception e)
                {
                    Log.e("Unity", "init vivo sdk failure：" + e.toString());
                }
            }
        });
    }

    public void InitADSDK(String adID)
    {
        if (mainContext == null)
        {
            Log.d("Unity", "InitADSDK:失败，请先初始化VivoSDK");
            return;
        }
        // Each call builds a new ADManager, replacing the previous one and any ad it loaded.
        mAdMgr = new ADManager(adID);
        mAdMgr.Init(mainContext);
    }

    public void LoadRewardVideoAD(String posID, N_RewardVideoListener rewardVideoListener)
    {
        // Requires InitADSDK to have created mAdMgr; while it is still null this throws
        // NullPointerException.
        mAdMgr.LoadRewardVideoAD(posID, new N_ADBridge(rewardVideoListener));
    }

    public void ShowRewardVideoAD()
    {
        // Same precondition as loading: mAdMgr must exist.
        mAdMgr.ShowRewardVideoAD();
    }

    /**
     * The lifecycle hooks below are empty and have no effect.
     */
    public void onStop(Context context) {
    }

    public void onPause(Context context) {
    }

    public void onResume(Context context) {

    }

    public void onDestroy(Context context) {
    }


    public void Login()
    {
        if (mainContext == null)
        {
            Log.d("Unity", "Login:登录失败，请先初始化VivoSDK");
            return;
        }
        VivoUnionSDK.login(mainContext);
    }

    public void ReportRoleInfo(String roleId, String roleName, String roleLevel, String roleServerId, String serverName)
    {
        // Arguments are passed through unchanged, with no check that InitSDK ran.
        VivoRoleInfo roleInfo = new VivoRoleInfo(roleId, roleName, roleLevel, roleServerId, serverName);
        VivoUnionSDK.reportRoleInfo(roleInfo);
    }
    public void onBackPressed() {
        // Opens the SDK's exit flow and forwards the user's choice to the listener.
        VivoUnionSDK.exit(mainContext, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                if (listener != null)
                {
                    listener.OnExitCancel();
                }
            }

            @Override
            public void onExitConfirm() {
                if (listener != null)
                {
                    listener.OnExitConfirm();
                }
            }
        });
    }

    /**
     * Shared by every Pay call: a result with state 0 and cp order A1 becomes a JSON string
     * starting {"state_code":0,"orderId":"A1", followed by vivo_orderId and price; if building it
     * throws, the trace is printed and the listener is not called.
     */
    private VivoPayCallback mVivoPayCallback = new VivoPayCallback() {
        @Override
        public void onVivoPayResult(int stateCode, OrderResultInfo orderResultInfo)
        {
            try
            {
                String orderResult = new JSONStringer().object().key("state_code").value(stateCode)
                        .key("orderId").value(orderResultInfo.getCpOrderNumber())
                        .key("vivo_orderId").value(orderResultInfo.getTransNo())
                        .key("price").value(orderResultInfo.getProductPrice())
                        .endObject().toString();
                if (listener != null)
                {
                    listener.OnChargeFinish(orderResult);
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    };

    /**
     * 订单结果上报函数
     *
     * @param transNo     vivo 的订单号
     * @param reportState true，充值成功, false，充值失败
     */
    public void reportOrderComplete(String transNo, boolean reportState) {
        // Null or empty order numbers are ignored.
        if (TextUtils.isEmpty(transNo)) {
            return;
        }

        // The SDK call takes a list, so the single number is wrapped in one.
        List<String> transNoList = new ArrayList<>();
        transNoList.add(transNo);
        VivoUnionSDK.reportOrderComplete(transNoList, reportState);
    }

    /**
     * 查询漏单订单
     */
    public void queryMissOrderResult()
    {
        // Queries with the uid from the last login.
        VivoUnionSDK.queryMissOrderResult(OPENED_ID);
    }

    public void Pay(String orderStr)
    {
        if (mainContext == null)
        {
            Log.e("Unity","Login:登录失败，请先初始化VivoSDK");
            return;
        }
        try {
            Log.i("Vivo", "OPENED_ID = " + OPENED_ID + " 发起支付 信息" + orderStr);
            // orderStr must be a JSON object holding appId, cpOrderNumber, notifyUrl, orderAmount,
            // productDesc, productName, vivoSignature and extInfo; bad JSON or a missing key
            // throws JSONException, which is printed and no payment starts. Each value is taken
            // via toString, so a numeric orderAmount 600 becomes "600".
            JSONObject obj = new JSONObject(orderStr);
            VivoPayInfo vivoPayInfo = new VivoPayInfo.Builder()
                    .setAppId(obj.get("appId").toString())
                    .setCpOrderNo(obj.get("cpOrderNumber").toString())
                    .setNotifyUrl(obj.get("notifyUrl").toString())
                    .setOrderAmount(obj.get("orderAmount").toString())
                    .setProductDesc(obj.get("productDesc").toString())
                    .setProductName(obj.get("productName").toString())
                    .setVivoSignature(obj.get("vivoSignature").toString())
                    .setExtUid(OPENED_ID)
                    .setExtInfo(obj.get("extInfo").toString())
                    .build();

            Log.e("Vivo","发起支付" + vivoPayInfo.toString());
            // The result arrives in mVivoPayCallback.
            VivoUnionSDK.payV2(mainContext, vivoPayInfo, mVivoPayCallback);
        }
        catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Both event hooks are empty and record nothing.
     */
    public void onEventRegister(String method) {

    }

    public void onEventPurchase(String orderId, String accountId, String currencyType, int currencyAmount, String productId, String productName,
                                int orderPrice) {

    }


}
