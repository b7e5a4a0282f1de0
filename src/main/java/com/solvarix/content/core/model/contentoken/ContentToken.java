package com.solvarix.content.core.model.contentoken;

import com.solvarix.corekit.models.data.BaseData;

/**
 * Value type of the content token map.
 */
public class ContentToken extends BaseData {
}
