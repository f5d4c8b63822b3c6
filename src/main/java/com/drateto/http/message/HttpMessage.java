/*
 * Result message built on MessageBase: the data constructor and the no-argument constructor mark
 * success, while the description constructor marks failure with model 4 and code 99.
 */
package com.drateto.http.message;

public final class HttpMessage extends MessageBase {
    public boolean success;

    public String description;

    public int code;

    public HttpMessage(int model, Object data) {
        super(model, data);
        this.success = true;
    }

    public HttpMessage() {
        super(0, null);
        this.success = true;
    }

    public HttpMessage(String description) {
        super(4, null);
        this.success = false;
        this.description = description;
        this.code = 99;
    }

    /**
     * Prints only success, description and code; the model and data passed to MessageBase are left
     * out.
     */
    @Override
    public final String toString() {
        return "HttpMessage{" +
                "success=" + this.success +
                ", description='" + this.description + '\'' +
                ", code='" + this.code + '\'' +
                '}';
    }
}
