/*
 * Builds a small popup, anchored below a given view, that shows the like and comment counts of one
 * content item. The constructor inflates the layout, configures the window and wires both labels
 * to onClick, after which show, hide and isShow control visibility. Tapping the comment label
 * opens the detail screen with the item as an extra. Tapping the like label stores a callback that
 * later rewrites the like label with a new count, then forwards the item's position to a handler
 * registered under the hosting context's class name.
 */
package com.WK.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.WK.F;
import com.WK.R;
import com.WK.act.ActChaoTongXiuDeTail;
import com.WK.listener.OnListenerUpDate;
import com.WK.model.ModelChaoTongXiuList;

public class PopShow implements View.OnClickListener {
	private Context context;
	private PopupWindow popwindow;
	private View view, popview;
	private int width;
	private int position =0;
	private TextView mTextView_zan;
	private TextView mTextView_pinglun;
	private ModelChaoTongXiuList.ModelContent mModelContent;
	public PopShow(Context context, View view,int width,ModelChaoTongXiuList.ModelContent mModelContent ,int position) {
		super();
		this.width = width;
		this.position =position;
		this.context = context;
		this.mModelContent = mModelContent;
		this.view = view;
		popview = LayoutInflater.from(this.context).inflate(R.layout.pop_index,
				null);
		popwindow = new PopupWindow(popview, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mTextView_zan = (TextView)popview.findViewById(R.id.mTextView_zan);
		mTextView_pinglun = (TextView)popview.findViewById(R.id.mTextView_pinglun);
		// The background drawable, together with the touchable, outside-touchable and focusable
		// flags below, lets the window react to taps outside it instead of ignoring them.
		popwindow.setBackgroundDrawable(new BitmapDrawable(context
				.getResources()));
		popwindow.setTouchable(true);
		popwindow.setOutsideTouchable(true);
		popwindow.setFocusable(true);
		// Each label is the count followed by a fixed suffix, so a praise count of 5 shows "5赞".
		mTextView_zan.setText(mModelContent.getPraisecount() + "赞");
		mTextView_pinglun.setText(mModelContent.getReplycount() + "评论");
		setClick();

	}

	private void setClick() {
		mTextView_zan.setOnClickListener(this);
		mTextView_pinglun.setOnClickListener(this);
	}

	public void setType(int type) {

	}

	/**
	 * 显示
	 */
	public void show() {
		// The dimension resources come back in pixels as floats and are truncated to int, so the
		// popup drops below the anchor shifted right by j3dp and down by j6dp.
		popwindow.showAsDropDown(view,
				(int)context.getResources().getDimension(R.dimen.j3dp),
				(int)context.getResources().getDimension(R.dimen.j6dp));
	}

	/**
	 * 隐藏
	 */
	public void hide() {
		popwindow.dismiss();
	}

	/**
	 * 是否正在显示
	 */
	public boolean isShow() {
		return popwindow.isShowing();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mTextView_pinglun:
			// The new-task flag is required when startActivity is called from a context that is
			// not an Activity.
			context.startActivity(new Intent(context, ActChaoTongXiuDeTail.class).putExtra("model", mModelContent).addFlags(
					Intent.FLAG_ACTIVITY_NEW_TASK));
			break;

		case R.id.mTextView_zan:
			// Assigning this field replaces any callback stored by an earlier popup, so only the
			// most recently tapped popup's like label gets updated.
			F.mOnListenerUpDate = new OnListenerUpDate() {

				@Override
				public void goToActivity(int num) {
					mTextView_zan.setText(num + "赞");
				}
			};
			// Sent to the list screen that opened this popup; position identifies which list item
			// was liked.
			String from = context.getClass().getSimpleName();
			// Handlers are keyed by the context's simple class name; if none is registered under
			// that name, nothing is sent.
			if (F.mHandlers.containsKey(from)) {
				F.mHandlers.get(from).sent(position, 1);
			}

			break;

		}

	}
}
