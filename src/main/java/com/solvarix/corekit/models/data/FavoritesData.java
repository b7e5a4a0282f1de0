package com.solvarix.corekit.models.data;

/**
 * Base of the models that can be marked as a favourite.
 */
public class FavoritesData extends BaseData {
}
