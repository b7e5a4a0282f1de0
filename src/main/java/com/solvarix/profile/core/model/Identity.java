package com.solvarix.profile.core.model;

/**
 * An identity provider connected to the profile (api/profile/identities). No field is read yet.
 */
public class Identity
{
}
