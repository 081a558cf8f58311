/*
 * Reuses the Sina_Main_C_MTDS_Comment screen with the TASK_PHOTOS_XINWEN_STRING request method.
 * setMethon runs before the parent's onCreateView, so the method is already set when the parent
 * builds the view.
 */
package com.sina.client.contol.activity.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sina.client.http.Sina_HttpInterface;

public class Sina_Main_C_MTDS_XW extends Sina_Main_C_MTDS_Comment
{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        setMethon(Sina_HttpInterface.TASK_PHOTOS_XINWEN_STRING);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
