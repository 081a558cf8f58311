/* Stand-in for LoadingViewFinal (cn.finalteam.loadingviewfinal, not served on Maven Central): load-more callback. */
package cn.finalteam.loadingviewfinal;

public interface OnLoadMoreListener {
    void loadMore();
}
