/*
 * Runs one API request off the UI thread. execute takes a task code string first, the request's
 * own arguments next and an optional cache flag last. doInBackground validates the code, and
 * httpRequest then dispatches on it to a static Sina_HttpInterfaceWrap method that returns a
 * Sina_Bean. On the UI thread, onPreExecute may show a progress dialog, and onPostExecute closes
 * it and passes the bean to the listener. setMessage and setListener return the task so they can
 * be chained before execute.
 */
package com.sina.client.http;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.sina.client.model.Sina_Bean;

import jq.mini.ui.JQ_Log;

public class Sina_HttpInterfaceTask extends AsyncTask<String, Void, Sina_Bean> implements DialogInterface.OnCancelListener {
    protected ProgressDialog mProgress;
    /**
     * A dialog appears only when this is true and message is non-empty; setMessage turns it on.
     */
    protected boolean mShowProgress = false;
    Context mContext;
    Sina_HttpInterfaceListener mListener;
    
    
    private String message = null;
    
    /**
     * When true, onPostExecute skips the listener.
     */
    private boolean isCancel = false;

    public Sina_HttpInterfaceTask(Context context,
            Sina_HttpInterfaceListener listener, boolean showProgress) {
        mContext = context;
        mListener = listener;
        mShowProgress = showProgress;
    }

    public Sina_HttpInterfaceTask(Context context) {
        this(context, null, false);
    }

    public Sina_HttpInterfaceTask(Context context,
            Sina_HttpInterfaceListener listener) {
        this(context, listener, false);
    }
    @Override
    protected Sina_Bean doInBackground(String... params) {
        //检查参数
        check(params);
        // check runs first so a missing or non-numeric code fails with its own message before
        // httpRequest parses it again.
        return httpRequest(params);
    }
    protected void onPreExecute() {
        if (mShowProgress) {
            // A null or empty message suppresses the dialog even when mShowProgress is true, so
            // constructing with showProgress true alone shows nothing.
            if (message!=null&&!message.equals("")) {
                mProgress = new ProgressDialog(mContext);
                mProgress.setMessage(message);
                if (mProgress.isShowing()) {
                    return;
                }
                mProgress.setCanceledOnTouchOutside(false);
                // Any exception from showing the dialog is swallowed, so the request still
                // proceeds without it.
                try {
                    mProgress.show();
                    mProgress.setOnCancelListener(this);
                } catch (Exception exc) {
                    // Ignore
                }
            }
        }
    }

    protected void onPostExecute(Sina_Bean result) {
        try {
            // An IllegalArgumentException from closing the dialog is only logged, so the listener
            // below is still called.
            if (mProgress != null && mProgress.isShowing()) {
                mProgress.cancel();
            }
        } catch (IllegalArgumentException e) {
            JQ_Log.log_e(this, e);
        }
        
        if (mListener != null&&!isCancel) {
            // The listener never receives null; a null result arrives as a default-constructed
            // Sina_Bean.
            if (result == null) {
                mListener.onResult(new Sina_Bean());
            }else{
              mListener.onResult(result);  
            }
        }
    }
    /**
     * 设置进度条显示文字 
     * @return
     */
    public Sina_HttpInterfaceTask setMessage(String msg){
        // Setting a message also turns progress display on.
        mShowProgress = true;
        message = msg;
        return this;
    }
    /**
     * 检查传递给doInBackground的参数
     */
    private void check(String... taskPars) {
        // Only the code is checked here; each case in httpRequest reads as many later arguments as
        // its task needs, for example TASK_COMMENT_POST reads taskPars[1] through taskPars[5].
        if (taskPars.length == 0){
            throw new IllegalArgumentException("第一个参数必须是code ，且至少需要一个参数");
        }
        try {
            Integer.parseInt(taskPars[0]);
        }catch (NumberFormatException e){
            throw new IllegalArgumentException("第一个参数必须是 HttpInterface指定的参数，且至少需要两个参数");
        }
    }
    
    public Sina_HttpInterfaceTask setListener(Sina_HttpInterfaceListener listener) {
            mListener = listener; 
          return this;
        }

