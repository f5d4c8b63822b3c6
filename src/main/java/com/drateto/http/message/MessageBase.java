/*
 * Pairs an int model tag with an untyped data payload; toString prints both fields.
 */
package com.drateto.http.message;

public class MessageBase {
    public int model;
    public Object data;

    public MessageBase(int model, Object data) {
        this.model = model;
        this.data = data;
    }

    @Override
    public String toString() {
        return "MessageBase{model=" + model + ", data=" + data + '}';
    }
}
