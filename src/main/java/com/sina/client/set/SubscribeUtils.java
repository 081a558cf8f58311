/*
 * Converts subscription lists to and from the ";;"-joined string kept in preferences. It also
 * loads a default list of entries from a downloaded file or a bundled asset. stringToList reverses
 * toSubscribe for plain names, while entries containing 星闻订阅 carry an extra value after "--".
 * getMxDef prefers the file at Sina_PathUtils.getMxPath(). It falls back to the asset when that
 * file is missing, has no list or yields an empty one.
 */
package com.sina.client.set;

import android.content.res.AssetManager;

import com.sina.client.model.Sina_Subscribe;
import com.sina.client.model.Sina_Subscribe.Sina_SubscribeItem;
import com.sina.client.utils.Sina_FileUtils;
import com.sina.client.utils.Sina_PathUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jq.mini.ui.JQ_GsonHelper;

public class SubscribeUtils {
	
	public void listToString(List<Sina_SubscribeItem> list){
		
	}
	
	/**
	 * 将字符串转化成 list
	 * @param sub
	 * @return
	 */
	public final static  List<Sina_SubscribeItem> stringToList(String sub){
		List<Sina_SubscribeItem> list =new ArrayList<Sina_Subscribe.Sina_SubscribeItem>();
		// An empty input still yields one item with an empty name, because split returns a single
		// empty element.
		String[] strings = sub.split(";;");
		for (int i = 0; i < strings.length; i++) {
			// Example: "A;;星闻订阅--B" gives the items (A, "") and (星闻订阅, B).
			if(strings[i].indexOf("星闻订阅") == -1){
			 list.add(new Sina_SubscribeItem(strings[i],""));
			}else{
				try {
					String string= strings[i].split("--")[1];
					list.add(new Sina_SubscribeItem("星闻订阅",string));
				} catch (Exception e) {
					 list.add(new Sina_SubscribeItem("星闻订阅",""));
				}
				
			}
		}

		return list;

	}
	
	
	/**
	 * 将list用;;拼接成字符串
	 * @param mSubs
	 * @return
	 */
	public static String toSubscribe(List<String> mSubs) {
		StringBuilder mBuilder = new StringBuilder();
		for (int i = 0; i < mSubs.size(); i++) {
			mBuilder.append(mSubs.get(i));
			// Stops before adding a separator after the last element, so ["A","B"] becomes "A;;B"
			// and an empty list becomes "".
			if(i == mSubs.size()-1){
				break;
			}
			mBuilder.append(";;");
		}
		return mBuilder.toString();
	}
/**
 * Gson target whose list field is itself a JSON string, parsed a second time into a List<String>.
 */
public static class MxList
{
	String list;

	public String getList() {
		return list;
	}

	public void setList(String list) {
		this.list = list;
	}

}
	/**
	 * 读取默认订阅梅想
	 * @param manager
	 * @return
	 */
	public static List<String> getMxDef(AssetManager manager) {
		List<String> mList = new ArrayList<String>();
		String temp;
		// 先去读升级梅想列表
		if (new File(Sina_PathUtils.getMxPath()).exists()) {
			 temp = Sina_FileUtils.readFromSdcard(Sina_PathUtils.getMxPath());
			MxList mx = JQ_GsonHelper.getObject(temp, MxList.class);
			if (mx != null
					&& mx.getList() != null) {
				mList = JQ_GsonHelper.getListObject(mx.getList(),
						String.class);
				// An empty downloaded list falls through to the asset default instead of being
				// returned.
				if(mList.size() != 0){
				System.out.println("SubscribeUtils.getMxDef()");
				return mList;
				}else{
					temp =	Sina_FileUtils.readFromAssert(manager,
							"config/mx_default.json");
				}

			} else {
				 temp =	Sina_FileUtils.readFromAssert(manager,
						"config/mx_default.json");
			}
		} else {
			temp =	Sina_FileUtils.readFromAssert(manager,
					"config/mx_default.json");
		}
		// If the asset cannot be read or has no list, the empty list created at the start is
		// returned.
		if (temp != null) {
			MxList mx = JQ_GsonHelper.getObject(temp, MxList.class);
			if (mx != null
					&& mx.getList() != null) {
				mList = JQ_GsonHelper.getListObject(mx.getList(),
						String.class);

			}

		}
		return mList;
	}

}
