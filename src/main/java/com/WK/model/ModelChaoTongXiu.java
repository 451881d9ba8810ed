/*
 * Custom LinearLayout that inflates a list-cell layout and fills it from a
 * ModelChaoTongXiuList.ModelContent: nickname, formatted publish time, comment, praise and reply
 * counts, and up to nine photo thumbnails in a FixGridLayout. setData must run before any
 * thumbnail is tapped, because onClick reads the stored entry. Tapping a thumbnail opens a
 * PhotoShow over all the photos, starting at the tapped one. Tapping the praise text sends the
 * post id, with code 1, to the handler registered as "ActChaoTongXiu" in F.mHandlers.
 */
package com.WK.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelChaoTongXiuList.ModelContent;
import com.WK.view.FixGridLayout;
import com.mdx.framework.dialog.PhotoShow;

import java.util.Arrays;

public class ModelChaoTongXiu extends LinearLayout implements OnClickListener {
	private TextView mTextView_name, mTextView_time, mTextView_remark,
			mTextView_zan, mTextView_pinglun;
	private PhotoShow mPhotoShow;
	private ModelContent mModelContent;
	private FixGridLayout mFixGridLayout;

	public ModelChaoTongXiu(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelChaoTongXiu(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public void setData(final ModelContent mModelContent) {
		this.mModelContent = mModelContent;
		mTextView_name.setText(mModelContent.getUser_nickname());
		mTextView_time.setText(F.replaceTime(mModelContent.getPublishtime()));
		mTextView_remark.setText(mModelContent.getComment());
		mTextView_zan.setText(mModelContent.getPraisecount());
		mTextView_pinglun.setText(mModelContent.getReplycount());
		// nine reusable image slots, created once
		if (mFixGridLayout.getChildCount() <= 0) {
			for (int i = 0; i < 9; i++) {
				ModelImage2 mModelImage2 = new ModelImage2(getContext());
				mFixGridLayout.addView(mModelImage2);
				mModelImage2.setId(i);
				mModelImage2.setOnClickListener(this);
			}
		}
		// Fills slot i with photo i and makes it visible; the photos array must be non-null and
		// hold at most nine entries, one per slot.
		for (int i = 0; i < mModelContent.getPhotos().length; i++) {
			ModelImage2 mModelImage2 = ((ModelImage2) mFixGridLayout
					.getChildAt(i));
			mModelImage2.setData(mModelContent.getPhotos()[i]);
			mFixGridLayout.getChildAt(i).setVisibility(View.VISIBLE);
		}
		// Hides the slots left over from an earlier, longer entry; for example, with 3 photos,
		// slots 3 to 8 become GONE.
		for (int j = mModelContent.getPhotos().length; j < 9; j++) {
			mFixGridLayout.getChildAt(j).setVisibility(View.GONE);
		}
		// Each setData call installs a new listener that replaces the previous one, so a click
		// always refers to the latest entry.
		mTextView_zan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				F.mHandlers.get("ActChaoTongXiu").sent(
						mModelContent.getFcshowpost_id(), 1);
			}
		});

	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_wodechaotong,
				this);
		mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);
		mTextView_name = (TextView) findViewById(R.id.mTextView_name);
		mTextView_time = (TextView) findViewById(R.id.mTextView_time);
		mTextView_remark = (TextView) findViewById(R.id.mTextView_remark);
		mTextView_zan = (TextView) findViewById(R.id.mTextView_zan);
		mTextView_pinglun = (TextView) findViewById(R.id.mTextView_pinglun);
	}

	private void setonclick() {
	}

	@Override
	public void onClick(View v) {
		// v.getId() is the slot index assigned in setData, so it selects the matching photo as the
		// starting image.
		mPhotoShow = new PhotoShow(getContext(), Arrays.asList(mModelContent
				.getPhotos()), mModelContent.getPhotos()[v.getId()]);
		mPhotoShow.show();
	}
}
