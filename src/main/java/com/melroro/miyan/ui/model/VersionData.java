/*
 * Read-only bean for version information: an int code, a version name, a summary text and a
 * download URL. There are no setters, so code stays 0 and the Strings stay null unless the fields
 * are filled by reflection.
 */
package com.melroro.miyan.ui.model;

public class VersionData {
    private int code;
    private String versionName;
    private String summary;
    private String downloadUrl;

    public int getCode() {
        return code;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getSummary() {
        return summary;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
