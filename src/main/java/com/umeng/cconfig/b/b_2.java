/*
 * Declares thirteen public static String fields holding key names for app and device attributes,
 * from "umid" to "installDatetime", and thirteen package-private instance fields (eleven String,
 * two Integer); there are no methods or constructors.
 */
package com.umeng.cconfig.b;

public final class b_2 {

    /**
     * None of these statics is final, so any code in the package's process can reassign one and
     * change what every later read sees.
     */
    public static String n =  "umid";

    public static String o =  "appkey";

    public static String p =  "appVersion";

    public static String q =  "sdkVersion";

    public static String r =  "channel";

    public static String s =  "osVersion";

    public static String t =  "brand";

    public static String u =  "deviceModel";

    public static String v =  "language";

    public static String w =  "resolutionWidth";

    public static String x =  "resolutionHeight";

    public static String y =  "country";

    public static String z =  "installDatetime";


    String a;

    String b;

    String c;

    String d;
    
    String e;

    String f;

    String g;

    String h;

    String i;

    Integer j;

    Integer k;

    String l;

    String m;

}
