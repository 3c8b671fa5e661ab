package com.melroro.miyan.ui.event;

/**
 * Event payload wrapper; getMsg returns the constructor argument as is, including null.
 */
public class ObjectEvent {
    private Object returnType;

    public ObjectEvent(Object returnType) {
        this.returnType = returnType;
    }

    public Object getMsg() {
        return this.returnType;
    }
}
