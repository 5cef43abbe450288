/*
 * Declares the one binding id constant, _all, with the value zero.
 */
package antara.systemhaus.com.android_leathermaterialsbatchbinlocation;

public class BR {

    public static final int _all = 0;

}
