/*
 * Hosts two child screens inside this activity group and lets the user start a new post from the
 * header. Each radio choice replaces the content area with a child activity's window, kept by the
 * local activity manager under a fixed id. The header's right button opens a dialog where the user
 * picks the post type (stored in from) and whether to take a photo or pick a local one. Results
 * come back through onActivityResult: a camera shot is first sent to the crop screen, and the crop
 * result then opens ActFaBu with imaurl and the chosen type.
 */
package com.WK.act;

import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.WK.R;
import com.WK.view.Headlayout;

public class ActXiangCe extends ActGroupBase
{
	/**
	 * Container that shows exactly one child window at a time; swichPage clears it before adding
	 * the next one.
	 */
	private LinearLayout mLinearLayout_content;
	private LocalActivityManager mLocalActivityManager;
	private RadioGroup mRadioGroup;
	private Headlayout mHeadlayout;
	/**
	 * Set by the dialog's radio buttons and read in onActivityResult. Each dialog opens with 晒单
	 * checked, so it starts again at "a", which sends ActWodeShaiDan as fromClass.
	 */
	private String from = "a";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_xiangce);
		initView();
		setOnClick();
		setData();
		
	}
	
	
	
	
	@Override
	public void initView()
	{
		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
		mLocalActivityManager = getLocalActivityManager();
		
	}
	
	@Override
	public void setOnClick()
	{
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				switch (checkedId)
				{
				case R.id.b:
					mHeadlayout.setTitle("我的库圈");
					swichPage(ActWodeChaoTong.class, "page_2");
					break;
				case R.id.c:
					mHeadlayout.setTitle("我的晒单");
					swichPage(ActWodeShaiDan.class, "page_3");
					break;
				}
			}
		});
	}
	
	@Override
	public void setData()
	{
		// The first page is loaded here directly, because the checked-change listener only runs
		// when the selection changes.
		swichPage(ActWodeChaoTong.class, "page_2");
		mHeadlayout.setTitle("我的库圈");
		mHeadlayout.setLeftShow();
		mHeadlayout.setGoBack(this);
		mHeadlayout.setLeftBackground(R.drawable.select_back);
		mHeadlayout.setRightShow();
		mHeadlayout.setRightBacgroud(R.drawable.select_paizhao);
		mHeadlayout.setRightOnclicker(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				showFaBuDialog();
				
			}
		});
	}
	
	/**
	 * Removes whatever is shown, then asks the manager for the child activity with this id and
	 * adds its decor view to fill the container. Because the id keys the child inside the manager,
	 * page_2 always refers to the same child slot.
	 */
	public void swichPage(Class<?> clazz, String page)
	{
		mLinearLayout_content.removeAllViews();
		mLinearLayout_content.addView(mLocalActivityManager.startActivity(page, new Intent(this, clazz)).getDecorView(),
				new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only results the user confirmed are handled, and super is not called for the others.
		if (resultCode == RESULT_OK)
		{
			if (requestCode == CAMERA_WITH_DATA)
			{// 拍照
				// The crop step reads and writes imageUri, so without external storage the flow
				// stops here with a toast.
				if (ExistSDCard())
				{
					// Asks for a square 1:1 crop scaled to 120 by 120 pixels and written back to
					// imageUri, so the cropped image replaces the photo.
					Intent intent = new Intent("com.android.camera.action.CROP");
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("aspectX", 1);
					intent.putExtra("aspectY", 1);
					intent.putExtra("outputX", 120);
					intent.putExtra("outputY", 120);
					intent.putExtra("scale", true);
					intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
					// The crop result comes back through this method as request 1003, which goes to
					// the else branch below.
					startActivityForResult(intent, CAMERA_WITH_DATA_JianCai);
					
				}
				else
				{
					Toast.makeText(getApplicationContext(), "sd卡不存在", Toast.LENGTH_SHORT).show();
				}
				
			}
			else
			{
				// Any request code other than 1001 opens ActFaBu with imaurl. "a" passes
				// ActWodeShaiDan as fromClass and "b" passes ActWodeChaoTong; other values open
				// nothing.
				if (from.equals("a"))
				{
					startActivity(new Intent(ActXiangCe.this, ActFaBu.class).putExtra("url", imaurl).putExtra("from", from)
							.putExtra("fromClass", ActWodeShaiDan.class.getSimpleName()));
				}
				else if (from.equals("b"))
				{
					startActivity(new Intent(ActXiangCe.this, ActFaBu.class).putExtra("url", imaurl).putExtra("from", from)
							.putExtra("fromClass", ActWodeChaoTong.class.getSimpleName()));
					
				}
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/** 发布类型dialog */
	public void showFaBuDialog()
	{
		from = "a";
		// Each call inflates a fresh dialog view, so its listeners never carry over from an
		// earlier dialog.
		View textEntryView = LayoutInflater.from(this).inflate(R.layout.item_fabu_dialog, null);
		// This is the dialog's own group and shadows the page-switching field of the same name.
		RadioGroup mRadioGroup = (RadioGroup) textEntryView.findViewById(R.id.mRadioGroup);
		mRadioGroup.setOnCheckedChangeListener(new OnCheckedChangeListener()
		{
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int checkedId)
			{
				switch (checkedId)
				{
				case R.id.mRadioButton_a:
					from = "a";
					break;
				case R.id.mRadioButton_b:
					from = "b";
					break;
				}
			}
		});
		// Centered dialog that is dismissed when the user touches outside it; from keeps whatever
		// value was last checked.
		final Dialog mDialog = new Dialog(this, R.style.dialog);
		mDialog.setContentView(textEntryView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		WindowManager.LayoutParams lp = mDialog.getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		mDialog.getWindow().setAttributes(lp);
		mDialog.show();
		mDialog.setCanceledOnTouchOutside(true);
		((TextView) textEntryView.findViewById(R.id.mTextView_paizhao)).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				// paizhao and bendi come from the base class; their result returns later through
				// onActivityResult, which reads from.
				paizhao();
				mDialog.dismiss();
				
			}
		});
		((TextView) textEntryView.findViewById(R.id.mTextView_bendi)).setOnClickListener(new OnClickListener()
		{
			
			@Override
			public void onClick(View arg0)
			{
				bendi();
				mDialog.dismiss();
			}
		});
		
	}
	
}
