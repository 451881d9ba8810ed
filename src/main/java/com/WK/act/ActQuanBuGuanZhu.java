/*
 * Lists the user's followed entries in batches and lets the user delete them. setData creates an
 * empty adapter, turns off pull refresh and loads the first batch; each load-more then requests
 * the next batch from offset page and appends it. A long press confirms through F.showExitDialog,
 * stores del_id, sends the delete and removes the row from the adapter; disMsg does the same for
 * an index carried in its message object. page and del_id are shared between the callbacks and
 * dataLoad.
 */
package com.WK.act;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaGuanZhu;
import com.WK.model.ModelLogin;
import com.WK.model.ModelQuanBuGuanZhuList;
import com.WK.view.Headlayout;
import com.WK.view.ShowDialog;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 全部关注
 * 
 *
 */
public class ActQuanBuGuanZhu extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	private AdaGuanZhu mAdaGuanZhu;
	/**
	 * page is a record offset, not a page number: 0, then 10, then 20, and it drops by one after
	 * each successful delete.
	 */
	private int page=0;
	private int pageSize=10;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_quanbuguanzhu);
		initView();
		setOnClick();
		setData();
	}

	

	@Override
	public void initView() {
		mHeadlayout.setTitle("全部关注");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
	}

	@Override
	public void setOnClick() {
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {
			
			// Left empty; pull refresh is turned off in setData.
			@Override
			public void onRefresh() {
			}
			
			@Override
			public void onLoadMore() {
				dataLoad(0);
			}
		});
		
		mAbPullListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
		
			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				F.showExitDialog(new ShowDialog() {
					
					@Override
					public void call() {
						// del_id must be set before dataLoad(1), because that request reads the
						// field. The adapter index is position-1, and the same index is then
						// removed without waiting for the server's reply.
						del_id =mAdaGuanZhu.get(position-1).getFocuson_id();
						dataLoad(1);
						mAdaGuanZhu.remove(position-1);
					}
				}, ActQuanBuGuanZhu.this);
				// Returning false leaves the long press unconsumed.
				return false;
			}
		});
	}
	
	/**
	 * Holds the id for the next delete request; only the last value set is sent.
	 */
	String del_id="";
	@Override
	public void dataLoad(final int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// The first call sends startrecord 0 and recordcount 10, and a successful reply moves
			// page to 10.
			loadData(F.POST, F.GETUSERFOCUSONLIST, new String[]{"user_id","startrecord","recordcount"}, new String[]{F.getUserModel(getApplicationContext()).getContent().get(0).getId(),page+"",pageSize+""}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					ModelQuanBuGuanZhuList mModelQuanBuGuanZhuList=new Gson().fromJson(content, ModelQuanBuGuanZhuList.class);
					mAdaGuanZhu.AddAll(mModelQuanBuGuanZhuList.getContent());
					page += pageSize;
					mAbPullListView.stopLoadMore();
					mAbPullListView.stopRefresh();
					// A short batch, such as 7 of 10, turns off load-more, since no further
					// records are expected.
					if(mModelQuanBuGuanZhuList.getContent().size()<pageSize){
						mAbPullListView.setPullLoadEnable(false);
					}
				}
			});
			break;
		case 1:
			loadData(F.POST, F.USERFOCUSONDELETE, new String[]{"sessionid","id"}, new String[]{F.getUserModel(getApplicationContext()).getContent().get(0).getSessionid(),del_id}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					// The delete reply is parsed with ModelLogin only to read its result code.
					ModelLogin mModelLogin=new Gson().fromJson(content, ModelLogin.class);
					switch (mModelLogin.getResult()) {
					case 0:
						showToast("删除成功");
						// The server holds one record fewer, so the next batch starts one earlier.
						page--;
						break;
					case 1:
						showToast("用户未登录或超时");
						F.go2Login(ActQuanBuGuanZhu.this);
						break;
					case 2:
						showToast("入库失败");
						break;
					default:
						break;
					}
				}
			});
			break;

		default:
			break;
		}
	}
	
	@Override
	public void setData() {
		// The adapter must exist before dataLoad(0), because the success handler appends to it; it
		// starts from an empty list.
		mAdaGuanZhu=new AdaGuanZhu(this, new ArrayList<ModelQuanBuGuanZhuList.ModelContent>());
		mAbPullListView.setAdapter(mAdaGuanZhu);
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		default:
			break;
		}
	}
	
	@Override
	public void disMsg(Object obj, int what) {
		// The index is parsed from obj's string form and used as it is, with no minus one; what is
		// not read.
		del_id =mAdaGuanZhu.get(Integer.valueOf(obj.toString())).getFocuson_id();
		dataLoad(1);
		mAdaGuanZhu.remove(Integer.valueOf(obj.toString()));
	}

	

}
