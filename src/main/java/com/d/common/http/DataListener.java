/*
 * Receives a finished request's body; downloads pass null instead.
 */
package com.d.common.http;

public interface DataListener {
    public abstract void onData(byte[] data);
}
