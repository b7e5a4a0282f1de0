/*
 * Adds no fields of its own and only gives the "reward_response" object in RewardBase a BaseData
 * type.
 */
package app.rewards;

import com.solvarix.corekit.models.data.BaseData;

public class RewardResponse extends BaseData {
}
