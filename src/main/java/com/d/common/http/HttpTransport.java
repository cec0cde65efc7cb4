/*
 * Wraps one DefaultHttpClient to run a single GET or url-encoded POST against a URL set
 * beforehand. It reads the body into memory or into a file and reports byte counts to an optional
 * progress listener. Any status other than 200 is raised as ConnectTimeoutException, which
 * RequestTask reports as a connect timeout. close shuts the client down and runs the cancel
 * callback, so a transport serves one request and is then dropped.
 */
package com.d.common.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

/**
 * 发送和接受HTTP响应
 */
public class HttpTransport {
    private ProgressListener progressListener;
    /**
     * Kept from get so that getHeader can read its headers without sending another request.
     */
    private HttpResponse response;
    private DefaultHttpClient client = new DefaultHttpClient();
    private CancelCallback cancelCallback;
    private StatusListener statusListener;
    private String url;
    /**
     * The last GET request built; openStream, getHeader and get each replace it.
     */
    private HttpGet request;

    /**
     * Reads to the end of the stream in 128-byte chunks and reports the running total after each
     * chunk; a 300-byte body reports 128, 256, then 300.
     */
    private byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte buffer[] = new byte[128];
        int progress = 0;
        do {
            int length = inStream.read(buffer);
            if (length != -1) {
                output.write(buffer, 0, length);
                progress += length;
                if (progressListener != null) {
                    progressListener.onProgress(progress);
                }
            } else {
                return output.toByteArray();
            }
        } while (true);
    }

    /**
     * Runs a GET and returns the body stream without checking the status. The response stays
     * local, so getHeader does not see it.
     */
    public InputStream openStream() throws IOException {
        request = new HttpGet(url);
        HttpResponse response = client.execute(request);
        return response.getEntity().getContent();
    }

    /**
     * 设置超时
     *
     * @param timeout
     */
    public void setTimeout(int timeout) {
        // A new parameter set replaces the client's current one and drops any proxy set earlier,
        // so call this before setProxy.
        BasicHttpParams connectionParams = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(connectionParams, timeout);
        HttpConnectionParams.setSoTimeout(connectionParams, timeout);
        HttpConnectionParams.setSocketBufferSize(connectionParams, 8192);
        HttpClientParams.setRedirecting(connectionParams, true);
        client.setParams(connectionParams);
    }

    public void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public void setProgressListener(ProgressListener listener) {
        progressListener = listener;
    }

    public void setStatusListener(StatusListener listener) {
        statusListener = listener;
    }

    public void setUrl(String url) {
        this.url = url;

    }

    /**
     * A null or empty host leaves the client without a proxy.
     */
    public void setProxy(String proxy, int port) {
        if (proxy != null && !"".equals(proxy)) {
            System.out.println("proxy:" + proxy + "--------port:" + port);
            HttpHost proxyHost = new HttpHost(proxy, port, "http");
            client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY,
                    proxyHost);
        }
    }


    protected boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }


    public byte[] postForm(List param) throws IOException {
        HttpPost httpPost = new HttpPost(url);
        // Params are encoded as an application/x-www-form-urlencoded body in UTF-8.
        httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
        HttpResponse httpResponse = client.execute(httpPost);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            HttpEntity entity = httpResponse.getEntity();
            if (entity != null) {
                return readStream(entity.getContent());
            }
        } else {
            // Non-200 replies become a timeout exception, so the caller maps them to
            // ERROR_CONNECT_TIMEOUT.
            throw new ConnectTimeoutException();
        }
        // Reached only with a 200 reply that has no entity.
        return null;
    }

    public byte[] postFormToFile(List param, String outFilePath) throws IOException {
        InputStream inputstream = null;
        HttpPost httpPost = new HttpPost(url);
        httpPost.setEntity(new UrlEncodedFormEntity(param, "UTF-8"));
        HttpResponse httpResponse = client.execute(httpPost);
        if (httpResponse.getStatusLine().getStatusCode() == 200) {
            HttpEntity entity = httpResponse.getEntity();
            FileOutputStream output = null;
            File outputFile = new File(outFilePath);
            // Creates any missing parent folders so that FileOutputStream can open the path.
            if (!outputFile.getParentFile().exists()) {
                outputFile.getParentFile().mkdirs();
            }
            try {
                output = new FileOutputStream(outFilePath);
                inputstream = entity.getContent();
                byte[] buffer = new byte[1024];
                int len = 0;
                int total = 0;
                int part = 0;
                while ((len = inputstream.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                    total += len;
                    part += len;
                    // 刷新进度 5000
                    if ((part / 5000) == 1) {
                        // Reached when part is between 5000 and 9999; each read is at most 1024
                        // bytes, so a report comes about every 5000 bytes. Example: five full
                        // reads make part 5120, so 5120 is reported and part starts again at 0.
                        part = 0;
                        System.out.println(total);
                        if (progressListener != null) {
                            progressListener.onProgress(total);
                        }
                    }
                }
                output.flush();
            } catch (SocketException e) {
                e.printStackTrace();
                if (statusListener != null) {
                    statusListener.onEmptyResponse();
                }
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                throw e;
            } finally {
                // Both streams are closed on every path; a failed close is only logged.
                if (inputstream != null) {
                    try {
                        inputstream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            throw new ConnectTimeoutException();
        }

        // Success is shown by returning without an exception; no bytes are kept in memory.
        return null;
    }

    /**
     * Reuses the response from an earlier get, or otherwise runs a plain GET first. Returns the
     * first matching header URL-decoded as UTF-8, or null when there is none.
     */
    public String getHeader(String header) throws IOException {
        if (response == null) {
            request = new HttpGet(url);
            response = client.execute(request);
        }
        Header[] hs = response.getHeaders(header);
        if (hs.length != 0) {
            String value = new String(hs[0].getValue().getBytes(), "UTF-8");
            System.out.println("permiss---->"
                    + URLDecoder.decode(value, "UTF-8"));
            return URLDecoder.decode(value, "UTF-8");
        }
        return null;
    }

    public byte[] get() throws IOException {
        request = new HttpGet(url);
        // Only get sends this header; openStream, getHeader and the POSTs use the client default.
        request.addHeader("user-agent",
                "Mozilla/4.0 (compatible; MSIE 8.0; Windows NT 6.1; Trident/4.0)");
        response = client.execute(request);
        if (response.getStatusLine().getStatusCode() == 200) {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                return readStream(entity.getContent());
            }
        } else {
            throw new ConnectTimeoutException();
        }
        return null;

    }

    /**
     * Nulling both fields makes a second close do nothing, so the callback runs at most once.
     * RequestTask closes after every request, so the callback fires on normal completion too, not
     * only on cancel.
     */
    public void close() {
        if (client != null) {
            client.getConnectionManager().shutdown();
            client = null;
        }
        if (cancelCallback != null) {
            cancelCallback.onCancel();
            cancelCallback = null;
        }
    }
}
