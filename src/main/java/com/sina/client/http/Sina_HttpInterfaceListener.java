/*
 * Callback through which a finished task hands back its result bean.
 */
package com.sina.client.http;

import com.sina.client.model.Sina_Bean;

public interface Sina_HttpInterfaceListener  {

    public void onResult(Sina_Bean resultBean);
}
