// Stand-in for com.google.android.ump.FormError (User Messaging Platform SDK,
// user-messaging-platform, not served by Maven Central).
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
