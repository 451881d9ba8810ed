/*
 * Collects the user's sex and birthday, then opens ActRegister. The year, month and day fields
 * reject typing, so tapping any of them or their row opens a date-picker dialog that fills all
 * three. The Next button checks that none of the fields is blank, writes a sex code and an
 * eight-digit birthday into F, and starts the registration screen. A what value of 0 passed to
 * disMsg closes this screen.
 */
package com.WK.act;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.WK.F;
import com.WK.R;
import com.WK.view.Headlayout;
import com.ab.view.ioc.AbIocView;

public class ActWelCome extends ActBase {
	@AbIocView(id = R.id.mHeadlayout)
	private Headlayout mHeadlayout;
	@AbIocView(id = R.id.mButton_next)
	private Button mButton_next;
	@AbIocView(id = R.id.mLinearLayout_time)
	private LinearLayout mLinearLayout_time;
	@AbIocView(id = R.id.mEditText_nian)
	private EditText mEditText_nian;
	@AbIocView(id = R.id.mEditText_yue)
	private EditText mEditText_yue;
	@AbIocView(id = R.id.mEditText_ri)
	private EditText mEditText_ri;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.act_welcome);
		initView();
		setOnClick();
		setData();

	}

	@Override
	public void disMsg(Object obj, int what) {
		switch (what) {
		case 0:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void initView() {
		mHeadlayout.setTitle("欢迎");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.getBtn_left().setCompoundDrawablesWithIntrinsicBounds(
				R.drawable.select_back, 0, 0, 0);
	}

	@Override
	public void setOnClick() {
		mButton_next.setOnClickListener(this);
		mLinearLayout_time.setOnClickListener(this);
		mEditText_nian.setOnClickListener(this);
		mEditText_yue.setOnClickListener(this);
		mEditText_ri.setOnClickListener(this);
		// With no key listener the three fields cannot be typed into, so their text only ever
		// comes from the picker as plain digits, which the Integer.valueOf calls below rely on.
		mEditText_nian.setKeyListener(null);
		mEditText_yue.setKeyListener(null);
		mEditText_ri.setKeyListener(null);
	}

	@Override
	public void setData() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mLinearLayout_time:
			showDialogTime();
			break;
		case R.id.mEditText_nian:
			showDialogTime();
			break;
		case R.id.mEditText_yue:
			showDialogTime();
			break;
		case R.id.mEditText_ri:
			showDialogTime();
			break;
		case R.id.mButton_next:
			// Each blank field stops at its own break, so only one toast is shown and no sex or
			// birthday is written.
			if (mEditText_nian.getText().toString().trim().equals("")) {
				showToast("生日信息不完整");
				break;
			} else if (mEditText_yue.getText().toString().trim().equals("")) {
				showToast("生日信息不完整");
				break;
			} else if (mEditText_ri.getText().toString().trim().equals("")) {
				showToast("生日信息不完整");
				break;
			}
			// A checked mRadioButton_nan gives sex "0"; any other state gives "1", including when
			// neither button is checked.
			if (((RadioButton) findViewById(R.id.mRadioButton_nan))
					.isChecked())
				F.SEX="0";
			else
				F.SEX="1";

			// Month and day are zero-padded, e.g. 1990, 3 and 5 give "19900305".
			F.BRITHDAY=mEditText_nian.getText().toString().trim()+String.format("%02d%02d", Integer.valueOf(mEditText_yue.getText().toString().trim()), Integer.valueOf(mEditText_ri.getText().toString().trim()));
			startActivity(new Intent(this,ActRegister.class));
			break;

		default:
			break;
		}
	}

	public void showDialogTime() {
		View textEntryView = LayoutInflater.from(this).inflate(
				R.layout.dialogtime_item, null);
		// The dialog is cancelable, so closing it without pressing the button leaves the three
		// fields unchanged.
		final Dialog mDialog = new Dialog(this, R.style.dialog);
		final DatePicker mDatePicker = (DatePicker) textEntryView
				.findViewById(R.id.mDatePicker);
		final Button mButton = (Button) textEntryView
				.findViewById(R.id.mButton);
		mButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mEditText_nian.setText(mDatePicker.getYear() + "");
				// DatePicker months start at 0, so one is added; picking March gives "3".
				mEditText_yue.setText(mDatePicker.getMonth() + 1 + "");
				mEditText_ri.setText(mDatePicker.getDayOfMonth() + "");
				mDialog.dismiss();
			}
		});
		mDialog.setContentView(textEntryView);
		mDialog.setCancelable(true);
		mDialog.show();
	}
}
