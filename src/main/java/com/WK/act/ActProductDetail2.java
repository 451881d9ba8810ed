/*
 * Shows one product's details for the id passed in the launching Intent, with the images in a pull
 * list and the text fields in a footer view under them. onCreate binds the views, registers the
 * button clicks and sends the detail request through dataLoad(0). The like and collect buttons
 * send their own POSTs through the same dataLoad switch, and each of the three requests uses the
 * session id from F.getUserModel. The detail reply fills the fields and stores the share and order
 * URLs that onClick reads later, so those two buttons only show a toast until the reply has
 * arrived.
 */
package com.WK.act;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaZhaoXiang;
import com.WK.model.ModelLogin;
import com.WK.model.ModelProductDetail;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情
 * 
 *
 */
public class ActProductDetail2 extends ActBase {
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	/**
	 * Looked up by hand in initView, unlike the annotated list view above.
	 */
	private Headlayout mHeadlayout;
	
	private TextView mTextView_title;
	private TextView mTextView_price;
	private TextView mTextView_guoqi;
	private TextView mTextView_tuijianren;
	private TextView mTextView_time;
	private TextView mTextView_content;
	private TextView mTextView_zhekou;
	private TextView mTextView_mianyunfei;
	private Button mButton_fenxiang;
	private Button mButton_shoucang;
	private Button mButton_right;
	private TextView mButton_xihuan;
	/**
	 * Footer holding every detail TextView and Button; it is inflated once and attached below the
	 * image rows.
	 */
	View view_bottom;
	/**
	 * Product id, sent as "id" in the detail request, as "product_id" in the collect and like
	 * requests, and passed on to ActPingLun.
	 */
	private String id="";
	/**
	 * Share link taken from getFavurl in the detail reply; while it is "" the share button only
	 * shows a toast.
	 */
	private String url="";
	/**
	 * Purchase link taken from getOrderurl in the detail reply; while it is "" the right button
	 * only shows a toast.
	 */
	private String orderurl="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_product_detail2);
		// Read before setData, because the first request sends this id.
		id=getIntent().getStringExtra("id");
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			dataLoad(0);
			break;

