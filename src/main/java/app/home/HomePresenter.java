/*
 * Loads the home data in two chained calls: the summary first, then the "voucher" reward, and
 * reports each to HomeView. The refresh is marked finished only from the reward callbacks or a
 * summary failure, and a summary failure skips the reward call. Both controllers are created on
 * first use and reused across refreshes.
 */
package app.home;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.rewards.core.api.RewardController;
import com.solvarix.rewards.core.api.RewardRequest;
import com.solvarix.summary.core.api.SummaryController;
import com.solvarix.summary.core.api.SummaryRequest;
import com.solvarix.summary.core.model.Summary;
import com.solvarix.uikit.architecture.refreshable.RefreshablePresenter;

import app.rewards.Reward;

public class HomePresenter extends RefreshablePresenter<HomeView> {

	private SummaryController summaryApi;
	private RewardController rewardsApi;

	public HomePresenter() { }

	private RewardController getRewardsApi() {
		if (rewardsApi == null)
		{
			rewardsApi = new RewardController();
		}
		return rewardsApi;
	}

	private void loadRewards(final Summary summary) {
		RewardRequest rewardRequest = new RewardRequest.RewardRequestBuilder().build();
		rewardRequest.setToken("voucher");

		getRewardsApi().loadReward(rewardRequest, true, new ListenerModel<BaseModel<Reward>, Reward>(Reward.class) {
			@Override
			public void success(Reward reward) {
				HomePresenter.this.onRefreshSuccess(reward);
				getView().showPoints(summary, reward);
			}

			@Override
			public void failure(String error) {
				// Even on failure the gauge is drawn, from an empty Summary and Reward.
				HomePresenter.this.onRefreshSuccess(null);
				getView().showPoints(new Summary(), new Reward());
			}
		});
	}

	private SummaryController getSummaryApi()
	{
		if (summaryApi == null)
		{
			summaryApi = new SummaryController();
		}
		return summaryApi;
	}

	@Override
	public void loadData() {
		SummaryRequest summaryRequest = new SummaryRequest.SummaryRequestBuilder().build();
		getSummaryApi().fetchSummary(summaryRequest, true, new ListenerModel<BaseModel<Summary>, Summary>(Summary.class) {
			@Override
			public void success(Summary summary) {
				getView().showSummary(summary);
				loadRewards(summary);
			}

			@Override
			public void failure(String error) {
				// An empty Summary rather than null is passed, so the fragment shows its normal
				// view, not an error.
				HomePresenter.this.onRefreshSuccess(null);
				getView().showSummary(new Summary());
			}
		});
	}

	@Override
	public void refreshData() {
		super.refreshData();
		loadData();
	}
}
