package com.velsavex.configs;

/**
 * One platform's ids, from its entry in the config asset (AdBridge.getAdConfig).
 */
public class AdConfig {
    public String app_id = null;
    public String appSecret = null;
    // A JSON array of splash position ids, as a string.
    public String splash_pos_id = null;
    // The activity the splash opens.
    public String mainClass = null;
}
