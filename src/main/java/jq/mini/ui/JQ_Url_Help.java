/*
 * Extracts one query-parameter value from a URL string.
 */
package jq.mini.ui;

public class JQ_Url_Help {
	public static String getParam(String url,String key){
		String param = "";
		
		// Finds the first "key=", takes the text after it and stops at the next '&'. For example,
		// "?a=1&b=2" with key b gives "2", and a missing key gives "".
		if(url.indexOf(key+"=") != -1){
			int start   =   url.indexOf(key+"=");
			if(start == -1)
			{
				return param;
			}
			String value =  url.substring(start);
			value = value.replace(key+"=", "");
			value = value.split("&")[0];
			
			param = value;
		
		}
		return param;
	}
}
