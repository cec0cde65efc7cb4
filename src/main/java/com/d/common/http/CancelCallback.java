/*
 * Run when an HttpTransport closes, after a request ends or is cancelled.
 */
package com.d.common.http;

public interface CancelCallback {
    public abstract void onCancel();
}
