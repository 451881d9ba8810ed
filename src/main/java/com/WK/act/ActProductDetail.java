/*
 * Shows one product's details, loaded from the server by the id passed in the launching intent,
 * and lets the user praise it, favourite it, share it or open its purchase page. onCreate finds
 * the views, wires the click listeners and then calls setData, which starts dataLoad(0). Its
 * response fills the footer texts and the image list, and stores url and orderurl, which the share
 * and buy buttons read later. dataLoad(1) and dataLoad(2) post the session id and product id to
 * the favourite and praise endpoints and show a toast for each numeric result code.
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
import com.WK.model.ModelProductDetail;
import com.WK.view.Headlayout;
import com.google.gson.Gson;
import com.mdx.framework.adapter.Card;
import com.mdx.framework.widget.MPageListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActProductDetail extends ActBase {

	private TextView mTextView_price, mTextView_guoqi, mTextView_zhekou,
			mTextView_mianyunfei, mTextView_title, mTextView_tuijianren,
			mTextView_time, mTextView_content;
	private Button mButton_fenxiang, mButton_shoucang, mButton_right;
	View view_bottom;
	private MPageListView mAbPullListView;
	/**
	 * All three start empty. onCreate replaces id with the intent extra, and url and orderurl keep
	 * the empty value until the detail request succeeds.
	 */
	private String id = "", url = "", orderurl = "";
	private List<Card<?>> mCardCxQunDetails = new ArrayList<Card<?>>();
	private Headlayout mHeadlayout;
	private TextView mButton_xihuan;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_product_detail2);
		// The id must be read before setData, because dataLoad(0) sends it as the request
		// parameter.
		id = getIntent().getStringExtra("id");
		// The order matters. setOnClick needs the buttons that initView finds, and the detail
		// response writes into those same views.
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void disMsg(Object obj, int what) {
		// A message whose what is 0 reloads the product details. Any other value is ignored.
		switch (what) {
		case 0:
			dataLoad(0);
			break;

		default:
			break;
		}
	}

	// 初始化建立对象
	@Override
	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mAbPullListView = (MPageListView) findViewById(R.id.mAbPullListView);
		// The footer is inflated without a parent, and every detail text view and button below is
		// looked up inside it, not in the activity layout.
		view_bottom = LayoutInflater.from(this).inflate(
				R.layout.item_bottom_detail, null);

		mTextView_title = (TextView) view_bottom
				.findViewById(R.id.mTextView_title);
		mTextView_price = (TextView) view_bottom
				.findViewById(R.id.mTextView_price);
		mTextView_guoqi = (TextView) view_bottom
				.findViewById(R.id.mTextView_guoqi);
		mTextView_tuijianren = (TextView) view_bottom
				.findViewById(R.id.mTextView_tuijianren);
		mTextView_time = (TextView) view_bottom
				.findViewById(R.id.mTextView_time);
		mTextView_content = (TextView) view_bottom
				.findViewById(R.id.mTextView_content);
		mTextView_zhekou = (TextView) view_bottom
				.findViewById(R.id.mTextView_zhekou);
		mTextView_mianyunfei = (TextView) view_bottom
				.findViewById(R.id.mTextView_mianyunfei);

		mButton_fenxiang = (Button) view_bottom
				.findViewById(R.id.mButton_fenxiang);
		mButton_shoucang = (Button) view_bottom
				.findViewById(R.id.mButton_shoucang);
		mButton_right = (Button) view_bottom.findViewById(R.id.mButton_right);
		// This view is a TextView. Its text holds the praise count, which the praise handler
		// parses as an integer.
		mButton_xihuan = (TextView) view_bottom
				.findViewById(R.id.mButton_xihuan);

		mHeadlayout.setLeftShow();
		mHeadlayout.setRightShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setTitle("商品详情");
		mHeadlayout.getmRelativeLayout()
				.setBackgroundResource(R.color.transpot);
		// The right header button gets a comment icon here. The detail response later sets its
		// text to the remark count.
		mHeadlayout.getBtn_right().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.comm, 0, 0, 0);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Opens the comment screen with the product id and a "from" extra naming this
				// screen.
				startActivity(new Intent(ActProductDetail.this, ActPingLun.class).putExtra("id", id).putExtra("from", "ActProductDetail"));
			}
		});

		// Adding the details as a footer places them below the image rows in the same scrolling
		// list.
		mAbPullListView.addFooterView(view_bottom);

	}

	// 设置控件监听
	@Override
	public void setOnClick() {
		mButton_fenxiang.setOnClickListener(this);
		mButton_xihuan.setOnClickListener(this);
		mButton_right.setOnClickListener(this);
		mButton_shoucang.setOnClickListener(this);
	}

	// 控件的点击事件监听
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mButton_xihuan:
			dataLoad(2);
			break;
		case R.id.mButton_shoucang:
			dataLoad(1);
			break;
		case R.id.mButton_fenxiang:
			// url stays empty until the detail response stores favurl, so sharing before the load
			// finishes only shows the toast.
			if (url.equals("")) {
				showToast("分享的链接不存在");
			} else {
				showDialog(url);
			}
			break;
		case R.id.mButton_right:
			if (orderurl.equals("")) {
				showToast("购买地址不存在");
			} else {
				// The purchase address opens in whichever app handles ACTION_VIEW for that URI.
				Uri uri = Uri.parse(orderurl);
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
			}
			break;
		default:
			break;
		}
	}

	// 灌入数据，适配器关联，及其他需要灌入数据完成的事件
	@Override
	public void setData() {
		dataLoad(0);
		// Draws the original price with a strike-through, added to the paint's other flags.
		mTextView_guoqi.getPaint().setFlags(mTextView_guoqi.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
	}

	// 加载网络请求数据
	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// The session id comes from the first entry of the stored user model. Parameter names
			// and values are paired by array position.
			loadData(F.POST, F.GETPRODUCTINFO, new String[] { "sessionid", "id" },
					new String[] {
							F.getUserModel(ActProductDetail.this).getContent()
									.get(0).getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							// Every field below is read from the first element of the response's
							// content list.
							ModelProductDetail mModelProductDetail = new Gson()
									.fromJson(content,
											ModelProductDetail.class);
							mTextView_title.setText(mModelProductDetail
									.getContent().get(0).getTitle());
							mTextView_tuijianren.setText(mModelProductDetail
									.getContent().get(0).getReferees());

							// The main image array is wrapped as a list and shown as the rows of
							// the pull list.
							AdaZhaoXiang mAdaZhaoXiang = new AdaZhaoXiang(
									ActProductDetail.this,
									Arrays.asList(mModelProductDetail
											.getContent().get(0)
											.getMainimages()));
							mAbPullListView.setAdapter(mAdaZhaoXiang);

							// A ship fee of exactly "0" reveals the free-shipping label. Any other
							// value leaves that label's visibility as it was.
							if (mModelProductDetail.getContent().get(0)
									.getShipfee().equals("0")) {
								mTextView_mianyunfei.setVisibility(View.VISIBLE);
							}
							mButton_xihuan.setText(mModelProductDetail
									.getContent().get(0).getGreatcount());
							// An empty discount hides both the discount and the original price.
							// Otherwise the discount is multiplied by 100 before formatting; for
							// example "0.85" becomes 85.0.
							if (mModelProductDetail.getContent().get(0)
									.getDiscount().equals("")) {
								mTextView_zhekou.setVisibility(View.GONE);
								mTextView_guoqi.setVisibility(View.GONE);
							} else {
								mTextView_zhekou.setVisibility(View.VISIBLE);
								mTextView_zhekou.setText(F
										.set2ZHeKou(Double
												.valueOf(mModelProductDetail
														.getContent().get(0)
														.getDiscount()) * 100));
								mTextView_guoqi.setVisibility(View.VISIBLE);
							}
							// The original price text is set even when its view was just hidden.
							mTextView_guoqi.setText("￥"
									+ F.go2Wei(Float.valueOf(mModelProductDetail
											.getContent().get(0).getPrice())));
							mTextView_price.setText("￥"
									+ mModelProductDetail.getContent().get(0)
											.getCurrprice());
							// This check runs after the discount branch, so it overrides it. When
							// the two price strings are equal, both views are hidden even if a
							// discount was given.
							if(mModelProductDetail.getContent().get(0)
									.getPrice().equals(mModelProductDetail.getContent().get(0)
											.getCurrprice())){
								mTextView_zhekou.setVisibility(View.GONE);
								mTextView_guoqi.setVisibility(View.GONE);
							}
							mTextView_content.setText(mModelProductDetail
									.getContent().get(0).getDescription());
							mTextView_time.setText(F.replaceTime_fabu(mModelProductDetail
									.getContent().get(0).getShelftimestart()));
							// These two stored addresses are the values the share and buy clicks
							// check for emptiness.
							url = mModelProductDetail.getContent().get(0)
									.getFavurl();
							orderurl = mModelProductDetail.getContent().get(0)
									.getOrderurl();
							mHeadlayout.getBtn_right().setText(mModelProductDetail
									.getContent().get(0).getRemarkcount());
							// If a handler is registered under "ActWoDe", it is sent 1 after each
							// successful load.
							if(F.mHandlers.containsKey("ActWoDe"))
							F.mHandlers.get("ActWoDe").sent(1);
						}
					});
			break;
		case 1:
			loadData(F.POST, F.USERFAV_ADD,
					new String[] { "sessionid", "product_id" },
					new String[] {
							F.getUserModel(ActProductDetail.this).getContent()
									.get(0).getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									// Result codes mean: 0 success, 1 not logged in or timed out
									// (opens login), 2 storage failure, 3 already favourited. A
									// missing result or any other code shows nothing, and
									// malformed JSON is only printed.
									switch (mJSONObject.getInt("result")) {
									case 0:

										showToast("收藏成功");
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActProductDetail.this);
										break;
									case 2:
										showToast("入库失败");
										break;
									case 3:
										showToast("重复收藏");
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
			loadData(
					F.POST,
					F.SETPRODUCTPRAISEINCREASE,
					new String[] { "sessionid", "product_id" },
					new String[] {
							F.getUserModel(ActProductDetail.this).getContent()
									.get(0).getSessionid(), id },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject = new JSONObject(content);
								if (mJSONObject.has("result")) {
									// This uses the same result-code table as the favourite
									// request, with code 3 meaning already praised.
									switch (mJSONObject.getInt("result")) {
									case 0:

										showToast("点赞成功");
										// The count is incremented locally instead of reloading,
										// so a label of "12" becomes "13".
										mButton_xihuan
												.setText((Integer.parseInt(mButton_xihuan
														.getText().toString()) + 1)
														+ "");
										// A successful praise sends 0 to the handler registered as
										// "ActShangPing", if there is one.
										if(F.mHandlers.containsKey("ActShangPing"))
										F.mHandlers.get("ActShangPing").sent(0);
										break;
									case 1:
										showToast("用户未登录或超时");
										F.go2Login(ActProductDetail.this);
										break;
									case 2:
										showToast("入库失败");
										break;
									case 3:
										showToast("重复点赞");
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
