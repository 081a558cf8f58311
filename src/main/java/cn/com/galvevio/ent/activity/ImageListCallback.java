/*
 * Processes one page of an image album for ImageBrowserActivity, branching on the activity's
 * pageIndex. Page 1 sets share text, album, comment id, total count and the adapter's image list,
 * then shows the current image and loads the like state. Later pages append to imgList and refresh
 * the adapter. A full page advances pageIndex and calls initEmpty again. Failures show a retry
 * view only on page 1.
 */
package cn.com.galvevio.ent.activity;

import android.text.TextUtils;
import android.util.Log;

import cn.com.galvevio.ent.api.JsonCallback;
import cn.com.galvevio.ent.model.ImgList;
import cn.com.galvevio.ent.model.entity.BaseJson;

class ImageListCallback extends JsonCallback    {

    final ImageBrowserActivity activity;

    ImageListCallback(ImageBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(BaseJson response) {
        handleImages((ImgList) response);
    }

    public void handleImages(ImgList response) {
        // A null response or data shows the empty view on page 1. On later pages nothing happens,
        // and because pageIndex is not advanced, no further page is requested here.
        boolean itemsNull = response == null || response.data == null;
        if (itemsNull) {
            if (activity.pageIndex == 1) {
                activity.mProgressLayout.showNone();
            }
        } else {
            if (activity.pageIndex == 1) {
                if (response.data.album != null) {
                    activity.shareTitle = response.data.album.name;
                    activity.shareContent = response.data.album.short_intro;

                    // An id already set by the caller wins; the album id only fills a missing one.
                    if (TextUtils.isEmpty(activity.newsId)) {
                        activity.newsId = response.data.album.id;
                    }
                }

                activity.mProgressLayout.showContent();
                // total must be a decimal integer string. Integer.parseInt throws
                // NumberFormatException for anything else, null included.
                activity.pageCount = Integer.parseInt(response.data.total);
                activity.imgList = response.data.data;
                activity.album = response.data.album;
                if (activity.album != null) {
                    activity.commentId = activity.album.commentid;
                }
                activity.imageAdapter.setImages(activity.imgList);
                activity.showCurrentImage();
                activity.loadLikeState();
            } else {
                if (response.data.data != null) {
                    activity.imgList.addAll(response.data.data);
                }
                activity.imageAdapter.notifyDataSetChanged();
            }

            // A full page means more images may follow
            if (response.data.data != null && response.data.data.size() >= ImageBrowserActivity.pageSize) {
                Log.e("image", "size = " + response.data.data);
                activity.pageIndex++;
                activity.initEmpty();
            }
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e("image", "onFailure  mPage = " + activity.pageIndex + " , code = " + code);
        // Failure code -9 ends handling at once, with no error view and no retry.
        if (code == -9) {
            return;
        }

        if (activity.pageIndex == 1) {
            activity.mProgressLayout.showNetError(new ImageRetryListener(this));
        } else {
            if (!activity.isFinishing()) {
                activity.initEmpty();
            }
        }
    }
}
