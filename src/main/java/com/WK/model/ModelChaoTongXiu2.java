/*
 * Custom LinearLayout list cell that shows one ModelChaoTongXiuList.ModelContent: the poster's
 * round head icon, name, formatted time, comment, counts, and one thumbnail per photo. It also
 * remembers the entry's list position. setData rebuilds the photo grid each time and rewires the
 * praise click. Tapping a thumbnail opens a PhotoShow at that photo. The more button opens a
 * PopShow anchored on the grid, with the current entry and position. Both click paths read fields
 * that setData sets, so setData must run before the user can tap.
 */
package com.WK.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.model.ModelChaoTongXiuList.ModelContent;
import com.WK.view.FixGridLayout;
import com.WK.view.PopShow;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.widget.MImageView;

import java.util.Arrays;

public class ModelChaoTongXiu2 extends LinearLayout implements OnClickListener {
	private TextView mTextView_name, mTextView_time, mTextView_remark,
			mTextView_zan, mTextView_pinglun;
	private PhotoShow mPhotoShow;
	private MImageView mMImageView_head;
	private ModelContent mModelContent;
	private FixGridLayout mFixGridLayout;
	private ImageView mImageView_more;
	private int position;
	private LinearLayout mLinearLayout_content;

	public ModelChaoTongXiu2(Context context) {
		super(context);
		init();
		setonclick();
	}

	public ModelChaoTongXiu2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	public void setData(final ModelContent mModelContent,final int position) {
		this.mModelContent = mModelContent;
		this.position=position;
		mTextView_name.setText(mModelContent.getUser_nickname());
		mMImageView_head.setObj(mModelContent.getUser_headicon());
		mMImageView_head.setCircle(true);
		mTextView_time.setText(F.replaceTime(mModelContent.getPublishtime()));
		mTextView_remark.setText(mModelContent.getComment());
		mTextView_zan.setText(mModelContent.getPraisecount());
		mTextView_pinglun.setText(mModelContent.getReplycount());

		// Clears the thumbnails from the previous entry so the grid holds one child per photo; for
		// example, reusing a cell that had 5 photos for an entry with 2 leaves 2 children.
		mFixGridLayout.removeAllViewsInLayout();
		for (int i = 0; i < mModelContent.getPhotos().length; i++) {
			ModelImage2 mModelImage2 = new ModelImage2(getContext());
			mFixGridLayout.addView(mModelImage2);
			ModelImage2 mModelImage3 = ((ModelImage2) mFixGridLayout
					.getChildAt(i));
			mModelImage3.setData(mModelContent.getPhotos()[i]);
			// The id is the photo index, which onClick uses to pick the starting image.
			mModelImage2.setId(i);
			mModelImage2.setOnClickListener(this);

		}
		// Sends the position, with code 1, to the list screen that shows this cell.
		mTextView_zan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The handler key is the simple class name of the hosting context, so the cell
				// reports to whichever screen holds it; nothing is sent if that screen registered
				// no handler.
				String from = getContext().getClass().getSimpleName();
				if (F.mHandlers.containsKey(from)) {
					F.mHandlers.get(from).sent(position, 1);
				}
			}
		});

	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_wodechaotong,
				this);
		mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);
		mLinearLayout_content=(LinearLayout) findViewById(R.id.mLinearLayout_content);
		mTextView_name = (TextView) findViewById(R.id.mTextView_name);
		mTextView_time = (TextView) findViewById(R.id.mTextView_time);
		mTextView_remark = (TextView) findViewById(R.id.mTextView_remark);
		mTextView_zan = (TextView) findViewById(R.id.mTextView_zan);
		mTextView_pinglun = (TextView) findViewById(R.id.mTextView_pinglun);
		mMImageView_head = (MImageView) findViewById(R.id.mMImageView_head);
		mImageView_more=(ImageView)findViewById(R.id.mImageView_more);
	}

	private void setonclick() {
		mImageView_more.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Passes the more button's width, along with the entry and position stored by the
				// latest setData call.
				PopShow mPopShow=new PopShow(getContext(),mFixGridLayout,mImageView_more.getWidth(),mModelContent,position);
				mPopShow.show();
			}
		});
	}


	@Override
	public void onClick(View v) {
		mPhotoShow = new PhotoShow(getContext(), Arrays.asList(mModelContent
				.getPhotos()), mModelContent.getPhotos()[v.getId()]);
		mPhotoShow.show();
	}
}
