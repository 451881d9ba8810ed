/*
 * Lists posts block by block and lets the user like a post or start a new one. dataLoad(0) fetches
 * the next block, appends it to the adapter and advances the offset; scrolling to the end repeats
 * this until a short block turns loading off. disMsg is the entry point for a reset (0) and a like
 * (1); a like stores the row index in the position field, which dataLoad(1) and its callback read.
 * The header's right button opens a dialog with two choices, and onActivityResult crops a camera
 * result or opens ActFaBu.
 */
package com.WK.act;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaChaoTongXiu;
import com.WK.model.ModelChaoTongXiuList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActChaoTongXiu extends ActBase{


	@AbIocView(id=R.id.mHeadlayout)
	private Headlayout mHeadlayout;


	@AbIocView(id=R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	private AdaChaoTongXiu mAdaChaoTongXiu;

	/**
	 * Record offset, not page number: it is sent as startrecord and raised by pageSize after each
	 * successful load, so loads ask for 0, 10, 20 and so on.
	 */
	private int page=0;
	private int pageSize=10;

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_shaidan);
		
		initView();
		setOnClick();
		setData();
	};

	@SuppressLint("NewApi")
	public void initView() {
		mHeadlayout.setTitle("我的库圈");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_back, 0, 0, 0);
		mHeadlayout.setRightShow();
		mHeadlayout.setRightBacgroud(R.drawable.select_paizhao);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            public void onClick(View v) {
            	showFaBuDialog();
            }
		});
		// The adapter starts empty; rows arrive only through dataLoad(0).
		mAdaChaoTongXiu=new AdaChaoTongXiu(this, new ArrayList<ModelChaoTongXiuList.ModelContent>());
		mAbPullListView.setAdapter(mAdaChaoTongXiu);
		mAbPullListView.setPullRefreshEnable(false);
	}
	/**
	 * Passed to ActFaBu as the from extra.
	 */
	private String from="b";
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// A camera result goes through a 1:1 crop at 120 by 120 pixels written back to
			// imageUri; the crop returns with CAMERA_WITH_DATA_JianCai and, if OK, then reaches
			// the else branch below.
			if (requestCode == CAMERA_WITH_DATA) {
				//拍照返回
		        if (ExistSDCard()) {
	                Intent openCameraIntent = new Intent("com.android.camera.action.CROP");
	           	    openCameraIntent.setDataAndType(imageUri,"image/*");
	                
	                //设置裁剪
	              openCameraIntent.putExtra("aspectX", 1);
	              openCameraIntent.putExtra("aspectY", 1);
	              //aspectX,aspectY 是宽高的比例，这里设置裁剪框宽高为 1:1
	              openCameraIntent.putExtra("outputX", 120);
	              openCameraIntent.putExtra("outputY", 120);
	              openCameraIntent.putExtra("scale", true);
	              
	              //outputX,outputY 是剪裁图片的宽高
	              openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
	              startActivityForResult(openCameraIntent,CAMERA_WITH_DATA_JianCai);
		        } else {
		            Toast.makeText(getApplicationContext(), "sd卡不存在", Toast.LENGTH_SHORT).show();
		        }
			} else {
				// Any other successful request code, such as the crop result, opens the publish
				// screen with ActGroupBase.imaurl as the image.
				startActivity(new Intent(ActChaoTongXiu.this, ActFaBu.class).putExtra("url", ActGroupBase.imaurl).putExtra("from", from).putExtra("fromClass", "ActChaoTongXiu"));
			}
			// Reached only for RESULT_OK results.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void disMsg(Object obj, int msgWhat) {
		switch (msgWhat) {
		case 0:
			// Order matters: the offset goes back to 0, rows are cleared and load-more is turned
			// back on before refetching, otherwise the first block would be appended after old
			// rows or never requested.
			page=0;
			mAdaChaoTongXiu.clear();
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(0);
			break;
		case 1://点赞
			// obj carries the adapter index as text; it is kept in the position field because
			// dataLoad(1) and its callback read it later.
			position=Integer.valueOf(obj.toString());
			dataLoad(1);
			break;
		default:
			break;
		}
	}

	public void showFaBuDialog(){
		View textEntryView = LayoutInflater.from(ActChaoTongXiu.this).inflate(R.layout.item_fabu_dialog, null);
		((RadioGroup)(textEntryView.findViewById(R.id.mRadioGroup))).setVisibility(View.GONE);
		final Dialog mDialog=new Dialog(ActChaoTongXiu.this, R.style.dialog);
		mDialog.setContentView(textEntryView,new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.gravity=Gravity.CENTER;
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		// Touching outside closes the dialog without starting either action.
		mDialog.setCanceledOnTouchOutside(true);
		((TextView)(textEntryView.findViewById(R.id.mTextView_paizhao))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				paizhao();
				mDialog.dismiss();
			}
		});
		((TextView)(textEntryView.findViewById(R.id.mTextView_bendi))).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				bendi();
				mDialog.dismiss();
			}
		});
	
	}
		
	public void setOnClick() {
		mAbPullListView.setOnItemClickListener(this);
		// Pull-to-refresh stays off; only load-more triggers fetches.
		mAbPullListView.setPullRefreshEnable(false);
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				dataLoad(0);
			}
		});
	}

	public void setData() {
		dataLoad(0);
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The clicked position is reduced by one before indexing the adapter.
		startActivity(new Intent(ActChaoTongXiu.this, ActChaoTongXiuDeTail.class).putExtra("model", mAdaChaoTongXiu.get(position-1)));
	}
	
	/**
	 * The like callback reads this when the response arrives, not when the request was sent.
	 */
	private int position;
	
	public void dataLoad(int index) {
		super.dataLoad(index);
		switch (index) {
		case 0:
			// user_id is always "0" for this list.
			loadData(F.POST, F.GETFCSHOWPOSTLIST, new String[]{"user_id","startrecord","recordcount"}, new String[]{"0",page+"",pageSize+""}, new HttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					ModelChaoTongXiuList mModelChaoTongXiuList=new Gson().fromJson(content, ModelChaoTongXiuList.class);
					mAdaChaoTongXiu.AddAll(mModelChaoTongXiuList.getContent());
					page+=pageSize;
					mAbPullListView.stopLoadMore();
					mAbPullListView.stopRefresh();
					
					// A block smaller than pageSize is treated as the end: with 23 posts, loads
					// return 10, 10 and 3, and the third turns load-more off.
					if(mModelChaoTongXiuList.getContent().size()<pageSize){
						mAbPullListView.setPullLoadEnable(false);
					}
				}
			});
			break;

		case 1:
			// The post id comes from the row at position when the request is built.
			loadData(F.POST, F.SETFCSHOWPOSTPRAISEINCREASE, new String[]{"sessionid","fcshowpost_id"}, new String[]{F.getUserModel(getApplicationContext()).getContent().get(0).getSessionid(),mAdaChaoTongXiu.get(position).getFcshowpost_id()}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					 try {
						JSONObject mJSONObject=new JSONObject(content);
						if(mJSONObject.has("result")){
							switch (mJSONObject.getInt("result")) {
							case 0:
								showToast("点赞成功");
								if (F.mOnListenerUpDate != null) {
									// The listener gets the old count plus one, so "5" gives 6.
									F.mOnListenerUpDate.goToActivity(Integer.valueOf(mAdaChaoTongXiu.get(position).getPraisecount())+1);
								}
								ModelChaoTongXiuList.ModelContent mData=mAdaChaoTongXiu.get(position);
								// praisecount is held as a string, so it is parsed, incremented
								// and stored back as text.
								mData.setPraisecount((Integer.valueOf(mAdaChaoTongXiu.get(position).getPraisecount())+1)+"");
								// Removing and re-adding at the same index puts the updated item
								// back in place before the list refreshes.
								mAdaChaoTongXiu.remove(position);
								mAdaChaoTongXiu.add(position,mData);
								mAdaChaoTongXiu.notifyDataSetChanged();
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActChaoTongXiu.this);
								break;
							case 2:
								showToast("入库失败");
								break;
							case 3:
								// Result 3 means this user already liked the post; the shown count
								// is left unchanged.
								showToast("此用户对此ID已经点过赞");
								break;
							default:
								break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
			break;
		default:
			break;
		}
	}

}
