/*
 * Shows a staggered grid of discounted products under a banner carousel, loading products from the
 * server page by page. create inflates the layout, then runs initView, setOnClick and setData in
 * that order, since setData needs the grid found by initView. setData starts a background loop
 * that posts to mHandler every second so the adapter redraws on the main thread, adds the banner
 * as a grid header, and fires both requests. Scroll callbacks record the last visible position and
 * ask for the next page when scrolling stops at the end, until a short page clears isCan.
 */
package com.WK.FragMent;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;

import com.WK.F;
import com.WK.R;
import com.WK.act.FraBase;
import com.WK.adapter.AdaZheKou;
import com.WK.adapter.MyViewPagerAdapter;
import com.WK.model.ModelGuangGao;
import com.WK.model.ModelProductList;
import com.mdx.framework.widget.banner.CirleCurr;
import com.google.gson.Gson;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.staggered.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

public class FraZheKou extends FraBase implements AbsListView.OnScrollListener {
	CirleCurr mCirleCurr;
	private StaggeredGridView mStaggeredGridView;
	private AdaZheKou mAdaZheKou;

	private MyViewPagerAdapter myViewPagerAdapter;
	/**
	 * Banner pages built from the server's banner list; each successful banner load appends to it,
	 * then a new pager adapter wraps the whole list.
	 */
	private final List<View> views = new ArrayList<View>();

	@SuppressLint("NewApi")
	public void initView() {
		mStaggeredGridView = (StaggeredGridView) findViewById(R.id.mStaggeredGridView);
	}

	public void setOnClick() {
		mStaggeredGridView.setOnScrollListener(this);
	}

	/**
	 * page is the startrecord offset sent to the server, not a page number: it grows by pageSize
	 * after each success, so requests ask for records 0, 10, 20 and so on.
	 */
	private int page = 0;
	private int pageSize = 10;
	/**
	 * Receives the once-per-second message from mThread on the thread that created the fragment,
	 * so the adapter is redrawn there; the message's content is ignored.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			mAdaZheKou.notifyDataSetChanged();
		};
	};

	/**
	 * The refresh thread. It ends when the fragment's view is destroyed.
	 */
	private Thread mThread;

	@SuppressLint("NewApi")
	public void setData() {
		// Refreshes the list once per second
		mThread = new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop ends when onDestroyView interrupts the thread.
				while (true) {
					mHandler.sendEmptyMessage(0);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						return;
					}
				}
			}
		});
		mThread.start();
		mCirleCurr = (CirleCurr) LayoutInflater.from(getActivity()).inflate(R.layout.item_top_grid, null)
				.findViewById(R.id.mCirleCurr);
		mStaggeredGridView.addHeaderView(mCirleCurr);
		// Seeds the list with one empty entry before the adapter is built.
		datas.add(new ModelProductList().new ModelContent());
		mAdaZheKou = new AdaZheKou(getActivity(), datas);
		mStaggeredGridView.setAdapter(mAdaZheKou);
		dataLoad(0);
		dataLoad(1);
	}

	private List<ModelProductList.ModelContent> datas = new ArrayList<ModelProductList.ModelContent>();

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The pager clears the view before it detaches the page, so create starts a new thread.
		mThread.interrupt();
	}

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.act_remai);
		initView();
		setOnClick();
		setData();
	}

	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			loadData(F.POST, F.GETPRODUCTLIST,

					new String[] { "type", "startrecord", "recordcount" }, new String[] { "3", page + "", pageSize + "" }, new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ModelProductList mModelProductList = new Gson().fromJson(content, ModelProductList.class);
							mAdaZheKou.AddAll(mModelProductList.getContent());
							page = page + pageSize;
							// A reply shorter than pageSize, e.g. 7 items for a request of 10, is
							// read as the last page, so later scroll loads stop.
							if (mModelProductList.getContent().size() < pageSize) {
								isCan = false;
							}
						}
					});
			break;
		case 1:
			loadData(F.POST, F.GETTOPBANNER,

					new String[] { "type" }, new String[] { "0" }, new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							final ModelGuangGao mModelGuangGao = new Gson().fromJson(content, ModelGuangGao.class);
							for (int i = 0; i < mModelGuangGao.getContent().size(); i++) {
								final MImageView mImageView = (MImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_banner, null);
								mImageView.setObj(mModelGuangGao.getContent().get(i).getMainimage());
								final int position = i;
								mImageView.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View v) {
										// An empty link leaves the banner inert; any other link is
										// opened by whatever app handles ACTION_VIEW for that URI.
										if (!mModelGuangGao.getContent().get(position).getLink().equals("")) {
											Uri uri = Uri.parse(mModelGuangGao.getContent().get(position).getLink());
											Intent it = new Intent(Intent.ACTION_VIEW, uri);
											startActivity(it);
										}
									}
								});
								views.add(mImageView);
							}
							myViewPagerAdapter = new MyViewPagerAdapter(views, getActivity());
							mCirleCurr.setAdapter(myViewPagerAdapter);
						}
					});
			break;

		default:
			break;
		}
	}

	private int lastItem;

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Position of the last row on screen, e.g. first 8 with 4 visible gives 11.
		lastItem = firstVisibleItem + visibleItemCount - 1;
	}

	private boolean isCan = true;

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads only when scrolling has stopped and the last visible position equals the adapter's
		// count; isCan blocks loads after the final short page.
		if (lastItem == mAdaZheKou.getCount() && scrollState == SCROLL_STATE_IDLE) {
			if (isCan) {
				dataLoad(0);
			}
		}
	}
}
