// Stand-in for the vendor's license-server protocol, which no registry serves: only what this project calls.
package com.jetbrains.ls.responses;

import java.util.Properties;

/** A license server's answer to a request, read from the fields it sent. */
public abstract class AbstractResponse {

    private final Properties fields;

    protected AbstractResponse(Properties fields) {
        this.fields = fields;
    }

    /** The fields as the server sent them. */
    public Properties getFields() {
        return fields;
    }

    protected String field(String name) {
        return fields.getProperty(name);
    }

    public ResponseCode getResponseCode() {
        return ResponseCode.valueOf(fields.getProperty("responseCode", ResponseCode.ERROR.name()));
    }

    public String getMessage() {
        return field("message");
    }

    /** What the server asks the client to do next. */
    public Action getAction() {
        return Action.valueOf(fields.getProperty("action", Action.NONE.name()));
    }

    /** The server's signature of the answer, or null when the answer is not signed. */
    public String getSignature() {
        return field("signature");
    }

    /** The server's time when it answered. */
    public long getTimestamp() {
        return Long.parseLong(fields.getProperty("timestamp", "0"));
    }

    /** How long, in milliseconds, the answer holds. */
    public long getValidityPeriod() {
        return Long.parseLong(fields.getProperty("validityPeriod", "0"));
    }
}
