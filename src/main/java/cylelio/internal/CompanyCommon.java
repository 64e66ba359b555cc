/*
 * Company contact constants, inherited by every class that implements CommonInterface.
 */
package cylelio.internal;

public interface CompanyCommon {
	public static final String company = "Example Software Co.";
	public static final String website = "http://www.vendor.example/";
	public static final String email = "info@vendor.example";
}
