package com.melroro.miyan.ui.event;

/**
 * Event payload wrapper; getMsg returns the constructor argument as is, including null. getId
 * names the target a COLLECT or UNCOLLECT is for, or the file of a failed UploadUtils upload, and
 * is null on other events.
 */
public class ObjectEvent {
    private Object returnType;
    private String id;

    public ObjectEvent(Object returnType) {
        this.returnType = returnType;
    }

    public ObjectEvent(Object returnType, String id) {
        this.returnType = returnType;
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public Object getMsg() {
        return this.returnType;
    }
}
