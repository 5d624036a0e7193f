package com.elronor.meimeinew.bean.common;

/**
 * An event posted on the event bus: what happened (type) and its value.
 */
public class EventMessage {
    private final String type;
    private final String data;

    public EventMessage(String type, String data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public String getData() {
        return data;
    }
}