		default:
			break;
		}
	}


	@Override
	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		// Inflated with no parent, so the footer is not shown until addFooterView below.
		view_bottom = LayoutInflater.from(this).inflate(R.layout.item_bottom_detail, null);
		mTextView_title=(TextView) view_bottom.findViewById(R.id.mTextView_title);
		mTextView_price=(TextView) view_bottom.findViewById(R.id.mTextView_price);
		mTextView_guoqi=(TextView) view_bottom.findViewById(R.id.mTextView_guoqi);
		mTextView_tuijianren=(TextView) view_bottom.findViewById(R.id.mTextView_tuijianren);
		mTextView_time=(TextView) view_bottom.findViewById(R.id.mTextView_time);
		mTextView_content=(TextView) view_bottom.findViewById(R.id.mTextView_content);
		mTextView_zhekou=(TextView) view_bottom.findViewById(R.id.mTextView_zhekou);
		mTextView_mianyunfei=(TextView) view_bottom.findViewById(R.id.mTextView_mianyunfei);
		mButton_fenxiang=(Button) view_bottom.findViewById(R.id.mButton_fenxiang);
		mButton_shoucang=(Button) view_bottom.findViewById(R.id.mButton_shoucang);
		mButton_right=(Button) view_bottom.findViewById(R.id.mButton_right);
		mButton_xihuan=(TextView) view_bottom.findViewById(R.id.mButton_xihuan);
		
		
		
		
		mHeadlayout.setLeftShow();
		mHeadlayout.setRightShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setTitle("商品详情");
		mHeadlayout.getmRelativeLayout().setBackgroundResource(R.color.transpot);
		mHeadlayout.getBtn_right().setCompoundDrawablesWithIntrinsicBounds(R.drawable.comm, 0, 0, 0);
		// The header's right button opens the remark screen for this product, and its text is
		// later set to the remark count.
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				startActivity(new Intent(ActProductDetail2.this,ActPingLun.class).putExtra("id", id).putExtra("from", "ActProductDetail"));
			}
		});
		mAbPullListView.stopRefresh();
		mAbPullListView.stopRefresh();
		// The footer is attached here, before any adapter is set, because the adapter is only set
		// in the detail reply.
		mAbPullListView.addFooterView(view_bottom);

	}

	@Override
	public void setOnClick() {
		mButton_fenxiang.setOnClickListener(this);
		mButton_xihuan.setOnClickListener(this);
		mButton_right.setOnClickListener(this);
		mButton_shoucang.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Like sends type 2, and collect sends type 1.
		case R.id.mButton_xihuan:
			dataLoad(2);
			break;
		case R.id.mButton_shoucang:
			dataLoad(1);
			break;
		case R.id.mButton_fenxiang:
			if(url.equals("")){
				showToast("分享的链接不存在");
			}else{
				showDialog(url);
			}
			break;
		case R.id.mButton_right:
			if(orderurl.equals("")){
				showToast("购买地址不存在");
			}else{
				// The order URL is opened with ACTION_VIEW, so whichever installed app handles
				// that URI shows it.
				Uri uri = Uri.parse(orderurl);  
				Intent it  = new Intent(Intent.ACTION_VIEW,uri);  
				startActivity(it);
			}
			break;	
		default:
			break;
		}
	}

	@Override
	public void setData() {
		dataLoad(0);
		// The strike-through bit is OR-ed into the existing paint flags so the other flags are
		// kept; it stays on for the price text set later in the detail reply.
		mTextView_guoqi.getPaint().setFlags(mTextView_guoqi.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG); //设置删除线
	}

	@Override
	public void dataLoad(final int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// All three requests take the session id from element 0 of the stored user model's
			// content.
			loadData(F.POST, F.GETPRODUCTINFO, new String[]{"sessionid","id"}, new String[]{F.getUserModel(this).getContent().get(0).getSessionid(),id}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					// The whole reply is parsed with Gson, and only element 0 of its content list
					// is read.
					ModelProductDetail mModelProductDetail=new Gson().fromJson(content,ModelProductDetail.class);
					mTextView_title.setText(mModelProductDetail.getContent().get(0).getTitle());
					mTextView_tuijianren.setText(mModelProductDetail.getContent().get(0).getReferees());
					// A new adapter is built from the main images on every load and replaces the
					// previous one.
					AdaZhaoXiang mAdaZhaoXiang=new AdaZhaoXiang(getApplicationContext(),Arrays.asList(mModelProductDetail.getContent().get(0).getMainimages()));
					mAbPullListView.setAdapter(mAdaZhaoXiang);
					// The free-shipping view is made visible only when the ship fee string is
					// exactly "0".
					if(mModelProductDetail.getContent().get(0).getShipfee().equals("0")){
						mTextView_mianyunfei.setVisibility(View.VISIBLE);
					}
					mButton_xihuan.setText(mModelProductDetail.getContent().get(0).getGreatcount());
					// An empty discount hides both the discount view and the struck-through price.
					// Otherwise the discount is parsed and multiplied by 100 for F.set2ZHeKou, so
					// "0.85" is passed as 85.0.
					if(mModelProductDetail.getContent().get(0).getDiscount().equals("")){
						mTextView_zhekou.setVisibility(View.GONE);
						mTextView_guoqi.setVisibility(View.GONE);
					}else{
						mTextView_zhekou.setVisibility(View.VISIBLE);
						mTextView_zhekou.setText(F.set2ZHeKou((Double.valueOf(mModelProductDetail.getContent().get(0).getDiscount())*100)));
						mTextView_guoqi.setVisibility(View.VISIBLE);
					}
					// The struck-through view shows getPrice parsed as a float and formatted by
					// F.go2Wei, while the price view shows getCurrprice as it is; both are
					// prefixed with ￥.
					mTextView_guoqi.setText("￥"+F.go2Wei(Float.valueOf(mModelProductDetail.getContent().get(0).getPrice())));
					mTextView_price.setText("￥"+mModelProductDetail.getContent().get(0).getCurrprice());
					mTextView_content.setText(mModelProductDetail.getContent().get(0).getDescription());
					mTextView_time.setText(F.replaceTime_fabu(mModelProductDetail.getContent().get(0).getShelftimestart()));
					url=mModelProductDetail.getContent().get(0).getFavurl();
					orderurl=mModelProductDetail.getContent().get(0).getOrderurl();
					mHeadlayout.getBtn_right().setText(mModelProductDetail.getContent().get(0).getRemarkcount());
					// If a handler is registered under "ActWoDe" in F.mHandlers, it is sent 1
					// after the fields are filled.
					if(F.mHandlers.containsKey("ActWoDe")){
						F.mHandlers.get("ActWoDe").sent(1);
					}
					
				}
			});
			break;
		case 1:
			loadData(F.POST, F.USERFAV_ADD, new String[]{"sessionid","product_id"}, new String[]{F.getUserModel(this).getContent().get(0).getSessionid(),id}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					JSONObject mJSONObject;
					try {
						mJSONObject = new JSONObject(content);
						   // The result code is read only when the key exists. Codes 0 to 3 each
						   // show a toast, code 1 also goes to login, and any other code does
						   // nothing. A reply that cannot be parsed is only printed.
						   if(mJSONObject.has("result")){
							   switch (mJSONObject.getInt("result")) {
							case 0:
								showToast("收藏成功");
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActProductDetail2.this);
								break;
							case 2:
								showToast("入库失败");
								break;
							case 3:
								showToast("重复收藏");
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
		case 2:
			loadData(F.POST, F.SETPRODUCTPRAISEINCREASE, new String[]{"sessionid","product_id"}, new String[]{F.getUserModel(this).getContent().get(0).getSessionid(),id}, new HttpResponseListener() {
				
				@Override
				public void onSuccess(int statusCode, String content) {
					JSONObject mJSONObject;
					try {
						mJSONObject = new JSONObject(content);
						   if(mJSONObject.has("result")){
							   switch (mJSONObject.getInt("result")) {
							case 0:
								showToast("点赞成功");
								// The shown count is raised locally by parsing the button text, so
								// "12" becomes "13" without a reload. After that, any handler
								// registered as "ActShangPing" is sent 0.
								mButton_xihuan.setText((Integer.parseInt(mButton_xihuan.getText().toString())+1)+"");
								if(F.mHandlers.containsKey("ActShangPing")){
									F.mHandlers.get("ActShangPing").sent(0);
								}
								break;
							case 1:
								showToast("用户未登录或超时");
								F.go2Login(ActProductDetail2.this);
								break;
							case 2:
								showToast("入库失败");
								break;
							case 3:
								showToast("重复点赞");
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
