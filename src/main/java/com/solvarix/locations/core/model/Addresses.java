package com.solvarix.locations.core.model;

import com.solvarix.corekit.models.data.BaseData;

/**
 * Response type of a PlacesInterface endpoint the app does not call; no fields are read.
 */
public class Addresses extends BaseData {
}
