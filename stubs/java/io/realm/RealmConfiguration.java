/* Stand-in for Realm Java (io.realm, not served on Maven Central for the JVM): configuration of the in-memory store. */
package io.realm;

import android.content.Context;

public class RealmConfiguration {

    RealmConfiguration() {
    }

    public static class Builder {

        /**
         * The context is ignored, and this builder offers no name or schema version.
         */
        public Builder(Context context) {
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
