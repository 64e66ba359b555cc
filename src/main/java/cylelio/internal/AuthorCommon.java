package cylelio.internal;

public interface AuthorCommon {
	static final String copyrightSymbol = "Copyright (C) ";
	/**
	 * Starts with a space, so it can directly follow a year range.
	 */
	static final String author = " by Jordan Lee.";
	static final String rights = "All Rights Reserved.";
	static final String noticeMsg = "If you are reading this message, you have obtained this source code illegally! You have violated the license agreement binded to this software. Please remove these source codes from your possession immediately. Report to the authorities of where you obtained the source code.";
}
