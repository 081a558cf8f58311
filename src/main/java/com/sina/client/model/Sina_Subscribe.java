/*
 * Maps menu titles, which are Chinese display strings, to the fragment class that shows each
 * section and to its menu icon. getFagment turns a title into a ready fragment. A title starting
 * with KEY_XWDY becomes a Sina_Main_C_MX named after the text following "--". Any other title is
 * instantiated by reflection from mList, and a few titles are then given their own task string
 * through init. Sina_SubscribeItem pairs a title with an optional binder name that takes its place
 * when displayed.
 */
package com.sina.client.model;

import cn.com.galvevio.ent.R;

import com.sina.client.contol.activity.frame.Sina_BaseFragment;
import com.sina.client.contol.activity.frame.Sina_Main_C_DSMSN;
import com.sina.client.contol.activity.frame.Sina_Main_C_GDZX;
import com.sina.client.contol.activity.frame.Sina_Main_C_Headline;
import com.sina.client.contol.activity.frame.Sina_Main_C_MTDS;
import com.sina.client.contol.activity.frame.Sina_Main_C_MX;
import com.sina.client.contol.activity.frame.Sina_Main_C_RWZ;
import com.sina.client.contol.activity.frame.Sina_Main_C_SZY;
import com.sina.client.contol.activity.frame.Sina_Main_C_YJHD;
import com.sina.client.contol.activity.frame.Sina_Main_C_ZHL;
import com.sina.client.contol.activity.frame.Sina_Main_C_ZHL_Comment;
import com.sina.client.http.Sina_HttpInterface;

import java.util.HashMap;

public class Sina_Subscribe {

	public static final String KEY_HEADLINE = "今日头条";
	public static final String KEY_GDZX = "滚动资讯";
	public static final String KEY_MTDS = "美图大赏";
	public static final String KEY_ZHL = "最韩流";
	public static final String KEY_YJHD = "有奖活动";
	public static final String KEY_SZY = "水煮娱";
	public static final String KEY_DSMSN = "毒舌美少女";
	public static final String KEY_YLYL = "娱乐有料";
	public static final String KEY_RWZ = "人物志";
	public static final String KEY_YLSJ = "娱乐色戒";

	public static final String KEY_ZHL_HLQB = "韩流情报";
	public static final String KEY_ZHL_MZYX = "每周一星";
	public static final String KEY_ZHL_DK = "大咖面对面";
	
	public static final String KEY_XWDY = "星闻订阅";

	/**
	 * Several titles share one class: KEY_ZHL_DK, KEY_YLYL, KEY_RWZ and KEY_YLSJ all map to
	 * Sina_Main_C_RWZ. These fragments differ only in the init call made in getFagment.
	 */
	public static final HashMap<String, Class<? extends Sina_BaseFragment>> mList = new HashMap<String, Class<? extends Sina_BaseFragment>>();

	static {
		mList.put(KEY_HEADLINE, Sina_Main_C_Headline.class);
		mList.put(KEY_GDZX, Sina_Main_C_GDZX.class);
		mList.put(KEY_MTDS, Sina_Main_C_MTDS.class);
		mList.put(KEY_ZHL, Sina_Main_C_ZHL.class);
		mList.put(KEY_ZHL_HLQB, Sina_Main_C_ZHL_Comment.class);
		mList.put(KEY_ZHL_MZYX, Sina_Main_C_ZHL_Comment.class);
		mList.put(KEY_ZHL_DK, Sina_Main_C_RWZ.class);
		mList.put(KEY_YJHD, Sina_Main_C_YJHD.class);
		mList.put(KEY_SZY, Sina_Main_C_SZY.class);
		mList.put(KEY_DSMSN, Sina_Main_C_DSMSN.class);
		mList.put(KEY_YLYL, Sina_Main_C_RWZ.class);
		mList.put(KEY_RWZ, Sina_Main_C_RWZ.class);
		mList.put(KEY_YLSJ, Sina_Main_C_RWZ.class);
		mList.put(KEY_XWDY, Sina_Main_C_MX.class);
	}

