/*
 * Callbacks VivoSDKManager forwards for login, missed orders, payment results as JSON, and the
 * exit dialog.
 */
package com.norsalix.vivosdk;

public interface VivoSDKListener {
    public void OnLogin(String username, String uid, String authToken);
    public void OnLoginOut();
    public void OnLoginCancel();
    public void OnMissOrderEventHandler(String orderId, String vivoOrderId);
    public void OnChargeFinish(String orderResult);

    public void OnExitConfirm();
    public void OnExitCancel();
}
