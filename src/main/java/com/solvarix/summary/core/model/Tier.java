package com.solvarix.summary.core.model;

/**
 * One tier of the summary's tiers list; the app reads none of its fields.
 */
public class Tier {
}