	/**
	 * The three KEY_ZHL_* sub-titles have no entry here, so getMatchId gives them the fallback
	 * icon.
	 */
	public static final HashMap<String, Integer> mIcon = new HashMap<String, Integer>();
	static {
		mIcon.put(KEY_HEADLINE, R.drawable.icon_menu_headline);
		mIcon.put(KEY_GDZX, R.drawable.icon_menu_rolling);
		mIcon.put(KEY_MTDS, R.drawable.icon_menu_photo);
		mIcon.put(KEY_ZHL, R.drawable.icon_menu_zuihanliu);
		mIcon.put(KEY_YJHD, R.drawable.icon_menu_activity);
		mIcon.put(KEY_SZY, R.drawable.icon_menu_shuizhuyu);
		mIcon.put(KEY_DSMSN, R.drawable.icon_menu_dushe);
		mIcon.put(KEY_YLYL, R.drawable.icon_menu_yuleyouliao);
		mIcon.put(KEY_RWZ, R.drawable.icon_menu_renwuzhi);
		mIcon.put(KEY_YLSJ, R.drawable.icon_menu_sejie);
		mIcon.put(KEY_XWDY, R.drawable.icon_menu_star);
	}

	/**
	 * Returns null for a title that is not in mList.
	 */
	public static Class<? extends Sina_BaseFragment> getMatchFragment(String key) {
		return mList.get(key);
	}

	/**
	 * Falls back to icon_menu_star when the title has no icon or maps to 0. For example, "韩流情报" is
	 * missing from mIcon and gets the star icon.
	 */
	public static int getMatchId(String key) {
		return (mIcon.get(key) == null || mIcon.get(key) == 0) ? R.drawable.icon_menu_star
				: mIcon.get(key);
	}
	
	public static Sina_BaseFragment getFagment(String name){
		System.out.println("Sina_Subscribe.getFagment()");
		Sina_BaseFragment result = null;
		// The name must contain "--" followed by text. For "星闻订阅--X", split("--")[1] is "X", which
		// is used both as the fragment's name and as its nav title. Without "--", the split array
		// has one element and indexing [1] throws ArrayIndexOutOfBoundsException.
		if(name.startsWith(KEY_XWDY)){
			result = new Sina_Main_C_MX();
			((Sina_Main_C_MX) result).setName(name.split("--")[1]);
			((Sina_Main_C_MX) result).init(Sina_HttpInterface.TASK_NEWMX_STRING, true, true);
			result.setNavTitle(name.split("--")[1]);
			return result;
		}
		try {
			// A name missing from mList makes get return null, and the call then throws
			// NullPointerException. Only the two reflection exceptions below are caught.
			result = mList.get(name).newInstance();
			
			// Only these five titles get an init call here. Others, such as "今日头条", are returned
			// without init being called by this method.
			if(name.equals("人物志")){
				result.init(Sina_HttpInterface.TASK_RENWUZHI_STRING, false, true);
				result.setNavTitle("人物志");
			}else if(name.equals("娱乐有料")){
				result.init(Sina_HttpInterface.TASK_YULEYOULIAO_STRING, false, true);
				result.setNavTitle("娱乐有料");
			}else if(name.equals("韩流情报"))
				result.init(Sina_HttpInterface.TASK_ZUIHANLIU_HLQB_STRING, true, false);
			else if(name.equals("每周一星"))
				result.init(Sina_HttpInterface.TASK_ZUIHANLIU_MZYX_STRING, true, false);
			else if(name.equals("大咖面对面"))
				result.init(Sina_HttpInterface.TASK_ZUIHANLIU_DKMDM_STRING, true, false);
			else if(name.startsWith(KEY_XWDY));
			
		} catch (IllegalAccessException e) {
			// On a reflection failure, result stays null and null is returned.
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * A menu entry: name is the section title, and binder, when it is not the NIL instance, is the
	 * name shown instead.
	 */
	public static final class Sina_SubscribeItem{
		String name="";
		String binder="";
		public static final String NIL = "";
		
		public boolean isXWDY(){
			// Compares references, not contents. It is true only when name is the same String
			// instance as KEY_XWDY, such as the constant itself or an equal interned literal.
			return name == KEY_XWDY;
		}

		public String getName() {
			// Also a reference comparison. Because NIL is a literal, an interned "" binder selects
			// name, and any other binder is returned as the display name.
			return binder == NIL ? name : binder;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Sina_SubscribeItem(String name,String binder) {
			super();
			this.name = name;
			this.binder = binder;
		}
	}
	
}
