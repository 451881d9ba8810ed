// Stand-in for the mdx framework's MFragment: a support Fragment whose view is built by create(),
// where the subclass calls setContentView and findViewById like an activity.
package com.mdx.framework.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class MFragment extends Fragment {
	private View mContentView;
	private ViewGroup mContainer;

	/**
	 * Builds the content view. Runs when the view is first needed and again after clearView.
	 */
	protected abstract void create(Bundle savedInstanceState);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mContentView == null) {
			mContainer = container;
			create(savedInstanceState);
		} else if (mContentView.getParent() != null) {
			((ViewGroup) mContentView.getParent()).removeView(mContentView);
		}
		return mContentView;
	}

	public void setContentView(int layoutResId) {
		mContentView = LayoutInflater.from(getActivity()).inflate(layoutResId,
				mContainer, false);
	}

	public View findViewById(int id) {
		return mContentView == null ? null : mContentView.findViewById(id);
	}

	/**
	 * Drops the content view, so the next onCreateView runs create again.
	 */
	public void clearView() {
		mContentView = null;
	}
}
