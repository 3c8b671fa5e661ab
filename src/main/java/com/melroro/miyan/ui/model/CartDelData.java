/*
 * Write-only holder for one ids string; it has a setter but no getter.
 */
package com.melroro.miyan.ui.model;

public class CartDelData {
    private String ids;

    public void setIds(String ids) {
        this.ids = ids;
    }
}
