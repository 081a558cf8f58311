/*
 * Callback interface for a view index change and a finish event.
 */
package cn.com.galvevio.ent.view;

/**
 *观察者监听接口类
 * 
 */
public interface OnViewChangeListener {
    public void OnViewChange(int view);

    public void onFinish();
}
