package com.solvarix.summary.core.model;

/**
 * A badge of the member in the summary's member_badges list; the app reads none of its fields.
 */
public class MemberBadge {
}
