package com.WK;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's ShadowActivity answers getParent() from a field of its own, so a screen embedded by
 * LocalActivityManager sees no parent; this answers the parent the framework really attached.
 */
@Implements(Activity.class)
public class ParentShadow extends ShadowActivity {
	@RealObject
	private Activity self;

	@Implementation
	protected Activity getParent() {
		return ReflectionHelpers.getField(self, "mParent");
	}
}
