/*
 * Declares seven public static, non-final String fields holding key names from "appkey" to
 * "value", plus seven package-private instance fields (four String, two Integer, one Long) with no
 * methods.
 */
package com.umeng.cconfig.b;

public final class a {

    public static String h =  "appkey";

    public static String i =  "umid";

    public static String j =  "expId";

    public static String k =  "groupId";

    public static String l =  "clientTs";

    public static String m =  "key";

    public static String n =  "value";


    String a;

    String b;

    Integer c;

    Integer d;

    Long e;

    String f;

    String g;

}
