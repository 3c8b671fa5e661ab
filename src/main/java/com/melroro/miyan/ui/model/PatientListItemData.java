/*
 * Serializable, mutable patient group with an id, a name, a sort value, a list of PatientsData, a
 * type code and a hint flag. Every field has a getter and a setter. ArrayList and PatientsData are
 * both Serializable, so a whole group can be serialized at once.
 */
package com.melroro.miyan.ui.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 患者分组
 */
public class PatientListItemData implements Serializable {
    private String id;
    private String name;
    /**
     * As an int, sort reads 0 when never assigned, so groups with no sort value all tie at 0.
     */
    private int sort;
    private ArrayList<PatientsData> patients;
    // 1 编辑状态
    private int type;
    /**
     * Defaults to false and changes only through setHint.
     */
    private boolean hint;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public ArrayList<PatientsData> getPatients() {
        return patients;
    }

    public void setPatients(ArrayList<PatientsData> patients) {
        this.patients = patients;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isHint() {
        return hint;
    }

    public void setHint(boolean hint) {
        this.hint = hint;
    }
}
