package com.solvarix.content.core.model.contentpages;

import com.solvarix.corekit.models.data.BaseData;

/**
 * Result type of the content pages list call.
 */
public class ContentPages extends BaseData {
}
