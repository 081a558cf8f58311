/*
 * Parses search suggestions: start decodes the response into a Sina_Mxdy_Result, decodes its
 * result text into another Sina_Mxsearch to get data, and decodes data into a list of strings.
 */
package com.sina.client.model;

import java.util.List;

import jq.mini.ui.JQ_GsonHelper;

public class Sina_Mxsearch extends Sina_Bean {
	/**"data":[
        "\"\\u5973\\u6027\\u80ac\\u97f3\\u6280\\u80fd\"",
        "\u5973\u6c49\u65cf\u5f88\u539f\u60c5",
        "\u662f\u4e48\u90a3"
	* ]
*/
	String data;
	public List<String> mList;
	@Override
	public void start(String json) {
		super.start(json);
		/*{"result":{
			"data":[
				"\"\\u5973\\u6027\\u80ac\\u97f3\\u6280\\u80fd\"",
				"\u5973\u6c49\u65cf\u5f88\u539f\u60c5",
				"\u662f\u4e48\u90a3"
			* ]
		* }
		* }*/
		Sina_Mxdy.Sina_Mxdy_Result result = JQ_GsonHelper.getObject(json, Sina_Mxdy.Sina_Mxdy_Result.class);
		// When the response or its result is null nothing is set, leaving the state as it was,
		// CODE_ERROR on a new object.
		if (result==null || result.getResult()==null) {
		}else {
			Sina_Mxsearch mxsearch = JQ_GsonHelper.getObject(result.getResult(), Sina_Mxsearch.class);
			data=mxsearch.data;
			if (data==null) {
			}else {
				if (data==null) {
				}else {
					mList=JQ_GsonHelper.getListObject(data, String.class);
				}
			}
				this.setState(CODE_SUCESS);
		}
	}
	
	public String getData() {
		return data;
	}
	public void setData(String data) {
		this.data = data;
	}
	
	
}
