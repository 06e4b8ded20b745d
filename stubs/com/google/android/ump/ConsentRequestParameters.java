// Stand-in for com.google.android.ump.ConsentRequestParameters (User Messaging Platform SDK,
// user-messaging-platform, not served by Maven Central). Only the members the app calls.
package com.google.android.ump;

public class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    public static final class Builder {

        public Builder() {
        }

        /** No consent is ever asked of a server here, so the tag changes nothing. */
        public Builder setTagForUnderAgeOfConsent(boolean tagForUnderAgeOfConsent) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
