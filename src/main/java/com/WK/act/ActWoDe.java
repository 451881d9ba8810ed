/*
 * Shows the signed-in user's profile: a header row with name, level, fan and follow counts and a
 * round avatar, above a paged list of the user's product history. The header is inflated and bound
 * in setOnClick, which must run before setData because setData writes into those header views.
 * Taps on the header open other screens or the photo dialog. A camera shot is cropped, and the
 * cropped or picked image is uploaded. The list loads ten records at a time, and page holds the
 * next start offset shared by the first load, reload and load-more paths.
 */
package com.WK.act;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaWode;
import com.WK.model.ModelProductHistoryList;
import com.WK.model.ModelTouXiang;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;
import com.mdx.framework.widget.MImageView;

import java.io.File;
import java.util.ArrayList;

public class ActWoDe extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;

	private AdaWode mAdaWode;

	private ImageView mImageView_set;
	private ImageView mImageView_paizhao;
	private TextView mTextView_guanzhu;
	private TextView mTextView_xiangce;
	private TextView mTextView_shoucang;
	private TextView mTextView_xiaoxi;
	private MImageView mMImageView;
	private TextView mTextView_name;
	private TextView mTextView_level;
	private TextView mTextView_fans;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_wode);
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void initView() {

	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			// Re-reads the stored user model into the header, so the name, counts and avatar
			// reflect any change saved since the header was last filled.
			setData();
			break;
		case 1:
			// Emptying the list and resetting the offset makes the next load start again from the
			// first record, with load-more on again.
			mAdaWode.clear();
			page=0;
			mAbPullListView.setPullLoadEnable(true);
			dataLoad(1);
			break;

		default:
			break;
		}
	}

	@Override
	public void setOnClick() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.item_top_wode, null);
		mImageView_set = (ImageView) view.findViewById(R.id.mImageView_set);
		mImageView_paizhao = (ImageView) view
				.findViewById(R.id.mImageView_paizhao);
		mTextView_guanzhu = (TextView) view
				.findViewById(R.id.mTextView_guanzhu);
		mTextView_xiangce = (TextView) view
				.findViewById(R.id.mTextView_xiangce);
		mTextView_shoucang = (TextView) view
				.findViewById(R.id.mTextView_shoucang);
		mTextView_xiaoxi = (TextView) view.findViewById(R.id.mTextView_xiaoxi);
		mTextView_name = (TextView) view.findViewById(R.id.mTextView_name);
		mTextView_level = (TextView) view.findViewById(R.id.mTextView_level);
		mTextView_fans = (TextView) view.findViewById(R.id.mTextView_fans);
		mMImageView = (MImageView) view.findViewById(R.id.mMImageView);

		mImageView_set.setOnClickListener(this);
		mTextView_guanzhu.setOnClickListener(this);
		mImageView_paizhao.setOnClickListener(this);
		mTextView_xiangce.setOnClickListener(this);
		mTextView_shoucang.setOnClickListener(this);
		mTextView_xiaoxi.setOnClickListener(this);
		// The inflated header becomes the list's first row, so it scrolls together with the
		// history items.
		mAbPullListView.addHeaderView(view);
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {

			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				dataLoad(1);
			}
		});
		mAdaWode = new AdaWode(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaWode);
		// Pull-to-refresh is off, so the list only grows through load-more; the first batch is
		// requested right here.
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(1);
	}

	@Override
	public void setData() {
		// Each line reads the first content entry of the user model, so at least one entry must be
		// present.
		mTextView_name.setText(F.getUserModel(this).getContent().get(0)
				.getNickname());
		mTextView_level.setText(F.getUserModel(this).getContent().get(0)
				.getUserlevel());
		mTextView_fans.setText("粉丝  "
				+ F.getUserModel(this).getContent().get(0).getFanscount());
		mTextView_guanzhu.setText("关注  "+F.getUserModel(this).getContent().get(0).getFocusoncount());
		mMImageView.setObj(F.getUserModel(this).getContent().get(0).getPhoto());
		mMImageView.setCircle(true);
		mMImageView.reload();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A camera shot is not used directly. It goes to the crop action, which writes a
			// square 120 by 120 image back over the same imageUri and returns with
			// CAMERA_WITH_DATA_JianCai.
			case CAMERA_WITH_DATA:
				if (ExistSDCard()) {// 判断内存存在
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 120);
					intent.putExtra("outputY", 120);
					intent.putExtra("scale", true);
					// 裁切后将结果输出到指定的Uri文件
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					startActivityForResult(intent, CAMERA_WITH_DATA_JianCai);
				} else {
					Toast.makeText(getApplicationContext(), "sd卡不存在",
							Toast.LENGTH_SHORT).show();
				}
				break;
			case PHOTO_PICKED_WITH_DATA:
				// whophoto receives the avatar view before dataLoad(0) starts the upload.
				whophoto(mMImageView);
				dataLoad(0);
				break;
			// 取得裁剪后的图片
			case CAMERA_WITH_DATA_JianCai:
				whophoto(mMImageView);
				dataLoad(0);
				break;
			default:
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mImageView_paizhao:
			dialog_zhao();
			break;
		case R.id.mImageView_set:
			startActivity(new Intent(this, ActSet.class));
			break;
		case R.id.mTextView_guanzhu:
			startActivity(new Intent(this, ActQuanBuGuanZhu.class));
			break;
		case R.id.mTextView_xiaoxi:
			startActivity(new Intent(this, ActXiaoXi.class));
			break;
		case R.id.mTextView_xiangce:
			startActivity(new Intent(this, ActXiangCe.class));
			break;
		case R.id.mTextView_shoucang:
			startActivity(new Intent(this, ActShouCang.class));
			break;

		default:
			break;
		}
	}

	private int page=0;
	private int pageSize=10;
	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// Uploads the file at IMAGE_FILE_LOCATION as the new photo, together with the session
			// id. Result 0 passes the returned photo to F.rePlacephoto, 1 sends the user to login,
			// and 2 only shows a toast.
			loadDataCa(F.POST, F.USERSETHEADICON, new String[] { "sessionid",
					"photo" }, new Object[] {
					F.getUserModel(ActWoDe.this).getContent().get(0)
							.getSessionid(), new File(IMAGE_FILE_LOCATION) },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							ModelTouXiang mModelTouXiang = new Gson().fromJson(
									content, ModelTouXiang.class);
							switch (mModelTouXiang.getResult()) {
							case 0:
								showToast("修改成功");
								F.rePlacephoto(
										getApplicationContext(),
										mModelTouXiang.getContent().get(0)
												.getPhoto());
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActWoDe.this);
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
		case 1:
			// Requests pageSize records starting at page; the first call sends startrecord 0 and
			// recordcount 10.
			loadData(F.POST, F.GETPRODUCTHISTORY, new String[]{"sessionid","startrecord","recordcount"}, new String[]{F.getUserModel(this).getContent().get(0).getSessionid(),page+"",pageSize+""},new HttpResponseListener() {
				@Override
				public void onSuccess(int statusCode, String content) {
					ModelProductHistoryList mModelProductList = new Gson().fromJson(
							content, ModelProductHistoryList.class);
					mAdaWode.AddAll(mModelProductList.getContent());
					// The offset moves by the requested size, not by the number received, so 10
					// becomes 20 after the second batch.
					page+=pageSize;
					mAbPullListView.stopLoadMore();
					mAbPullListView.stopRefresh();
					// A short batch, such as 7 of 10, means the end has been reached, so load-more
					// stays off until disMsg 1 turns it back on.
					if(mModelProductList.getContent().size()<pageSize)
					mAbPullListView.setPullLoadEnable(false);
				}
			});
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false without calling super reports every key as unhandled here, so the base
		// activity's own key handling, including for the back key, does not run from this method.
		return false;
	}
}
