/*
 * Lists the user's private messages in a pull list, sends new ones, and offers a two-page emoji
 * panel for composing. Both requests carry the session id of the first entry in the stored user
 * model, so a stored login is needed before any load. Message pages are fetched by offset and
 * appended; a refresh or a successful send clears the adapter and restarts from offset 0. Emoji
 * taps append a rendered smiley to the input through a reflective lookup on SmileUtils, and the
 * panel's delete key removes either a whole bracketed smiley or one character before the cursor.
 */
package com.WK.FragMent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.WK.F;
import com.WK.R;
import com.WK.act.FraBase;
import com.WK.adapter.AdaSiXin;
import com.WK.model.ModelLogin;
import com.WK.model.ModelSiXinList;
import com.WK.smile.ExpandGridView;
import com.WK.smile.ExpressionAdapter;
import com.WK.smile.ExpressionPagerAdapter;
import com.WK.smile.SmileUtils;
import com.ab.view.listener.AbOnListViewListener;
import com.ab.view.pullview.AbPullListView;
import com.google.gson.Gson;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FraXiaoXi extends FraBase {

	private AbPullListView mAbPullListView;
	private AdaSiXin mAdaSiXin;

	private ImageView iv_emoticons_checked;
	private LinearLayout ll_face_container;
	private ViewPager expressionViewpager;
	private EditText mEditText_content;
	private List<String> reslist;
	private TextView mTextView_add;

	/**
	 * Offset for startrecord, advanced by pageSize after each returned page and reset to 0 on
	 * refresh or after a send.
	 */
	private int page = 0;
	private int pageSize = 10;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.fra_xiaoxi);
		initView();
		setOnClick();
		setData();
	}

	@SuppressLint("NewApi")
	@Override
	public void initView() {
		mAbPullListView = (AbPullListView) findViewById(R.id.mAbPullListView);
		iv_emoticons_checked = (ImageView) findViewById(R.id.iv_emoticons_checked);
		ll_face_container = (LinearLayout) findViewById(R.id.ll_face_container);
		expressionViewpager = (ViewPager) findViewById(R.id.vPager);
		mEditText_content = (EditText) findViewById(R.id.mEditText_content);
		mTextView_add = (TextView) findViewById(R.id.mTextView_add);
	}

	@Override
	public void setOnClick() {
		mAbPullListView.setAbOnListViewListener(new AbOnListViewListener() {
			@Override
			public void onRefresh() {
				// Resetting page and clearing the adapter before reloading keeps old rows from
				// being appended again; load-more is re-enabled for the fresh list.
				page = 0;
				mAdaSiXin.clear();
				mAbPullListView.setPullLoadEnable(true);
				dataLoad(0);
			}

			@Override
			public void onLoadMore() {
				dataLoad(0);
			}
		});
		mTextView_add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Input that is blank after trimming, such as three spaces, shows a prompt instead
				// of sending.
				if (mEditText_content.getText().toString().trim().equals("")) {
					Toast.makeText(getContext(), "请输入内容", Toast.LENGTH_SHORT)
							.show();
				} else {
					dataLoad(1);
				}
			}
		});
	}

	@SuppressLint("NewApi")
	@Override
	public void setData() {
		// The adapter must exist before dataLoad(0) below, since its callback appends to it.
		mAdaSiXin = new AdaSiXin(getActivity(), new ArrayList<>());
		mAbPullListView.setAdapter(mAdaSiXin);
		dataLoad(0);
		// Produces names ee_1 through ee_35; it must run before getGridChildView, which slices
		// this list.
		reslist = getExpressionRes(35);
		// 初始化表情viewpager
		List<View> views = new ArrayList<View>();
		View gv1 = getGridChildView(1);
		View gv2 = getGridChildView(2);
		views.add(gv1);
		views.add(gv2);
		expressionViewpager.setAdapter(new ExpressionPagerAdapter(views));

		iv_emoticons_checked.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 隐藏软键盘
				F.closeSoftKey(getActivity());
				// The soft keyboard is closed before the emoji panel is made visible.
				ll_face_container.setVisibility(View.VISIBLE);
			}
		});
		mEditText_content.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				editClick();
			}
		});
	}

	/**
	 * 获取表情资源名列表
	 */
	public List<String> getExpressionRes(int getSum) {
		List<String> reslist = new ArrayList<String>();
		for (int x = 1; x <= getSum; x++) {
			String filename = "ee_" + x;

			reslist.add(filename);

		}
		return reslist;

	}

	/**
	 * 点击文字输入框
	 */
	public void editClick() {
		// Tapping the input hides the emoji panel if it is showing; otherwise nothing changes.
		if (ll_face_container.getVisibility() == View.VISIBLE) {
			ll_face_container.setVisibility(View.GONE);
		}

	}

	private View getGridChildView(int i) {
		View view = View.inflate(getActivity(), R.layout.expression_gridview,
				null);
		ExpandGridView gv = (ExpandGridView) view.findViewById(R.id.gridview);
		List<String> list = new ArrayList<String>();
		// Page 1 takes the first 20 names (ee_1 to ee_20) and page 2 the remaining 15; any other
		// value yields only the delete key.
		if (i == 1) {
			list.addAll(reslist.subList(0, 20));
		} else if (i == 2) {
			list.addAll(reslist.subList(20, reslist.size()));
		}
		// Every page ends with the delete key as its last cell.
		list.add("delete_expression");
		final ExpressionAdapter expressionAdapter = new ExpressionAdapter(
				getActivity(), 1, list);
		gv.setAdapter(expressionAdapter);
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				String filename = expressionAdapter.getItem(position);
				try {
					if (filename != "delete_expression") { // 不是删除键，显示表情
						// 这里用的反射，所以混淆的时候不要混淆SmileUtils这个类
						Class<?> clz = Class
								.forName("com.WK.smile.SmileUtils");
						// The field named after the tapped resource, e.g. ee_3, must be a public
						// static String on SmileUtils; otherwise getField or get throws and the
						// catch below only logs it.
						Field field = clz.getField(filename);
						mEditText_content.append(SmileUtils.getSmiledText(
								getActivity(), (String) field.get(null)));
					} else { // 删除文字或者表情
						if (!TextUtils.isEmpty(mEditText_content.getText())) {

							int selectionStart = mEditText_content
									.getSelectionStart();// 获取光标的位置
							// With the cursor at 0 there is nothing before it, so nothing is
							// deleted.
							if (selectionStart > 0) {
								String body = mEditText_content.getText()
										.toString();
								String tempStr = body.substring(0,
										selectionStart);
								// Example: for text "ab[xy]" with the cursor at 6, the last "[" is
								// at 2; "[xy]" is removed whole if SmileUtils knows it as a key,
								// otherwise only "]" is removed.
								int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
								if (i != -1) {
									CharSequence cs = tempStr
											.substring(i, selectionStart);
									if (SmileUtils.containsKey(cs.toString()))
										mEditText_content.getEditableText()
												.delete(i, selectionStart);
									else
										mEditText_content.getEditableText()
												.delete(selectionStart - 1,
														selectionStart);
								} else {
									// With no "[" before the cursor, a single character is
									// removed.
									mEditText_content.getEditableText().delete(
											selectionStart - 1, selectionStart);
								}
							}
						}
					}
				} catch (Exception e) {
					Log.e(e.toString(), e.toString());
				}

			}
		});
		return view;
	}

	@Override
	public void dataLoad(int type) {
		super.dataLoad(type);
		switch (type) {
		case 0:
			// get(0) requires the stored user model to hold at least one entry.
			loadData(F.POST, F.GETPRIVATEMSGALLLIST, new String[] { "sessionid",
					"startrecord", "recordcount" }, new String[] {
					F.getUserModel(getActivity()).getContent().get(0)
							.getSessionid(), page + "", pageSize + "" },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int arg0, String content) {
							ModelSiXinList mModelSiXinList = new Gson()
									.fromJson(content, ModelSiXinList.class);
							// Rows are appended, so the adapter must already be cleared when
							// restarting from offset 0.
							mAdaSiXin.AddAll(mModelSiXinList.getContent());
							page = page + pageSize;
							mAbPullListView.stopLoadMore();
							mAbPullListView.stopRefresh();
						}
					});
			break;
		case 1:
			loadData(F.POST, F.SETPRIVATEMSGADD, new String[] { "sessionid",
					"content" }, new String[] {
					F.getUserModel(getActivity()).getContent().get(0)
							.getSessionid(),
					mEditText_content.getText().toString().trim() },
					new HttpResponseListener() {
						@Override
						public void onSuccess(int arg0, String content) {
							// Result 1 shows a notice and calls F.go2Login, 2 shows a failure
							// notice, and any value other than 0, 1 or 2 is ignored.
							switch (new Gson().fromJson(content, ModelLogin.class)
									.getResult()) {
							case 0:
								// The list is reloaded from offset 0 so the sent message shows.
								mEditText_content.setText("");
								page = 0;
								mAdaSiXin.clear();
								mAbPullListView.setPullLoadEnable(true);
								dataLoad(0);
								break;
							case 1:
								Toast.makeText(getContext(), "用户未登录或超时",
										Toast.LENGTH_SHORT).show();
								F.go2Login(getActivity());
								break;
							case 2:
								Toast.makeText(getContext(), "入库失败",
										Toast.LENGTH_SHORT).show();
								break;
							}
						}
					});
			break;
		}
	}
}
