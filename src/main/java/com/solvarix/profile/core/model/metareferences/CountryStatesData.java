package com.solvarix.profile.core.model.metareferences;

/**
 * Answer of api/meta_references/states. No field is read yet.
 */
public class CountryStatesData
{
}
