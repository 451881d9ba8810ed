package com.WK.act;

import com.WK.F;

/**
 * 活动详情: the 天下潮童 detail screen with the activity endpoints, since activities come in the
 * same shapes (ActHuoDong lists them with ModelTianXiaChaoTongList).
 */
public class ActHuoDongDeTail extends ActChaoTongDeTail {
	{
		title = "活动详情";
		info = F.GETACTIVITYPOSTINFO;
		list = F.GETACTIVITYREPLYLIST;
		praise = F.SETACTIVITYPOSTPRAISEINCREASE;
		idKey = "activitypost_id";
		back = "ActHuoDong";
	}
}
