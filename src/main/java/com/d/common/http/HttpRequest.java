/*
 * Starts an asynchronous HTTP call: the caller sets listeners, then calls get, post or download,
 * and execute builds a fresh HttpTransport and runs a RequestTask. The task reads mode, params,
 * downloadPath and transport from this object and answers through deliverData and sendError.
 * Errors travel as Handler messages whose what is one of the ERROR codes.
 */
package com.d.common.http;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

import com.d.proxy.ProxyConfig;
import com.d.proxy.ProxyConfigProvider;

/**
 * HTTP请求
 */
public class HttpRequest {
    /**
     * Used as Message.what values; ResponseHandler maps each one to a StatusListener callback.
     */
    public static final int ERROR_CONNECT_TIMEOUT = 1001;
    public static final int ERROR_CONNECT_HOST = 1002;
    public static final int ERROR_UNKNOWN = 1003;
    public static final int ERROR_NETWORK_UNAVAILABLE = 1004;
    public static final int ERROR_EMPTY_RESPONSE = 1006;
    public static final int ERROR_SERVER = 30001;
    static final int MODE_GET = 0;
    static final int MODE_POST = 2;
    static final int MODE_DOWNLOAD = 3;
    private DataListener dataListener;
    ProgressListener progressListener;
    StatusListener statusListener;
    private CancelCallback cancelCallback;
    protected Context context;
    public int mode = MODE_GET;
    HttpTransport transport;
    List params;
    /**
     * Created with the object, so it delivers messages on the Looper of the thread that constructs
     * this request.
     */
    protected Handler handler = new ResponseHandler(this);
    private RequestTask task;
    boolean cancelled;
    boolean failed;
    String downloadPath;

    public HttpRequest(Context context) {
        this.context = context;
    }

    /**
     * Listeners are copied in here, so they must be set before get, post or download is called;
     * RequestTask attaches the progress listener later. setTimeout runs before setProxy because it
     * replaces the client's whole parameter set.
     */
    private HttpTransport createTransport() {
        HttpTransport transport = new HttpTransport();
        transport.setTimeout(20000);
        if (NetworkUtils.needsProxy(context)) {
            ProxyConfig config = ProxyConfigProvider.getProxyConfig(context);
            if ((config != null) && (config.getHost() != null))
                if (!config.getHost().equals("")) {
                    transport.setProxy(config.getHost(), config.getPort());
                }
        }

        if (statusListener != null)
            transport.setStatusListener(statusListener);
        if (cancelCallback != null) {
            transport.setCancelCallback(cancelCallback);
        }

        return transport;
    }

    private void execute(String url) {
        transport = createTransport();
        if (!transport.isNetworkAvailable(context)) {
            sendError(ERROR_NETWORK_UNAVAILABLE);
            // Closing the fresh transport also runs the cancel callback, so the caller sees both
            // an error and a cancel.
            cancel();
        } else {
            transport.setUrl(url);
            // Reset on every call, so one HttpRequest can be reused for later requests.
            cancelled = false;
            failed = false;
            task = new RequestTask(this);
            task.execute(new String[0]);
        }
    }

    /**
     * The flag is set first so the task's catch blocks report nothing for failures caused by
     * closing the connection. AsyncTask.cancel(true) also interrupts the worker and skips
     * onPostExecute.
     */
    public void cancel() {
        cancelled = true;
        if (transport != null) {
            transport.close();
            transport = null;
        }
        if (task != null) {
            task.cancel(true);
        }
    }

    protected void sendError(int errorCode) {
        // Marks the request as failed so that RequestTask.handleResult does not add an
        // empty-response error on top.
        failed = true;
        if (handler != null) {
            System.out.println("[ERROR]:" + errorCode);
            handler.sendEmptyMessage(errorCode);
        }
    }

    public void setDataListener(DataListener dataListener) {
        this.dataListener = dataListener;
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void get(String url) {
        System.out.println("url-->" + url);
        mode = MODE_GET;
        execute(url);
    }

    public void post(String url, String name, String value) {
        params = new ArrayList();
        params.add(new BasicNameValuePair(name, value));
        mode = MODE_POST;
        execute(url);
    }

    public void download(String url, String name, String value,
                         String downloadPath) {
        params = new ArrayList();
        params.add(new BasicNameValuePair(name, value));
        mode = MODE_DOWNLOAD;
        this.downloadPath = downloadPath;
        execute(url);
    }

    public void post(String url, List params) {
        this.params = params;
        mode = MODE_POST;
        execute(url);
    }

    protected void deliverData(byte[] data) {
        if (dataListener != null)
            dataListener.onData(data);
    }
}