    /**
     * 请求网络
     */
    private Sina_Bean httpRequest(String... taskPars){
        int code =Integer.parseInt(taskPars[0]);
        Sina_Bean bean = null;
        boolean isReadCache = false;
        int leng = taskPars.length;
        // The last argument sets the cache flag, so it must follow the task's own arguments. For
        // example, execute(TASK_BEAUTY_STRING, "2", LOAD_CACHE) reads from cache with taskPars[1]
        // = "2", while execute(TASK_HEAD_LINE_STRING) compares the code itself with "1" and loads
        // from the network.
        if(taskPars[leng-1].equals(Sina_HttpInterface.LOAD_CACHE))
            isReadCache = true;
        
        switch (code){
        
            case Sina_HttpInterface.TASK_HEAD_LINE:  //“新闻头条”
                bean = Sina_HttpInterfaceWrap.getHeadLine(isReadCache);
                break;
                
                //评论数据    
            case Sina_HttpInterface.TASK_COMMENT_COUNT:
                bean =  Sina_HttpInterfaceWrap.getCommentCount(taskPars[1],isReadCache);
                break;
                
            case Sina_HttpInterface.TASK_COMMENT_POST://  发表评论
                bean =   Sina_HttpInterfaceWrap.commitComment(taskPars[1],taskPars[2],taskPars[3],taskPars[4],taskPars[5],isReadCache); 
                break;
                
            case Sina_HttpInterface.TASK_XAN_POST://xAN发表评论
                bean =   Sina_HttpInterfaceWrap.commitZhan(taskPars[1],taskPars[2],taskPars[3],isReadCache);
                break;
                
            case Sina_HttpInterface.TASK_COMMENT_INFO:  //获取评论信息
               bean = Sina_HttpInterfaceWrap.getCommentInfo(taskPars[1],taskPars[2],taskPars[3],taskPars[4],isReadCache);
                break;
                
            //滚动新闻
            case Sina_HttpInterface.TASK_GDZX_WW: //网纬 
                bean =  Sina_HttpInterfaceWrap.getRool_Weiwen(taskPars[1],isReadCache);
                break;
                
            //滚动新闻
            case Sina_HttpInterface.TASK_GDZX_BG:
            case Sina_HttpInterface.TASK_GDZX_DY:
            case Sina_HttpInterface.TASK_GDZX_DS:
            case Sina_HttpInterface.TASK_GDZX_YY:
            case Sina_HttpInterface.TASK_GDZX_XJ:
                // The code is passed along so one wrap method can serve all five feeds.
                bean =  Sina_HttpInterfaceWrap.getRool_Comment(taskPars[1],code,isReadCache);
                break;
                
            case Sina_HttpInterface.TASK_BOX_ACTIVITY://盒子运动
                bean =  Sina_HttpInterfaceWrap.getBoxActivity(isReadCache);
                break;
                
            case Sina_HttpInterface.TASK_BEAUTY://明星
                bean =  Sina_HttpInterfaceWrap.getBeauty(taskPars[1],isReadCache);
                break;
            case Sina_HttpInterface.TASK_SHUIZHUYU:  //水煮鱼
                bean =  Sina_HttpInterfaceWrap.getShuizhuyu(taskPars[1],isReadCache);
                break;
            case Sina_HttpInterface.TASK_PHOTOS_TOP10:  //独家图片                
                bean =  Sina_HttpInterfaceWrap.getPhotosTop10(isReadCache); 
                break;
            case Sina_HttpInterface.TASK_PHOTOS_XIEZHEN: //独家图片  ：美图写真 新闻现场 明星摄影 图片测话
            case Sina_HttpInterface.TASK_PHOTOS_XINWEN:
            case Sina_HttpInterface.TASK_PHOTOS_YINSHI:
            case Sina_HttpInterface.TASK_PHOTOS_CEHUA:                
                bean = Sina_HttpInterfaceWrap.getPhoto_Nomal(taskPars[1],code,isReadCache);
                break;
                
            case Sina_HttpInterface.TASK_RENWUZHI:                
                bean = Sina_HttpInterfaceWrap.getRenwuzhi(taskPars[1],isReadCache);
                break;
                
            case Sina_HttpInterface.TASK_YULEYOULIAO:                
                bean = Sina_HttpInterfaceWrap.getYuleyouliao(taskPars[1],isReadCache);
                break;
                
            case Sina_HttpInterface.TASK_ZUIHANLIU_HLQB:                
                bean = Sina_HttpInterfaceWrap.getHanliu_HLQB(taskPars[1],isReadCache);
                break;
            case Sina_HttpInterface.TASK_ZUIHANLIU_MZYX:                
                bean = Sina_HttpInterfaceWrap.getHanliu_MRYX(taskPars[1],isReadCache);
                break;
            case Sina_HttpInterface.TASK_ZUIHANLIU_DKMDM:                
                bean = Sina_HttpInterfaceWrap.getHanliu_DK(taskPars[1],isReadCache);
                break;
            case Sina_HttpInterface.TASK_IMAGE_GROUP: //"图片组
                bean =  Sina_HttpInterfaceWrap.getPhotoGroup(taskPars[1],taskPars[2],taskPars[3],isReadCache);
                break;
            case Sina_HttpInterface.TASK_NEWSCONTENT: //"新闻内容 
                bean =  Sina_HttpInterfaceWrap.getNewContent(taskPars[1],isReadCache);
                break;
            
            case Sina_HttpInterface.TASK_NEWSCONTENT_ZHUANLAN: //"专栏 
                bean =  Sina_HttpInterfaceWrap.getNewContentZhuanlan(taskPars[1],isReadCache);
                break;
            case Sina_HttpInterface.TASK_NEWMX: //"热帖排行
                bean =  Sina_HttpInterfaceWrap.getNewMx(taskPars[1],taskPars[2],isReadCache);
                break;
            case Sina_HttpInterface.TASK_MXSEARCH: //"明星搜索热帖排行
                bean =  Sina_HttpInterfaceWrap.getMxname(taskPars[1],isReadCache);
                break;
            // An unknown code gets past check, which only tests that the text parses as an int,
            // and fails here instead.
            default:
                throw new RuntimeException("请求的ID不存在,请检查程序");
        }
        return bean;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        
    }

   
    
}
