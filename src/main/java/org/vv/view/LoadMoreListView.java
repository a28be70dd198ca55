package org.vv.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its OnLoadMoreListener for more rows once it is scrolled to its last row,
 * and shows a loading footer until onLoadMoreComplete(). It asks again only after that call.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
	public interface OnLoadMoreListener {
		void onLoadMore();
	}

	private OnLoadMoreListener onLoadMoreListener;
	private boolean loading;
	private final TextView footer;

	public LoadMoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		footer = new TextView(context);
		footer.setText("加载中…");
		footer.setGravity(Gravity.CENTER);
		setOnScrollListener(this);
	}

	public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
		this.onLoadMoreListener = onLoadMoreListener;
	}

	public void onLoadMoreComplete() {
		loading = false;
		removeFooterView(footer);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		if (!loading && onLoadMoreListener != null && totalItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loading = true;
			addFooterView(footer, null, false);
			onLoadMoreListener.onLoadMore();
		}
	}
}
