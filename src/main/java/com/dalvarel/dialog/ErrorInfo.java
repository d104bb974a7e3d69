package com.dalvarel.dialog;

/** The error banner of a failed license operation. The key is not used. */
final class ErrorInfo {

    private ErrorInfo() {
    }

    /** A banner that tells the error's message, or the error itself when it has no message. */
    static Notification from(char keyHigh, char keyMid, Throwable error, int keyLow) {
        String message = error.getMessage();
        return new Notification(message == null || message.isBlank() ? error.toString() : message);
    }
}
