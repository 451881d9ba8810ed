/*
 * Lets the user read and post comments for one item, whose kind is named by the "from" intent
 * extra. onCreate maps that extra to a post endpoint in Method and an id parameter name in
 * id_qian. dataLoad(1) maps it again to a list endpoint and pages through the comments.
 * dataLoad(0) posts the typed comment together with the session id. A successful post closes the
 * screen and sends 0 to each detail screen registered in F.mHandlers.
 */
package com.WK.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.WK.F;
import com.WK.R;
import com.WK.adapter.AdaPingLun;
import com.WK.model.ModelPinLunList;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActPingLun extends ActBase {
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	private Button mButton_fabu, mButton_cancel;;
	@AbIocView(id = R.id.mAbPullListView)
	private AbPullListView mAbPullListView;
	private EditText feedback_edit_yijian;
	private AdaPingLun mAdaPingLun;
	View view;
	private String id = "";
	/**
	 * page is a record offset sent as startrecord, not a page number. It grows by pageSize after
	 * each loaded batch.
	 */
	private int page = 0, pageSize = 10;
	private String from = "";
	String Method = "";
	String id_qian = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_pinglun);
		id = getIntent().getStringExtra("id");
		from = getIntent().getStringExtra("from");
		// The "from" extra must be present, since equals is called on it. A value that matches no
		// branch leaves Method and id_qian empty.
		if (from.equals("ActTieZiDetail")) {
			// 分享帖评论
			Method = F.SETSHAREREPLYADD;
			id_qian = "sharepost_id";
		} else if (from.equals("ActZiXunDetail")) {
			// 资讯评论
			Method = F.SETINFOREPLYADD;
			id_qian = "infopost_id";
		} else if (from.equals("ActProductDetail")) {
			// 产品评论
			Method = F.SETPRODUCTREPLYADD;
			id_qian = "product_id";
		} else if (from.equals("ActChaoTongXiuDeTail")) {
			// 潮童秀评论
			Method = F.SETFCSHOWREPLYADD;
			id_qian = "fcshowpost_id";
		} else if (from.equals("ActShaiDanTail")) {
			// 晒单评论
			Method = F.SETOPENORDERREPLYADD;
			id_qian = "openorder_id";
		} else if (from.equals("ActChaoTongDeTail")) {
			// 天下潮童评论
			Method = F.SETFCSKYREPLYADD;
			id_qian = "fcskypost_id";
		} else if (from.equals("ActHuoDongDeTail")) {
			// 活动评论
			Method = F.SETACTIVITYREPLYADD;
			id_qian = "activitypost_id";
		}
		initView();
		setOnClick();
		setData();
	}

	@Override
	public void initView() {
		// The comment box and its two buttons live in a separately inflated header view, not in
		// the activity layout. They are found through view here, and setData adds that view to the
		// list.
		view = LayoutInflater.from(this).inflate(R.layout.item_pinglun_top,
				null);
		mButton_fabu = (Button) view.findViewById(R.id.mButton_fabu);
		mButton_cancel = (Button) view.findViewById(R.id.mButton_cancel);
		feedback_edit_yijian = (EditText) view
				.findViewById(R.id.feedback_edit_yijian);
		mHeadlayout.setTitle("评论");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.select_back, 0, 0, 0);
	}

	@Override
	public void setOnClick() {
		mButton_fabu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Because of trim, input of only whitespace counts as empty.
				if (feedback_edit_yijian.getText().toString().trim().equals("")) {
					showToast("请输入评论内容");
				} else {
					dataLoad(0);
				}
			}
		});
		mButton_cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// Refresh does nothing, and setData also turns pull refresh off, so only load more
		// triggers a request.
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {

			}

			@Override
			public void onLoadMore() {

				dataLoad(1);
			}
		});

	}

	@Override
	public void setData() {
		// The adapter starts empty, and the dataLoad(1) call fetches the first batch from offset
		// 0.
		mAdaPingLun = new AdaPingLun(this, new ArrayList<>());
		mAbPullListView.setAdapter(mAdaPingLun);
		mAbPullListView.addHeaderView(view);
		mAbPullListView.setPullRefreshEnable(false);
		dataLoad(1);
	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// The session id comes from the first entry of F.getUserModel(this).getContent(). A
			// stored user model with at least one entry is therefore needed before posting.
			loadData(F.POST, Method,
					new String[] { "sessionid", id_qian, "content" },
					new String[] {
							F.getUserModel(this).getContent().get(0)
									.getSessionid(), id,
							feedback_edit_yijian.getText().toString().trim() },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							try {
								JSONObject mJSONObject = new JSONObject(content);
								// A reply with no "result" key, or with an unknown code, changes
								// nothing. Malformed JSON is only printed.
								if (mJSONObject.has("result")) {
									switch (mJSONObject.getInt("result")) {
									case 0:
										showToast("评论成功");
										// After finish(), every detail screen registered in
										// F.mHandlers gets 0, whatever value "from" held. The loop
										// treats the remaining four keys the same way.
										finish();
										if (F.mHandlers
												.containsKey("ActTieZiDetail")) {
											F.mHandlers.get("ActTieZiDetail")
													.sent(0);
										}
										if (F.mHandlers
												.containsKey("ActZiXunDetail")) {
											F.mHandlers.get("ActZiXunDetail")
													.sent(0);
										}
										if (F.mHandlers
												.containsKey("ActProductDetail")) {
											F.mHandlers
													.get("ActProductDetail")
													.sent(0);
										}
										for (String key : new String[] {
												"ActChaoTongXiuDeTail",
												"ActShaiDanTail",
												"ActChaoTongDeTail",
												"ActHuoDongDeTail" }) {
											if (F.mHandlers.containsKey(key)) {
												F.mHandlers.get(key).sent(0);
											}
										}

										break;
									case 1:
										showToast("用户未登录或超时");
										// Result 1 calls F.go2Login after the not-logged-in or
										// timeout toast.
										F.go2Login(ActPingLun.this);
										break;
									case 2:
										showToast("入库失败");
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
		case 1:
			// The list endpoint is chosen from the same "from" values as in onCreate. The id
			// parameter name reuses id_qian set there.
			String Method_ = "";
			if (from.equals("ActTieZiDetail")) {
				// 分享帖评论
				Method_ = F.GETSHAREREPLYLIST;
			} else if (from.equals("ActZiXunDetail")) {
				// 资讯评论
				Method_ = F.GETINFOREPLYLIST;
			} else if (from.equals("ActProductDetail")) {
				// 产品评论
				Method_ = F.GETPRODUCTREPLYLIST;
			} else if (from.equals("ActChaoTongXiuDeTail")) {
				Method_ = F.GETFCSHOWREPLYLIST;
			} else if (from.equals("ActShaiDanTail")) {
				Method_ = F.GETOPENORDERREPLYLIST;
			} else if (from.equals("ActChaoTongDeTail")) {
				Method_ = F.GETFCSKYREPLYLIST;
			} else if (from.equals("ActHuoDongDeTail")) {
				Method_ = F.GETACTIVITYREPLYLIST;
			}
			loadData(F.POST, Method_, new String[] { id_qian, "startrecord",
					"recordcount" },
					new String[] { id, page + "", pageSize + "" },
					new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {

							ModelPinLunList mModelPinLunList = new Gson()
									.fromJson(content, ModelPinLunList.class);

							mAdaPingLun.AddAll(mModelPinLunList.getContent());
							// page grows by pageSize even for a short batch. With pageSize 10, the
							// first load asks for startrecord 0 and moves page to 10. A later
							// batch of 7 records is under 10, so load more is turned off.
							page += pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
							if (mModelPinLunList.getContent().size() < pageSize) {
								mAbPullListView.setPullLoadEnable(false);
							}

						}

					});
			break;

		default:
			break;
		}
	}
}
