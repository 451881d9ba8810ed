package com.WK.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the list adapters: holds the context and the rows. A null list counts as empty.
 * AddAll, remove and clear refresh the view themselves.
 */
public abstract class MAdapter<T> extends BaseAdapter {
	private Context context;
	private List<T> list;

	public MAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list == null ? new ArrayList<T>() : list;
	}

	public Context getContext() {
		return context;
	}

	public List<T> getList() {
		return list;
	}

	public T get(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void AddAll(List<T> datas) {
		list.addAll(datas);
		notifyDataSetChanged();
	}

	public void add(int position, T data) {
		list.add(position, data);
	}

	public void remove(int position) {
		list.remove(position);
		notifyDataSetChanged();
	}

	public void clear() {
		list.clear();
		notifyDataSetChanged();
	}
}
