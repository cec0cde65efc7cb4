package com.d.common.http;

import android.os.Handler;
import android.os.Message;

class ResponseHandler extends Handler {

    final HttpRequest request;

    ResponseHandler(HttpRequest request) {
        this.request = request;
    }

    @Override
    public void dispatchMessage(Message msg) {
        super.dispatchMessage(msg);
        if (request.statusListener != null) {
            switch (msg.what) {
                case 1001:
                    request.statusListener.onConnectTimeout();
                    break;

                case 1003:
                    request.statusListener.onError();
                    break;

                case 1006:
                    request.statusListener.onEmptyResponse();
                    break;

                case 1002:
                    request.statusListener.onConnectHostFail();
                    break;

                case 1004:
                    request.statusListener.onNetworkUnavailable();
                    break;

            }
            request.statusListener.onMessage(msg.what);
        }
    }
}
