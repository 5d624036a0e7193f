/*
 * Lazily created singleton that owns one UpdateConfiguration, so every caller of getConfiguration
 * gets the same object.
 */
package app.update.manager;

import app.update.config.UpdateConfiguration;

/**
 * Holds the one update configuration the notification helpers read.
 */
public class DialogBuilder {
    private static DialogBuilder instance;
    private final UpdateConfiguration configuration = new UpdateConfiguration();

    /**
     * synchronized, so two threads calling at once cannot create two instances.
     */
    public static synchronized DialogBuilder getInstance() {
        if (instance == null) {
            instance = new DialogBuilder();
        }
        return instance;
    }

    public UpdateConfiguration getConfiguration() {
        return configuration;
    }
}
