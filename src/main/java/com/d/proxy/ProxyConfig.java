/*
 * Mutable holder for one APN's proxy settings; HttpRequest uses only host and port, and skips a
 * null or empty host.
 */
package com.d.proxy;

/**
 * 代理配置
 */
public class ProxyConfig {

    public String host;
    public int port;
    public int id;
    public String apn = "";

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public int getPort() {
        return port;
    }
}
