/*
 * Shows the list of activities with loading, content and error states, and reads the row text
 * sizes from views in its own layout. When a list arrives, showActivities either shows the error
 * view with an empty-list message, or copies the pixel sizes of four layout text views into the
 * adapter and hands the list to the base class. The retry label reloads through the presenter. A
 * refresh failure becomes a snackbar or a full load failure, depending on mInitialLoad. The three
 * state methods swap the loading image, content and error views through LceAnimator.
 */
package app.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.activities.core.model.Activity;
import com.solvarix.uikit.architecture.lce.LceAnimator;
import com.solvarix.uikit.widget.DividerItemDecoration;
import com.tormelor.cobs.R;

import app.common.DialogUtils;
import app.support.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesFragment extends app.activities.ActivitiesFragment<ActivitiesAdapter,app.activities.ActivitiesView, app.activities.ActivitiesPresenter<app.activities.ActivitiesView>> {

    private TextView labelSizeView;
    private TextView descriptionSizeView;
    private TextView pointsSizeView;
    private TextView timestampSizeView;
    private TextView errorMessageView;
    private TextView emptyListView;



    /**
     * Does nothing while recyclerView is null. The cast holds because createAdapter builds this
     * package's adapter; getTextSize returns pixels.
     */
    private void applyTextSizes() {
        if (recyclerView != null) {
            ActivitiesAdapter recyclerAdapter = (ActivitiesAdapter) (recyclerView.getAdapter());
            recyclerAdapter.setLabelTextSize(labelSizeView.getTextSize());
            recyclerAdapter.setDescriptionTextSize(descriptionSizeView.getTextSize());
            recyclerAdapter.setPointsTextSize(pointsSizeView.getTextSize());
            recyclerAdapter.setTimestampTextSize(timestampSizeView.getTextSize());
        }
    }

    /**
     * Hiding only sets the error view INVISIBLE and clears the message; the content and loading
     * views keep their visibility.
     */
    private void showErrorState(boolean show, String message) {
        mErrorView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        errorMessageView.setText(message);
        if (show) {
            mContentView.setVisibility(View.GONE);
            mLoadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showActivities(List<Activity> resultObject, int itemCount) {
        // A null or empty list never reaches the base class, so the adapter keeps whatever rows it
        // held before.
        boolean empty = resultObject == null || resultObject.size() == 0;
        showErrorState(empty, empty ? getString(R.string.dough_empty_detail) : null);
        if (!empty) {
            applyTextSizes();
            super.showActivities(resultObject, itemCount);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parent = super.onCreateView(inflater, container, savedInstanceState);
        labelSizeView = parent.findViewById(R.id.label_size_text_view);
        descriptionSizeView = parent.findViewById(R.id.description_size_text_view);
        pointsSizeView = parent.findViewById(R.id.points_size_text_view);
        timestampSizeView = parent.findViewById(R.id.timestamp_size_text_view);
        errorMessageView = parent.findViewById(R.id.error_message);
        emptyListView = parent.findViewById(R.id.empty_list_size_text_view);
        // The empty-list view's size is copied onto the error message in a task posted to that
        // view's queue, so it runs after onCreateView returns.
        emptyListView.post(new Runnable() {
            @Override
            public void run() {
                UiUtils.setTextSizes(emptyListView.getTextSize(), errorMessageView);
            }
        });
        // With the error view's listener cleared, the retry label is the only reload trigger in
        // the error state.
        mErrorView.setOnClickListener(null);
        parent.findViewById(R.id.retry_text_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                getPresenter().loadData();
            }
        });
        return parent;
    }

    @Override
    public void onLoadFailed(String message) {
        super.onLoadFailed(message);
        // Falls back to the generic error text when the message is null or empty.
        errorMessageView.setText(TextUtils.isEmpty(message) ? getString(R.string.error_generic) : message);
    }

    @Override
    public void onRefreshFailed(String message) {
        // When mInitialLoad is set, only a snackbar appears and the current views stay; otherwise
        // the failure is handled as a full load failure.
        if (mInitialLoad) {
            if (mErrorView != null) {
                DialogUtils.showSnackbar(mErrorView, message);
            }
        } else {
            onLoadFailed(message);
        }
    }

    @Override
    public void showContent() {
        // getActivity and getView are used, so this and the other two state methods do nothing
        // once the fragment is no longer added.
        if (isAdded()) {
            ImageView initialLoad = UiUtils.hideLoading(getActivity(), getView());
            getView().findViewById(R.id.history_illustration).setVisibility(View.INVISIBLE);
            LceAnimator.showContent(initialLoad, mContentView, mErrorView);
            super.showContent();
        }
    }

    @Override
    public void showError() {
        if (isAdded()) {
            // Here the base class runs before the views are animated; showContent calls the base
            // class last.
            super.showError();
            ImageView initialLoad = UiUtils.hideLoading(getActivity(), getView());
            // The history illustration is visible only in the error state; the other two state
            // methods hide it.
            getView().findViewById(R.id.history_illustration).setVisibility(View.VISIBLE);
            LceAnimator.showError(initialLoad, mContentView, mErrorView);
        }


    }

    @Override
    public void showLoading() {
        if (isAdded()) {
            ImageView loadingView = UiUtils.showLoading(getActivity(), getView());
            getView().findViewById(R.id.history_illustration).setVisibility(View.INVISIBLE);
            LceAnimator.showLoading(loadingView, mContentView, mErrorView);
            // The swipe refresh layout is hidden while loading and is not shown again in this
            // class.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected ActivitiesPresenter createPresenter() {
        // This package's presenter, whose listener routes page, refresh and first-load replies.
        return new ActivitiesPresenter();
    }

    @Override
    protected app.activities.ActivitiesAdapter createAdapter() {
        // Starts with an empty list; applyTextSizes relies on this adapter type.
        return new ActivitiesAdapter(new ArrayList<Activity>());
    }

    @Override
    protected RecyclerView.ItemDecoration createItemDecoration() {
        return new DividerItemDecoration(getActivity(), R.drawable.line_divider);
    }
}
