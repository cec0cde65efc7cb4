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


    protected void handleResult(byte data[]) {
        super.onPostExecute(data);
        if (data != null) {
            if (!request.cancelled) {
                request.deliverData(data);
            }
        } else if (request.failed || request.cancelled) {
            return;
        } else if (request.downloadPath == null) {
            request.sendError(1006);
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

    void forwardProgress(Integer... values) {
        publishProgress(values);
    }

    protected byte[] doRequest(String url[]) {
        byte data[] = null;
        try {
            if (request.progressListener != null) {
                request.transport
                        .setProgressListener(new ProgressForwarder(this));
            }
            switch (request.mode) {
                case 2:
                    data = request.transport.postForm(request.params);
                    break;

                case 3:
                    data = request.transport.postFormToFile(request.params,
                            request.downloadPath);
                    break;

                default:
                    data = request.transport.get();
                    break;
            }
        } catch (ConnectTimeoutException e) {
            if (!request.cancelled) {
                request.sendError(1001);
            }
        } catch (HttpHostConnectException e) {
            if (!request.cancelled) {
                request.sendError(1002);
            }
        } catch (UnknownHostException e) {
            if (!request.cancelled) {
                request.sendError(1003);
                e.printStackTrace();
            }
        } catch (Exception e) {
            if (!request.cancelled) {
                request.sendError(1003);
                e.printStackTrace();
            }
        } finally {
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
