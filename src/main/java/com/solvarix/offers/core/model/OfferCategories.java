package com.solvarix.offers.core.model;

import com.solvarix.corekit.models.data.BaseData;

/**
 * Answer of api/offers/categories; no caller reads its content.
 */
public class OfferCategories extends BaseData {
}
