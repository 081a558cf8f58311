/*
 * Shows a list of stars that can be subscribed to: subscribed entries first, then the recommended
 * names set by setList, or the results of a keyword search. setList must run before the list is
 * drawn, since Sina_Chiose.getCount reads list.length. Row clicks go to onClick, which edits
 * mDingyueList, flips the row's state in whichever adapter is showing, and calls the host
 * activity's addSub or removeSub. A search (editor action or the cancel view) runs the news task,
 * and newsResult swaps in Sina_MX_Chiose and sets mSearchMode. Nothing in this class sets
 * mSearchMode back to SEARCH_NOMAL.
 */
package com.sina.client.contol.activity.frame;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.com.galvevio.ent.R;

import com.sina.client.contol.activity.Sina_LeftConfig;
import com.sina.client.http.Sina_HttpInterface;
import com.sina.client.model.Sina_Bean;
import com.sina.client.model.Sina_Mxsearch;
import com.sina.client.model.Sina_Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import jq.mini.ui.JQ_ToastUtil;

import org.elrivex.mini.slidingmenu.Wf_PullRefListView;

public class Sina_Main_C_Config_MX extends Sina_BaseFragment implements OnFocusChangeListener , OnEditorActionListener{

	Wf_PullRefListView mListView;
	EditText  mSearch ;
	List<String> mMxDef ;
	String[] list;
	/**
	 * Each entry of list with the "星闻订阅--" prefix added; these prefixed strings are the keys
	 * checked in mSubscribe and passed to addSub and removeSub.
	 */
	String[] mMxList;
	LayoutInflater mInflater;
	Sina_Chiose mChiose;
	Sina_MX_Chiose m_Mx_Chiose;
	View mSearchCancle;
	Sina_LeftConfig mActivity;
	String name;
	/**
	 * Chooses which branch of onClick runs. It is SEARCH_MX once a non-empty search result has
	 * replaced the adapter.
	 */
	int mSearchMode = SEARCH_NOMAL;
	private final static int SEARCH_NOMAL = 0;
	private final static int SEARCH_MX = 1;
	public Map<String, Boolean> mSubscribe;
	/**
	 * Subscribed entries, stored with the "星闻订阅--" prefix; getView splits on "--" to show the bare
	 * name.
	 */
	ArrayList<String> mDingyueList= new ArrayList<String>();
	ArrayList<String> mSearchList = new ArrayList<String>();
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.sina_main_page_list_mx, null);
		mListView = (Wf_PullRefListView) view.findViewById(R.id.main_frame_list);
		mActivity = (Sina_LeftConfig) getActivity();
		mListView.setControl(mActivity.mControl);
		mInflater = inflater;
		mSubscribe = mActivity.mSubscribe;
		// Fills mDingyueList from the activity before Sina_Chiose is built, because the adapter
		// sizes its header sections from this list.
		mActivity.getSubMx(mDingyueList);
		mChiose = new Sina_Chiose(mListView);
		mListView.setOnItemClickListener(mChiose);
		mListView.setAdapter(mChiose);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(false);
		mActivity.mControl.updataHierarchy(mListView, 1);
		mSearch = (EditText) view.findViewById(R.id.sina_main_search);
		mSearch.setFocusable(true);
		mSearch.setOnFocusChangeListener(this);
		mSearch.setOnEditorActionListener(this);
		mSearchCancle = view.findViewById(R.id.sina_main_search_cancel);
		mSearchCancle.setOnClickListener(this);
		return view;
	}
	
	/**
	 * Builds two arrays of the same length and order, so index i names the same star in list and
	 * in mMxList.
	 */
	public void setList(List<String> mx){
		mMxDef = mx;
		list = new String[mx.size()];
		mMxList = new String[mx.size()];
		for(int i = 0 ; i < list.length ; i ++ ){
			list[i] = mx.get(i);
		}
		for(int i = 0 ; i < list.length ; i ++ ){
			mMxList[i] = "星闻订阅--" + mx.get(i) ;
		}
	}

	@Override
	public void onRefresh() {
		
	}

	
	@Override
	 void newsResult(Sina_Bean bean) {
		if(bean instanceof Sina_Mxsearch){
			Sina_Mxsearch mSearch =(Sina_Mxsearch) bean ;
			// An empty result keeps the current adapter and mode and only shows a toast.
			if(mSearch.mList.size() != 0){
				mSearchList.clear();
				for(String s : mSearch.mList){
					mSearchList.add("星闻订阅--"+s);
				}
				// A new adapter is built for every result, so its check states are read afresh
				// from mSubscribe for the new mSearchList.
				m_Mx_Chiose = new Sina_MX_Chiose(mListView);
				mListView.setAdapter(m_Mx_Chiose);
				mSearchMode = SEARCH_MX;
			}else{
				JQ_ToastUtil.showToast("哎呀，没有相关搜索结果");
			}
		}
	}


	/**
	 * Adapter for the default list. Position 0 is the "subscribed" title, then one row per
	 * mDingyueList entry, then the "recommended" title, then one row per entry of list.
	 */
	class Sina_Chiose  extends BaseAdapter implements OnItemClickListener{
		
		 public static final int CHOICE_MODE_MULTIPLE = 0x0f000001;
		    public static final int CHOICE_MODE_NONE = 0x0f000002;
		    protected int current_mode = CHOICE_MODE_MULTIPLE; 
		    SparseBooleanArray mCheckStates;
		    ListView mListView;
		    
		    View mTop; 
			View mList;
		    
		public Sina_Chiose(ListView listView){
			mListView = listView;
			  mCheckStates = new SparseBooleanArray();
			  // Every index gets an explicit entry, including false ones, so mCheckStates.size()
			  // drops to zero only after every key has been deleted through setChecked.
			  if(mMxList != null ){
				  for(int i =0 ; i <mMxList.length ; i ++ ){
					  if(mSubscribe.containsKey(mMxList[i])){
						  mCheckStates.put(i, true);
					  }else{
						  mCheckStates.put(i, false);
					  }
				  }
			  }
			 // Both title views are inflated once and returned for their positions, so they are
			 // never recycled as convertView.
			 mTop = mInflater.inflate(R.layout.sina_news_comment_list_item_title , null);
				((TextView) mTop.findViewById(R.id.txt_title)).setText("已订阅明星");
				mList = mInflater.inflate(R.layout.sina_news_comment_list_item_title , null);
				((TextView) mList.findViewById(R.id.txt_title)).setText("热门推荐");
			  
		}

		    public boolean isMultipleChoice() {
		        return current_mode == CHOICE_MODE_MULTIPLE;
		    }
		    
		    public SparseBooleanArray getCheckStates() {
		        return mCheckStates;
		    }
		    
		    /**
		     * Clears the first recommended index whose name the given entry ends with; later
		     * matches are left alone.
		     */
		    public void removeDingyueList(String dingyue){
		    	for( int i =0 ; i < list.length ; i++){
		    		if(dingyue.endsWith(list[i])){
		    			mCheckStates.put(i, false);
		    			break;
		    		}
		    	}
		    }
		    
		    public void allCheck(){
		    	for(int i =0; i<getCount();i++)
		            mCheckStates.put(i, true);
		        notifyDataSetInvalidated();
		    }
		    
		    public void clearCheck(){
		    	for(int i =0; i<getCount();i++)
		            mCheckStates.put(i, false);
		        notifyDataSetInvalidated();
		    }
		    

			@Override
			public int getCount() {
				// Example: with 2 subscribed entries and 5 recommended names, 2 + 5 + 2 titles
				// gives 9 rows.
				return mDingyueList.size()+list.length+2;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view ;
				if(getItemViewType(position) == TYPE_TITLE_TOP ){
					view = mTop ;
				}else if(getItemViewType(position) ==  TYPE_TITLE_NEWS ){
					view = mList;
				}else{
					if(convertView == null){
						convertView = mInflater.inflate(R.layout.sina_main_left_config_item, null);
						Config_Tag mCofig_Tag = new Config_Tag();
						mCofig_Tag.mTextView =(TextView) convertView.findViewById(R.id.sina_main_left_item_txt);
						mCofig_Tag.mImageView=(ImageView) convertView.findViewById(R.id.sina_main_left_item_img);
						mCofig_Tag.mCheckBox=(CheckBox) convertView.findViewById(R.id.sina_main_left_item_select);
						convertView.setTag(mCofig_Tag);
						convertView.setOnClickListener(Sina_Main_C_Config_MX.this);
					}
					Config_Tag mTag ; 
					// Position 0 is already taken by the title, so positions 1 to
					// mDingyueList.size() are subscribed rows and pos becomes 0-based. These rows
					// are always drawn checked.
					if(position<=mDingyueList.size()){
						int pos = position -1 ;
						mTag = (Config_Tag) convertView.getTag();
						mTag.mImageView.setImageResource(Sina_Subscribe.getMatchId(mDingyueList.get(pos)));
						mTag.mTextView.setText(mDingyueList.get(pos).split("--")[1]);
						mTag.mCheckBox.setChecked(true);
						mTag.position = pos ;
						mTag.mString= mDingyueList.get(pos);
					}else{
						// Skips both titles and the subscribed rows. Example: with 2 subscribed
						// entries, position 4 maps to list[0].
						int pos = position -2 - mDingyueList.size() ;
						mTag = (Config_Tag) convertView.getTag();
						mTag.mImageView.setImageResource(Sina_Subscribe.getMatchId(list[pos]));
						mTag.mTextView.setText(list[pos]);
						mTag.mCheckBox.setChecked(mCheckStates.get(pos));
						mTag.position = pos ;
						mTag.mString=list[pos];
					}
					view = convertView;
				}
				return view;
			}
			
			/**
			 * Toggles the stored state only in multiple mode, then refreshes the rows.
			 */
			private void publicCheckState(int position) {
		        if(current_mode == CHOICE_MODE_MULTIPLE)
		            setChecked(position, !getCheck(position));
		        notifyDataSetChanged();
		    }
			
			
			 public void setChoseMode(int mode) {
			        current_mode = mode;
			        if (current_mode == CHOICE_MODE_NONE) {
			            mCheckStates.clear();
			        }
			        notifyDataSetInvalidated();
			    }

			    /**
			     * Unchecking deletes the key instead of storing false. Once the map is empty the
			     * mode becomes CHOICE_MODE_NONE, which clears states; from then on getCheck
			     * returns false and toggles are skipped.
			     */
			    public void setChecked(int position, boolean isChecked) {
			        if(!isChecked){
			            mCheckStates .delete(position);
			            if(mCheckStates.size() == 0){
			                setChoseMode(CHOICE_MODE_NONE);
			                notifyDataSetInvalidated();
			            }
			        }else {
			            mCheckStates.put(position, isChecked);
			        }

			    }

			    /**
			     * In any mode other than multiple this returns false, whatever mCheckStates holds.
			     */
			    public boolean getCheck(int position) {
			        boolean isChecked = false;
			        if(current_mode == CHOICE_MODE_MULTIPLE)
			            isChecked = mCheckStates.get(position);
			        else if(current_mode== CHOICE_MODE_NONE){
			        }
			        return isChecked;
			    }

			
			/**
			 * Removes the list's header view count so the position lines up with mCheckStates
			 * indexes.
			 */
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position, long id) {
				 if(current_mode == CHOICE_MODE_MULTIPLE)
			            setChecked(position - mListView.getHeaderViewsCount(), !getCheck(position- mListView.getHeaderViewsCount()));
		        notifyDataSetInvalidated(); 
			}
			
			private static final int TYPE_NOMAL = 0 ;
			private static final int TYPE_TITLE_TOP = 1 ;
			private static final int TYPE_TITLE_NEWS = 2 ;
			
			 @Override
				public int getItemViewType(int position) {
						if(position == 0){
							return TYPE_TITLE_TOP ;
						}else if(position == mDingyueList.size()+1){
							return TYPE_TITLE_NEWS ;
						}else{
						return TYPE_NOMAL ;
						}
				}

				@Override
				public int getViewTypeCount() {
					return 3;
				}

	}
	
	/**
	 * Holder stored as each row's tag. position indexes mDingyueList, list or mSearchList
	 * depending on the row, and mString holds that row's full entry.
	 */
	class Config_Tag{
		int position = 0 ;
		TextView mTextView ;
		ImageView mImageView ;
		CheckBox mCheckBox ;
		String mString ; 
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// The cancel view starts a search like the editor action does. Here an empty field shows a
		// prompt toast instead of doing nothing.
		if(v.getId() == R.id.sina_main_search_cancel){
			String search = mSearch.getText().toString();
			if(!search.equals("")){
				// Line breaks are stripped so the query and the text written back to the field are
				// a single line.
				search = search.replace("\n","").replace("\r", "");
				name= search;
				getNewsTask().execute(new String[] {Sina_HttpInterface.TASK_MXSEARCH_STRING,
						name,"0"});
				mSearch.setText(name);
				InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
				imm.hideSoftInputFromWindow(mSearch.getWindowToken(),0); 
			}else{
				JQ_ToastUtil.showToast("请输入你喜欢的明星");
			}
		}else{
		 // Only rows built by the adapters carry a Config_Tag; other views are ignored here.
		 if(v.getTag() == null || !(v.getTag() instanceof Config_Tag))
	            return ; // view is not in listview
	        if(mSearchMode == SEARCH_NOMAL){
	        	Config_Tag tag =(Config_Tag) v.getTag();
	        	if(tag.mString.equals("今日头条")){

	            }else if(tag.mString.startsWith("星闻订阅")){
	            	// A subscribed row: unchecks its match in the recommended section,
	            	// unsubscribes, then removes it from mDingyueList by its 0-based index.
	            	mChiose.removeDingyueList(mDingyueList.get(tag.position));
	            	mActivity.removeSub(mDingyueList.get(tag.position));
	            	mDingyueList.remove(tag.position);
	            	mChiose.notifyDataSetChanged();
	            }else{
	            	// A recommended row: the current state decides whether its subscribed entry is
	            	// removed (matched by suffix) or added with the prefix, before the state is
	            	// toggled below.
	            	synchronized (mChiose){
	            	boolean  isChose = mChiose.getCheck(tag.position);
	            	if(isChose){
	            		for(int i = 0 ;i<mDingyueList.size();i++){
	            			if(mDingyueList.get(i).endsWith(tag.mString)){
	            				mDingyueList.remove(i);
	            				break;
	            			}
	            		}
	            	}else{
	            		mDingyueList.add("星闻订阅--"+list[tag.position]);
	            		}
	            	}
	            	// The state is read again after the toggle, so the checkbox and the add or
	            	// remove call both follow the new value.
	            	mChiose.publicCheckState(tag.position);
	            	tag.mCheckBox.setChecked(mChiose.getCheck(tag.position));
	            	if(!mChiose.getCheck(tag.position)){
	            		mActivity.removeSub(mMxList[tag.position]);
	            	}else{
	            		mActivity.addSub(mMxList[tag.position]);
	            	}
	            }
	        }else{
	        	// Search mode: tag.position indexes mSearchList, whose entries already carry the
	        	// prefix and are passed straight to addSub or removeSub.
	        	Config_Tag tag =(Config_Tag) v.getTag();
	        	boolean isChose = m_Mx_Chiose.getCheck(tag.position);
	        	if(isChose){
	        		System.out.println("Sina_Main_C_Config_MX.onClick()-->isChose"+mSearchList.get(tag.position));
	        		mActivity.removeSub(mSearchList.get(tag.position));
	        		for(int i = 0 ;i<mDingyueList.size();i++){
            			// Matched by exact string, unlike the suffix match in normal mode, because
            			// both lists hold prefixed entries.
            			if(mDingyueList.get(i).equals(tag.mString)){
            				mDingyueList.remove(i);
            				break;
            			}
            		}
	        	}else{
	        		System.out.println("Sina_Main_C_Config_MX.onClick()-->!isChose"+mSearchList.get(tag.position));
	        		mActivity.addSub(mSearchList.get(tag.position));
	        		mDingyueList.add(mSearchList.get(tag.position));
	        	}
	        	System.out.println("Sina_Main_C_Config_MX.onClick()-->"+tag.position);
	        	m_Mx_Chiose.publicCheckState(tag.position);
	        	tag.mCheckBox.setChecked(m_Mx_Chiose.getCheck(tag.position));
	        }
		}
	}
	
	/**
	 * Adapter for search results: one plain row per mSearchList entry, with no title rows, so
	 * position equals the list index.
	 */
	class Sina_MX_Chiose  extends BaseAdapter implements OnItemClickListener{
		
		 public static final int CHOICE_MODE_MULTIPLE = 0x0f000001;
		    public static final int CHOICE_MODE_NONE = 0x0f000002;
		    protected int current_mode = CHOICE_MODE_MULTIPLE; 
		    SparseBooleanArray mCheckStates;
		    ListView mListView;
		    View mTop; 
			View mList;
		    
		/**
		 * States start from whether each prefixed result is already a key in mSubscribe.
		 */
		public Sina_MX_Chiose(ListView listView){
			mListView = listView;
			  mCheckStates = new SparseBooleanArray();
			  if(mSearchList != null ){
				  for(int i =0 ; i <mSearchList.size() ; i ++ ){
					  if(mSubscribe.containsKey(mSearchList.get(i))){
						  mCheckStates.put(i, true);
					  }else{
						  mCheckStates.put(i, false);
					  }
				  }
			  }
		}

		    public boolean isMultipleChoice() {
		        return current_mode == CHOICE_MODE_MULTIPLE;
		    }
		    
		    public SparseBooleanArray getCheckStates() {
		        return mCheckStates;
		    }
		    
		    public void removeDingyueList(String dingyue){
		    	for( int i =0 ; i < list.length ; i++){
		    		if(dingyue.endsWith(list[i])){
		    			mCheckStates.put(i, false);
		    			break;
		    		}
		    	}
		    }
		    
		    public void allCheck(){
		    	for(int i =0; i<getCount();i++)
		            mCheckStates.put(i, true);
		        notifyDataSetInvalidated();
		    }
		    
		    public void clearCheck(){
		    	for(int i =0; i<getCount();i++)
		            mCheckStates.put(i, false);
		        notifyDataSetInvalidated();
		    }
		    

			@Override
			public int getCount() {
				return mSearchList.size();
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view ;
				if(convertView == null){
						convertView = mInflater.inflate(R.layout.sina_main_left_config_item, null);
						Config_Tag mCofig_Tag = new Config_Tag();
						mCofig_Tag.mTextView =(TextView) convertView.findViewById(R.id.sina_main_left_item_txt);
						mCofig_Tag.mImageView=(ImageView) convertView.findViewById(R.id.sina_main_left_item_img);
						mCofig_Tag.mCheckBox=(CheckBox) convertView.findViewById(R.id.sina_main_left_item_select);
						convertView.setTag(mCofig_Tag);
						convertView.setOnClickListener(Sina_Main_C_Config_MX.this);
					}
					Config_Tag mTag ; 
					mTag = (Config_Tag) convertView.getTag();
					mTag.mImageView.setImageResource(Sina_Subscribe.getMatchId(mSearchList.get(position)));
					// Every result was given the "星闻订阅--" prefix in newsResult, so index 1 after
					// the split is the bare name.
					mTag.mTextView.setText(mSearchList.get(position).split("--")[1]);
					mTag.mCheckBox.setChecked(mCheckStates.get(position));
					mTag.position = position ;
					mTag.mString= mSearchList.get(position);
					view = convertView;
				return view;
			}
			
			private void publicCheckState(int position) {
		        if(current_mode == CHOICE_MODE_MULTIPLE){
		        	System.out.println("Sina_Main_C_Config_MX.Sina_MX_Chiose.publicCheckState()-->1: "+getCheck(position));
		            setChecked(position, !getCheck(position));
		            System.out.println("Sina_Main_C_Config_MX.Sina_MX_Chiose.publicCheckState()-->2: "+getCheck(position));
		        }
		        notifyDataSetChanged();
		    }
			
			
			 public void setChoseMode(int mode) {
			        current_mode = mode;
			        if (current_mode == CHOICE_MODE_NONE) {
			            mCheckStates.clear();
			        }
			        notifyDataSetInvalidated();
			    }

			    /**
			     * Unlike Sina_Chiose, an empty state map never changes the mode here, so toggling
			     * keeps working after every result is unchecked.
			     */
			    public void setChecked(int position, boolean isChecked) {
			        if(!isChecked){
			            mCheckStates .delete(position);
			        }else {
			            mCheckStates.put(position, isChecked);
			        }

			    }

			    public boolean getCheck(int position) {
			        boolean isChecked = false;
			        if(current_mode == CHOICE_MODE_MULTIPLE)
			            isChecked = mCheckStates.get(position);
			        else if(current_mode== CHOICE_MODE_NONE){
			        }
			        return isChecked;
			    }

			
			@Override
			public void onItemClick(AdapterView<?> list, View v, int position, long id) {
				 if(current_mode == CHOICE_MODE_MULTIPLE){
			            System.out.println("Sina_Main_C_Config.Sina_Chiose.onItemClick()");
						setChecked(position - mListView.getHeaderViewsCount(), !getCheck(position- mListView.getHeaderViewsCount()));
			        }
		        notifyDataSetInvalidated(); 
			}
			
			private static final int TYPE_NOMAL = 0 ;
			
			 @Override
				public int getItemViewType(int position) {
						return TYPE_NOMAL ;
				}

				@Override
				public int getViewTypeCount() {
					return 1;
				}

	}
	
	
	

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Shows the cancel view on focus; losing focus does not hide it.
		if(view == mSearch && hasFocus){
			mSearchCancle.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		// Reacts to the keyboard's search action and to IME_NULL, which is what an Enter key press
		// reports.
		if(view == mSearch && (actionId== EditorInfo.IME_ACTION_SEARCH ||
				actionId == EditorInfo.IME_NULL)){
			String search = mSearch.getText().toString();
			if(!search.equals("")){
				search = search.replace("\n","").replace("\r", "");
				name= search;
				getNewsTask().execute(new String[] {Sina_HttpInterface.TASK_MXSEARCH_STRING,
						name,"0"});
				mSearch.setText(name);
			}
			// The keyboard is hidden even when the query was empty and no search ran.
			InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE); 
			imm.hideSoftInputFromWindow(mSearch.getWindowToken(),0); 
		}
		// Returning false leaves the event unconsumed, so the default editor handling still runs.
		return false;
	}
	
}
