/*
 * Builds a condition search screen. A request fetches six groups of options, and each group is
 * shown as checkable chips in its own grid, while past searches saved in F.data appear as chips in
 * a seventh grid. Checking or unchecking any chip edits the space-joined string in data. Pressing
 * search maps each selected label back to its option value through the shared F.mdatas map and
 * groups the values by option type into a ModelHisTory. It then sends that object, with the typed
 * product id, to the handler registered as ActXiHu, saves the selection as history and closes the
 * screen.
 */
package com.WK.act;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelFenLei;
import com.WK.model.ModelHisTory;
import com.WK.model.ModelSave;
import com.WK.view.FixGridLayout;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;
import com.google.gson.Gson;

import java.util.List;
import java.util.regex.Pattern;

/**
 * 功能：条件搜索
 * 
 */
public class ActTiaoJianSouSuo extends ActBase {

	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;

	@AbIocView(id = R.id.mFixGridLayout_1)
	private FixGridLayout mFixGridLayout_1;

	@AbIocView(id = R.id.mFixGridLayout_2)
	private FixGridLayout mFixGridLayout_2;

	@AbIocView(id = R.id.mFixGridLayout_3)
	private FixGridLayout mFixGridLayout_3;

	@AbIocView(id = R.id.mFixGridLayout_4)
	private FixGridLayout mFixGridLayout_4;

	@AbIocView(id = R.id.mFixGridLayout_5)
	private FixGridLayout mFixGridLayout_5;

	@AbIocView(id = R.id.mFixGridLayout_6)
	private FixGridLayout mFixGridLayout_6;

	@AbIocView(id = R.id.mFixGridLayout_7)
	private FixGridLayout mFixGridLayout_7;

	@AbIocView(id = R.id.mEditText)
	private EditText mEditText;

	@AbIocView(id = R.id.mTextView_sousuo)
	private TextView mTextView_sousuo;

	@AbIocView(id = R.id.mTextView_clear)
	private TextView mTextView_clear;

	/**
	 * Labels of the saved history, split from F.data; filled only when that history is non-empty.
	 */
	private String[] datas;

	/**
	 * Current selection, with each label prefixed by a space: checking A then B gives " A B". So
	 * it is either empty or starts with a space, which the search handler strips with
	 * substring(1).
	 */
	private String data = "";

