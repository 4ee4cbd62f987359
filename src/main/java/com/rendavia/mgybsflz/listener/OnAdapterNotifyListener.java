/*
 * Callback interface through which an adapter reports cancel, delete, cancel-refund and newly
 * events, each identified by a string id.
 */
package com.rendavia.mgybsflz.listener;

public interface OnAdapterNotifyListener {
    void onAdapterCancelNotify(String id);

    void onAdapterDeleteNotify(String id);

    void onAdapterCancelRefundNotify(String id);

    void onAdapterNewlyNotify(String id);
}
