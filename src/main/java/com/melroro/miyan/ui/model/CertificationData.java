/*
 * Holds a certification record: an id, a name, hospital, department, job name, a description, a
 * certificate image, a job image and a status code. Id and status have only getters, while the
 * descriptive fields have setters. A caller can therefore fill in the descriptive fields but
 * cannot set id or status through this class.
 */
package com.melroro.miyan.ui.model;

public class CertificationData {
    private String id;
    private String name;
    private String hospital;
    private String department;
    private String jobName;
    private String descirption;
    private String certificateImg;
    private String jobImg;
    // 1 认证中 2 已通过 其他 可重新认证
    private String status;

    /**
     * With no setter, id stays null on a new instance unless something fills the field directly.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getDescirption() {
        return descirption;
    }

    public void setDescirption(String descirption) {
        this.descirption = descirption;
    }

    public String getCertificateImg() {
        return certificateImg;
    }

    public void setCertificateImg(String certificateImg) {
        this.certificateImg = certificateImg;
    }

    public String getJobImg() {
        return jobImg;
    }

    public void setJobImg(String jobImg) {
        this.jobImg = jobImg;
    }

    /**
     * No setter exists, so status keeps whatever value the instance was filled with.
     */
    public String getStatus() {
        return status;
    }
}
