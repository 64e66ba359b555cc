package cylelio.android.app;

/**
 * Empty package-private class that declares no fields, methods or supertype.
 */
class aBrowserActivity$1 {}