	private ModelHisTory mModelHisTory;// 历史记录

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_tiaojiansousuo);
		initView();
		setOnClick();
		setData();
	}

	/**
	 * 初始化控件
	 */
	@Override
	public void initView() {
		mHeadlayout.setTitle("条件搜索");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setText("返回");
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.select_back, 0, 0, 0);

	}

	/**
	 * 控件点击
	 */
	@Override
	public void setOnClick() {
		mTextView_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clears the history, in memory and as saved, and its chips only; the current
				// selection in data stays as it is.
				F.data = "";
				F.saveData(getApplicationContext(), F.data);
				mFixGridLayout_7.removeAllViews();
			}
		});
		mTextView_sousuo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selection replaces the earlier history rather than adding to it. With
				// nothing checked F.data becomes empty, so nothing is saved below, but the
				// in-memory history is still cleared.
				F.data = data;
				mModelHisTory = new ModelHisTory();
				if (F.data.length() > 0) {
					// Drops the leading space before splitting, so " A B" yields the two labels A
					// and B.
					String[] data = F.data.substring(1, F.data.length()).split(
							" ");
					for (int i = 0; i < data.length; i++) {
						// Looked up by displayed text as setChildList registered it; the type 0 to 5
						// matches the grid order in dataLoad. A label with no loaded option is skipped.
						ModelSave mModelSave = F.mdatas.get(data[i]);
						if (mModelSave == null) {
							continue;
						}
						switch (mModelSave.getType()) {
						case 0:
							mModelHisTory.getHotsearch().add(
									Integer.valueOf(mModelSave.getValue()));
							break;
						case 1:
							mModelHisTory.getPricetag().add(
									Integer.valueOf(mModelSave.getValue()));
							break;
						case 2:
							mModelHisTory.getAgetag().add(
									Integer.valueOf(mModelSave.getValue()));
							break;
						case 3:
							mModelHisTory.getGendertag().add(
									Integer.valueOf(mModelSave.getValue()));
							break;
						case 4:
							mModelHisTory.getTypetag().add(
									Integer.valueOf(mModelSave.getValue()));
							break;
						case 5:
							mModelHisTory.getBrandtag().add(
									Integer.valueOf(mModelSave.getValue()));
							break;
						}
					}
				}
				// The typed text is sent even when it is empty and even when no chip is selected.
				mModelHisTory.setProductid(mEditText.getText().toString()
						.trim());
				// Needs a handler registered under ActXiHu, since get returns null otherwise; the
				// ModelHisTory is handed over with code 0.
				F.mHandlers.get("ActXiHu").sent(mModelHisTory, 0);
				if (!F.data.equals("")) {
					F.saveData(getApplicationContext(), F.data);
				}
				finish();
			}
		});
	}

	/**
	 * 设置数据
	 */
	@Override
	public void setData() {
		// The request is asynchronous, so the option grids and F.mdatas fill later. History chips
		// added below can appear first, and their labels resolve at search time only through
		// whatever F.mdatas holds then.
		dataLoad(0);
		if (!F.data.equals("")) {
			// F.data is stored with a leading space, like data, so substring(1) removes it before
			// splitting.
			datas = F.data.substring(1, F.data.length()).split(" ");
			setChild(mFixGridLayout_7, datas);
		}
		// Type 1 has no request in the switch; only the base dataLoad runs.
		dataLoad(1);
	}

	/**
	 * 加载
	 */
	private void setChild(FixGridLayout fixGridLayout, String[] datas) {
		// History chips start unchecked, so data stays empty even when history is shown; only
		// chips the user checks join the next search.
		for (int i = 0; i < datas.length; i++) {
			View view = LayoutInflater.from(ActTiaoJianSouSuo.this).inflate(
					R.layout.item_yuanjiao, null);
			CheckBox mCheckBox = (CheckBox) view
					.findViewById(R.id.mCheckBox);
			mCheckBox.setText(datas[i]);
			fixGridLayout.addView(view);
			mCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								// Appends without checking for duplicates, so a label checked in
								// both the history grid and an option grid appears twice.
								// Unchecking either chip removes both copies, because replaceAll
								// removes every whole match.
								data += " " + mCheckBox.getText();

							} else {
								// Only the whole label goes, not the start of a longer one.
								data = data.replaceAll(" " + Pattern.quote(mCheckBox.getText().toString()) + "(?= |$)",
										"");
							}
						}
					});
		}
	}

	/**
	 * 加载
	 */
	private void setChildList(FixGridLayout fixGridLayout,
			List<ModelFenLei.ModelContentSon> datas, int type) {
		for (int i = 0; i < datas.size(); i++) {
			// Maps the option name to its value and group type. A later option with the same name,
			// in this group or another, overwrites the earlier entry.
			F.mdatas.put(datas.get(i).getName(), new ModelSave(datas.get(i)
					.getValue(), type));
			View view = LayoutInflater.from(ActTiaoJianSouSuo.this).inflate(
					R.layout.item_yuanjiao, null);
			CheckBox mCheckBox = (CheckBox) view
					.findViewById(R.id.mCheckBox);
			// The age grid shows names with a suffix, so the suffixed text is registered as well
			// and both forms resolve at search time.
			if (fixGridLayout == mFixGridLayout_3) {
				mCheckBox.setText(datas.get(i).getName() + "岁");
				// 搜索时按显示的文字查找
				F.mdatas.put(mCheckBox.getText().toString(), new ModelSave(
						datas.get(i).getValue(), type));
			} else {
				mCheckBox.setText(datas.get(i).getName());
			}
			fixGridLayout.addView(view);
			mCheckBox
					.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							if (isChecked) {
								data += " " + mCheckBox.getText();

							} else {
								// Only the whole label goes, not the start of a longer one.
								data = data.replaceAll(" " + Pattern.quote(mCheckBox.getText().toString()) + "(?= |$)",
										"");
							}
						}
					});
		}
	}

	/**
	 * 加载数据
	 */
	@Override
	public void dataLoad(final int type) {
		// The base dataLoad runs for every type before the switch.
		super.dataLoad(type);
		switch (type) {
		case 0:
			loadData(F.POST, F.GETPRODUCTSEARCHOPTIONS, new String[] {},
					new String[] {}, new HttpResponseListener() {

						@Override
						public void onSuccess(int statusCode, String content) {
							ModelFenLei mMModelFenLei = new Gson().fromJson(
									content, ModelFenLei.class);
							// Entries from an earlier load are dropped before the six groups
							// refill the map.
							F.mdatas.clear();
							// This grid order fixes the type numbers 0 to 5 that the search
							// handler switches on.
							setChildList(mFixGridLayout_1, mMModelFenLei
									.getContent().getHotsearch(), 0);
							setChildList(mFixGridLayout_2, mMModelFenLei
									.getContent().getPricetag(), 1);
							setChildList(mFixGridLayout_3, mMModelFenLei
									.getContent().getAgetag(), 2);
							setChildList(mFixGridLayout_4, mMModelFenLei
									.getContent().getGendertag(), 3);
							setChildList(mFixGridLayout_5, mMModelFenLei
									.getContent().getTypetag(), 4);
							setChildList(mFixGridLayout_6, mMModelFenLei
									.getContent().getBrandtag(), 5);
						}
					});
			break;
		case 1:
			break;
		}
	}

}
