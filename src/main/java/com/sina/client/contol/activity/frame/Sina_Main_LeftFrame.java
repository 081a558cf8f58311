/*
 * Left navigation panel, sized to a share of the screen width. It lists channels through
 * Sina_Left_ListAdapter, and its click handler switches the content in the Sina_Main activity or
 * opens the channel config, reorder or search screens. The adapter is rebuilt on every resume, so
 * any channel changes made in those screens appear when the user returns.
 */
package com.sina.client.contol.activity.frame;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import cn.com.galvevio.ent.R;

import com.sina.client.Sina_Application;
import com.sina.client.comment.CommentConfig;
import com.sina.client.contol.activity.Sina_LeftConfig;
import com.sina.client.contol.activity.Sina_LsftDrag;
import com.sina.client.contol.activity.Sina_Main;
import com.sina.client.contol.activity.Sina_Search;
import com.sina.client.model.Sina_Bean;

public class Sina_Main_LeftFrame extends Sina_BaseFragment
{
	LayoutInflater inflater;
	Sina_Left_ListAdapter listAdapter;
	ListView mListView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		System.out.println("Sina_Main_LeftFrame.onCreateView()");
		View view = inflater.inflate(R.layout.sina_main_leftpage, null);
		// The panel is FRAME_LEFT_WIDTH of the screen width, e.g. 1080 px gives 864.
		view.setLayoutParams(new LinearLayout.LayoutParams((int) (Sina_Application.getScreen_Width() * CommentConfig.FRAME_LEFT_WIDTH),
				LinearLayout.LayoutParams.FILL_PARENT));
		mListView = (ListView) view.findViewById(R.id.sina_main_left_list);
		this.inflater = inflater;
		view.findViewById(R.id.btn_main_left_edit).setOnClickListener(this);
		view.findViewById(R.id.btn_main_left_search).setOnClickListener(this);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		// The parent receives null instead of the saved state.
		super.onActivityCreated(null);
	}

	@Override
	public void onResume()
	{
		// The name of the current selection is carried into the new adapter, so the highlight
		// survives the rebuild.
		if (listAdapter != null)
		{
			String item = listAdapter.selectItem.getName();
			listAdapter = new Sina_Left_ListAdapter(inflater);
			listAdapter.select(item);
			mListView.setAdapter(listAdapter);
			listAdapter.setOnClickListener(this);
		}
		else
		{
			listAdapter = new Sina_Left_ListAdapter(inflater);
			mListView.setAdapter(listAdapter);
			listAdapter.setOnClickListener(this);
		}
		super.onResume();
	}

	/**
	 * Lets other code move the highlight, for example after the main content is switched by other
	 * means; it does nothing before the first resume.
	 */
	public void select(String name)
	{
		if (listAdapter != null)
		{
			listAdapter.select(name);
			listAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v)
	{
		if (v.getTag() != null && v.getTag() instanceof Sina_Left_ListAdapter.LeftTag)
		{
			Sina_Left_ListAdapter.LeftTag tag = (Sina_Left_ListAdapter.LeftTag) v.getTag();

			// A tag with no item opens the config screen, flagged with "is_xwdy".
			if (tag.getItem() == null)
			{
				Intent intent = new Intent();
				intent.setClass(getActivity(), Sina_LeftConfig.class);
				intent.putExtra("is_xwdy", true);
				getActivity().startActivity(intent);
				return;
			}

			if (listAdapter != null)
			{

				// Tapping the item that is already selected only calls showLeft, so the content is
				// not reloaded.
				if (tag.item == listAdapter.selectItem)
				{
					((Sina_Main) getActivity()).showLeft();
					return;
				}
				listAdapter.selectItem = tag.item;
				listAdapter.notifyDataSetInvalidated();
			}
			// Items for which isXWDY is true are switched by their name with a fixed prefix, so
			// the main activity receives a name different from that of a plain channel with the
			// same name.
			if (!tag.item.isXWDY())
				((Sina_Main) getActivity()).switchContent(tag.item.getName());
			else
				((Sina_Main) getActivity()).switchContent("星闻订阅--" + tag.item.getName());
		}
		// These id checks run for every click, including list-row clicks already handled above.
		if (v.getId() == R.id.sina_left_config)
		{
			Intent intent = new Intent();
			intent.setClass(getActivity(), Sina_LeftConfig.class);
			getActivity().startActivity(intent);
		}
		else if (v.getId() == R.id.btn_main_left_edit)
		{
			Intent intent = new Intent();
			intent.setClass(getActivity(), Sina_LsftDrag.class);
			getActivity().startActivity(intent);
		}
		else if (v.getId() == R.id.btn_main_left_search)
		{
			Intent intent = new Intent();
			intent.setClass(getActivity(), Sina_Search.class);
			getActivity().startActivity(intent);
		}
	}

	/**
	 * This panel loads no news, so the base-class callbacks do nothing here.
	 */
	@Override
	void newsResult(Sina_Bean bean)
	{

	}

	@Override
	public void onRefresh()
	{

	}

	@Override
	public void onLoadMore()
	{

	}

	@Override
	public void onSaveInstanceState(Bundle outState)
	{

		// The parent receives null instead of outState.
		super.onSaveInstanceState(null);
	}
}
