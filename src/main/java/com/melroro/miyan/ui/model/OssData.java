/*
 * Read-only set of four strings: access key id, policy, signature and host. With no setters, an
 * instance carries only the values it was filled with.
 */
package com.melroro.miyan.ui.model;

public class OssData {
    private String accessKeyId;
    private String policy;
    private String signature;
    private String host;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getHost() {
        return host;
    }
}
