/*
 * Small working replacement for Umeng's fetched remote config record.
 */
package com.umeng.cconfig.b;

public final class d_2 {

    // The fetched config.
    public String a;

    // The fetch's status; "0" is a good fetch.
    public String c;
}
