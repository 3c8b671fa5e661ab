/*
 * Read-only pair of an order status code and a count.
 */
package com.melroro.miyan.ui.model;

public class OrderNumData {
    private int status;
    private int num;

    public int getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
