/*
 * Refreshable list fragment. After the superclass inflates the layout, the content view it found
 * is taken as a RecyclerView and given a vertical LinearLayoutManager. Subclasses set the adapter
 * and can use both fields once onCreateView has returned.
 */
package endless.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvarix.uikit.architecture.refreshable.RefreshableFragment;
import com.solvarix.uikit.architecture.refreshable.RefreshablePresenter;
import com.solvarix.uikit.architecture.refreshable.RefreshableView;

/**
 * Refreshable fragment whose content view is a RecyclerView, laid out as a vertical list.
 */
public abstract class BaseListFragment<V extends RefreshableView, P extends RefreshablePresenter<V>> extends RefreshableFragment<V, P> {

    protected RecyclerView recyclerView;
    protected LinearLayoutManager linearLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The layout's content view is the list itself.
        recyclerView = (RecyclerView) mContentView;
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        return view;
    }
}
