package com.solvarix.content.core.model.staticfile;

import com.solvarix.corekit.models.data.BaseData;

/**
 * Result type of the static files list call.
 */
public class StaticFiles extends BaseData {
}
