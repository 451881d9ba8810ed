// Stand-in for the andbase library's AbActivity: a FragmentActivity whose setContentView(int) fills the
// @AbIocView fields of the screen, plus a short-toast helper.
package com.ab.activity;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.ab.view.ioc.AbIocView;

import java.lang.reflect.Field;

public class AbActivity extends FragmentActivity {

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Every @AbIocView field of the running class and its superclasses gets findViewById(id).
		for (Class<?> c = getClass(); c != AbActivity.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				AbIocView ioc = f.getAnnotation(AbIocView.class);
				if (ioc == null) {
					continue;
				}
				f.setAccessible(true);
				try {
					f.set(this, findViewById(ioc.id()));
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
			}
		}
	}

	public void showToast(String text) {
		Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
	}
}
