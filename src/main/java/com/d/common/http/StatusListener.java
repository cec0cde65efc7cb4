/*
 * Callbacks for request failures; ResponseHandler calls one per error code, then onMessage with
 * the raw code.
 */
package com.d.common.http;

public interface StatusListener {
    public abstract void onConnectTimeout();

    public abstract void onConnectHostFail();

    public abstract void onError();

    public abstract void onNetworkUnavailable();

    public abstract void onFinish();

    public abstract void onMessage(int what);

    public abstract void onEmptyResponse();
}
