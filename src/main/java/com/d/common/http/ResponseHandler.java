/*
 * Turns the error messages posted by HttpRequest.sendError into StatusListener calls on the
 * handler's thread.
 */
package com.d.common.http;

import android.os.Handler;
import android.os.Message;

class ResponseHandler extends Handler {

    /**
     * The listener is read from the request at dispatch time, so a listener set after sending
     * still receives the message.
     */
    final HttpRequest request;

    ResponseHandler(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (request.statusListener != null) {
            // Each known code gets its own callback; codes without a case, such as ERROR_SERVER,
            // reach onMessage only.
            switch (msg.what) {
                case HttpRequest.ERROR_CONNECT_TIMEOUT:
                    request.statusListener.onConnectTimeout();
                    break;

                case HttpRequest.ERROR_UNKNOWN:
                    request.statusListener.onError();
                    break;

                case HttpRequest.ERROR_EMPTY_RESPONSE:
                    request.statusListener.onEmptyResponse();
                    break;

                case HttpRequest.ERROR_CONNECT_HOST:
                    request.statusListener.onConnectHostFail();
                    break;

                case HttpRequest.ERROR_NETWORK_UNAVAILABLE:
                    request.statusListener.onNetworkUnavailable();
                    break;

            }
            // Runs for every message, after any specific callback.
            request.statusListener.onMessage(msg.what);
        }
    }
}
