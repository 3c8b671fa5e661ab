/*
 * Carries one doctor id, which is set through its only setter.
 */
package com.melroro.miyan.ui.model;

public class BindDocData {
    private String doctorId;

    public void setDoctorId(String doctorId) {
        this.doctorId = doctorId;
    }
}
