package cylelio.internal;

public interface CommonInterface extends AuthorCommon, CompanyCommon {
	public static final String program = "CI Class Package";
	public static final String version = "5.6; Build 20090317";
	public static final String copyrightYears = "1997 - 2009";
	/**
	 * Needs no separator before author, which supplies its own leading space.
	 */
	public static final String copyright = copyrightSymbol + copyrightYears + author;
	public static final String notice = program + " " + copyright + " " + noticeMsg;
}
