/*
 * Builds a GET URL from a base address, an appended method path and a sorted map of query
 * parameters, then fetches it with a new DefaultHttpClient and returns the body text. Callers add
 * parameters first and then call run; run appends the path and may add the app key, and
 * getUriContent writes the full query back into mRequestUrl before sending.
 */
package com.sina.client.http;

import java.io.IOException;
import java.util.Iterator;
import java.util.SortedMap;
import java.util.TreeMap;

import jq.mini.ui.JQ_Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class Sina_Client {
    
    /**
     * TreeMap keeps keys sorted, so parameters appear in the URL in alphabetical key order, and
     * putting an existing key replaces its earlier value.
     */
    SortedMap<String, String> mParams = new TreeMap<String, String>();
    private String mRequestUrl; 
    boolean isNeedSign = false;
    
    public Sina_Client(String requestUrl){
        mRequestUrl = requestUrl;
        // A null base falls back to URLHEAD_1.
        if(mRequestUrl == null){
            mRequestUrl = Sina_HttpInterface.URLHEAD_1;
        }
    }


    public void addParam(String key,String value){
        // A pair with a null key or value is dropped silently and never reaches the query.
        if(key!=null&&value!=null){
            mParams.put(key.trim(), value.trim());
        } 
    }
    
    public String run(String method,boolean needSign){
        isNeedSign = needSign;
        return run(method.trim());
    }
    public String run(String method){
        String resp = "";
        // This appends to the stored URL, and getUriContent also stores the query in mRequestUrl,
        // so a second run on the same instance builds on the first request's full URL.
        mRequestUrl +=method;
        // Signing only adds the app_key parameter; both branches then make the same fetch.
        if(isNeedSign){
            this.addParam(Sina_HttpInterface.K_APP_KEY, Sina_HttpInterface.C_APP_KEY);
            resp = getUriContent();
        }else{
            resp = getUriContent();
        }
        
        return resp;
    }
    
    
    
 private String getUriContent(){
     String strResult = null;
     try {
         //取得缓存字符串
         mRequestUrl=getCacheString();
         JQ_Log.log_v(this, "requestUri:"+mRequestUrl);
         
         HttpGet httpRequest=new HttpGet(mRequestUrl);
           HttpResponse httpResponse = new DefaultHttpClient().execute(httpRequest);
         
           // Any status other than 200 leaves strResult null, as does every caught exception, so
           // callers get null for every failure.
           if(httpResponse.getStatusLine().getStatusCode()==200)
           {
              strResult=EntityUtils.toString(httpResponse.getEntity());
           }
     } catch (ClientProtocolException e) {
           strResult = null;
        e.printStackTrace();
     } catch (IOException e) {
        strResult = null;
        e.printStackTrace();
     }   catch (Exception e){
         strResult = null;
        e.printStackTrace();   
     }
    return strResult;
 }
    
    

    
    /**
     * Adds "?" (or "&" when the URL already has a query) and a trailing "&", and values are not
     * URL-encoded. Example: num=20 and page=1 give "?num=20&page=1&".
     */
    public String getCacheString(){
        String str = mRequestUrl;
        Iterator it = mParams.keySet().iterator();
        
        str+=str.indexOf('?') == -1 ? "?" : "&";
         
        while (it.hasNext()) {
                Object k = it.next();
                str+=k+"="+mParams.get(k)+"&";
        }
        
        return str;
    }

}
