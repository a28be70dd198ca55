/*
 * Lists the tests of one subcategory in pages and opens the chosen test. onCreate reads the
 * subcategory id from the intent, wires the load-more and click listeners, and starts
 * LoadDataTask, which fetches the total count and the first page in the background. Each load-more
 * shifts the page window by perPage and starts LoadMoreDataTask. Both tasks append to the shared
 * list on the UI thread and notify the adapter, which reads that list directly. A click sends the
 * picked Testing to TestingActivity with a left-slide transition.
 */
package org.vv.testing.all;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.ActionBarActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.vv.business.GDTBanner;
import org.vv.data.DataLoader;
import org.vv.view.LoadMoreListView;
import org.vv.vo.Testing;

public class SubCatelogActivity extends ActionBarActivity {
	ArrayList<Testing> list = new ArrayList<>();//做动态数组更方便，所以可以放进ArrayList里
	/**
	 * Each onLoadMore below ends in onLoadMoreComplete, called either directly when nothing is
	 * left or by LoadMoreDataTask.
	 */
	LoadMoreListView lv;
	MyListAdapter adapter;
	int catelogId; // 小分类id
	DataLoader dataloader;
	/**
	 * Window of the next page: start and end are inclusive positions, perPage is the page size,
	 * and count is the total, which stays 0 until LoadDataTask sets it from its background thread.
	 */
	int start = 0, end = 19, perPage = 20, count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sub_catelog);
		// 超过指定时间后才显示广告
		if (System.currentTimeMillis() > 1530243321274L) {
			new GDTBanner(this);
		}
		catelogId = this.getIntent().getIntExtra("catelogId", 0);//传入catelogId
		dataloader = new DataLoader();

		
		lv = (LoadMoreListView) this.findViewById(R.id.lv);
		lv.setOnLoadMoreListener(new LoadMoreListView.OnLoadMoreListener() {

			@Override
			public void onLoadMore() {
				// Example with count 45: the second load asks for 20..39, and the third asks for
				// 40..59 with end clamped to 44. Once start is no longer below count, no task
				// starts and the footer is released.
				start += perPage;
				end += perPage;
				if (start < count) {
					if (end >= count) {
						end = count - 1;
					}
					new LoadMoreDataTask().execute();
				} else {
					lv.onLoadMoreComplete();
				}
			}
		});
		
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(SubCatelogActivity.this,
						TestingActivity.class);
				// The adapter maps the row position straight to the shared list, so the Testing
				// matches the row that was tapped.
				Testing testing = (Testing) adapter.getItem(position);
				intent.putExtra("testing", testing);//传进Testing类型的testing
				SubCatelogActivity.this.startActivity(intent);
				SubCatelogActivity.this.overridePendingTransition(
						R.anim.view_move_left_show,
						R.anim.view_move_left_hide);
			}
		});
		adapter = new MyListAdapter(this);
		lv.setAdapter(adapter);
		// The first page covers positions 0..19, cut short to count when fewer items exist.
		new LoadDataTask().execute();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.sub_catelog, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	class MyListAdapter extends BaseAdapter {

		LayoutInflater inflater;

		public MyListAdapter(Context context) {
			super();
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The shared list grows only in the tasks' onPostExecute, so new rows appear after the
			// notifyDataSetChanged there.
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			Testing testing = list.get(position);
			ViewHolder viewHolder = null;
			// A recycled row already holds its ViewHolder in its tag, so findViewById runs only
			// for newly inflated rows.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.list_item_sub_catelog,
						parent, false);
				viewHolder.tvTitle = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolder.tvDesc = (TextView) convertView
						.findViewById(R.id.tv_desc);
				viewHolder.ivLogo=(ImageView) convertView.findViewById(R.id.iv_logo);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.tvTitle.setText(testing.getTitle());
			viewHolder.tvDesc.setText(testing.getDesc());
			
			// Logos are read from the classpath as p<logo>.jpg each time a row is bound;
			// try-with-resources closes the stream after decoding.
			ClassLoader loader=this.getClass().getClassLoader();
			try (InputStream in = loader.getResourceAsStream("org/vv/data/logos/p"+testing.getLogo()+".jpg")) {
				viewHolder.ivLogo.setImageBitmap(BitmapFactory.decodeStream(in));
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			return convertView;
		}
	}
	static class ViewHolder {
		TextView tvTitle;
		TextView tvDesc;
		ImageView ivLogo;
	}
	private class LoadMoreDataTask extends
			AsyncTask<Void, Void, ArrayList<Testing>> {
		@Override
		protected ArrayList<Testing> doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			}
			// getPage takes its end exclusive, so the inclusive end is passed as end + 1.
			ArrayList<Testing> moreList = dataloader.getPage("" + catelogId,
					start, end + 1);

			// Holds the background thread for one second before returning the page.
			SystemClock.sleep(1000);
			return moreList;
		}

		@Override
		protected void onPostExecute(ArrayList<Testing> moreList) {

			if (moreList != null) {
				// New pages are appended after earlier ones, so list order follows the order of
				// the page windows.
				list.addAll(moreList);
				adapter.notifyDataSetChanged();
				lv.onLoadMoreComplete();
			}

			super.onPostExecute(moreList);
		}

		@Override
		protected void onCancelled() {
			// Releases the footer when the task is cancelled, since onPostExecute is not called in
			// that case.
			lv.onLoadMoreComplete();
		}
	}
	
	private class LoadDataTask extends AsyncTask<Void, Void, ArrayList<Testing>> {

		@Override
		protected ArrayList<Testing> doInBackground(Void... params) {
			if (isCancelled()) {
				return null;
			}
			// Example with 12 items: count becomes 12, so the first page asks for positions 0 up
			// to min(20, 12) and yields 12 items. count is written here off the UI thread and read
			// later by onLoadMore.
			count = dataloader.getCount(catelogId + ".xml");
			// getPage takes its end exclusive, so the inclusive end is passed as end + 1.
			ArrayList<Testing> moreList = dataloader.getPage("" + catelogId,
					start, Math.min(end + 1, count));

			return moreList;
		}

		@Override
		protected void onPostExecute(ArrayList<Testing> moreList) {

			if (moreList != null) {
				list.addAll(moreList);
				adapter.notifyDataSetChanged();
			}

			super.onPostExecute(moreList);
		}

		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag;
		// Back closes the screen with a right-slide animation even for repeated key events; other
		// keys get the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			this.overridePendingTransition(R.anim.view_move_right_show,
					R.anim.view_move_right_hide);
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}
}
