/*
 * Runs one HttpRequest as an AsyncTask. The background step picks GET, form POST or file download
 * from the request's mode and maps exceptions to error codes. The UI-thread steps turn the result
 * into delivered data or an error message. Both sides check the cancelled and failed flags, so a
 * cancelled request reports nothing and a failure is reported once.
 */
package com.d.common.http;

import android.os.AsyncTask;

import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

class RequestTask extends AsyncTask {
    final HttpRequest request;

    RequestTask(HttpRequest request) {
        this.request = request;
    }


    /**
     * A null result means no body was kept. It is skipped when already reported or cancelled,
     * reported as ERROR_EMPTY_RESPONSE when no downloadPath is set, and otherwise delivered as
     * null to signal a finished download.
     */
    protected void handleResult(byte data[]) {
        super.onPostExecute(data);
        if (data != null) {
            if (!request.cancelled) {
                request.deliverData(data);
            }
        } else if (request.failed || request.cancelled) {
            return;
        } else if (request.downloadPath == null) {
            request.sendError(HttpRequest.ERROR_EMPTY_RESPONSE);
        } else {
            request.deliverData(data);
        }
    }

    protected void handleProgress(Integer... values) {
        super.onProgressUpdate(values);
        if (request.progressListener != null) {
            request.progressListener.onProgress(values[0].intValue());
        }
    }

    /**
     * Called from the worker through ProgressForwarder; publishProgress queues the value for
     * onProgressUpdate on the UI thread.
     */
    void forwardProgress(Integer... values) {
        publishProgress(values);
    }

    protected byte[] doRequest(String url[]) {
        byte data[] = null;
        try {
            // The forwarder is installed only when a listener exists; otherwise the transport
            // makes no progress callbacks.
            if (request.progressListener != null) {
                request.transport
                        .setProgressListener(new ProgressForwarder(this));
            }
            switch (request.mode) {
                case HttpRequest.MODE_POST:
                    data = request.transport.postForm(request.params);
                    break;

                case HttpRequest.MODE_DOWNLOAD:
                    data = request.transport.postFormToFile(request.params,
                            request.downloadPath);
                    break;

                default:
                    data = request.transport.get();
                    break;
            }
        } catch (ConnectTimeoutException e) {
            // Also hit for any non-200 status, which HttpTransport raises as this exception.
            if (!request.cancelled) {
                request.sendError(HttpRequest.ERROR_CONNECT_TIMEOUT);
            }
        } catch (HttpHostConnectException e) {
            if (!request.cancelled) {
                request.sendError(HttpRequest.ERROR_CONNECT_HOST);
            }
        } catch (UnknownHostException e) {
            if (!request.cancelled) {
                request.sendError(HttpRequest.ERROR_UNKNOWN);
                e.printStackTrace();
            }
        } catch (Exception e) {
            // Covers other I/O failures, including the SocketException that postFormToFile
            // rethrows.
            if (!request.cancelled) {
                request.sendError(HttpRequest.ERROR_UNKNOWN);
                e.printStackTrace();
            }
        } finally {
            // Closing here releases the connection and runs the cancel callback after every
            // outcome.
            if (request.transport != null) {
                request.transport.close();
            }
        }

        return data;
    }

    @Override
    protected Object doInBackground(Object... strings) {
        return doRequest((String[]) strings);
    }

    @Override
    protected void onPostExecute(Object o) {
        handleResult((byte[]) o);
    }

    @Override
    protected void onProgressUpdate(Object... values) {
        handleProgress((Integer[]) values);
    }

}
