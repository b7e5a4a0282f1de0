/*
 * Contract used by HomePresenter, which calls showSummary and then showPoints with the reward.
 */
package app.home;

import com.solvarix.summary.core.model.Summary;
import com.solvarix.uikit.architecture.refreshable.RefreshableView;

import app.rewards.Reward;

public interface HomeView extends RefreshableView{
    void showSummary(Summary summary);
	void showPoints(Summary summary, Reward rewardTokenResponse);

}
