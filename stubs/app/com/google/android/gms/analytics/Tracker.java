/*
 * Stand-in for a Google Analytics tracker: it records and sends nothing.
 */
package com.google.android.gms.analytics;

/**
 * Empty here; the real Tracker sends hits.
 */
public class Tracker {
}
