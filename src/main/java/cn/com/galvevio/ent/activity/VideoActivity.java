/*
 * Plays a list of news videos in the VDVideoView player. start puts the infos into the intent as a
 * parcelable list. initData reads them back and builds the player's playlist from them. loadData
 * opens that playlist and plays its first entry. Choosing an entry in the player's playlist plays
 * that index, and the resume, pause, stop and destroy events are passed on to the player.
 */
package cn.com.galvevio.ent.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.Bind;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.base.BaseActivity;

import com.sina.news.article.bean.SinaNewsVideoInfo;
import com.sina.sinavideo.sdk.VDVideoExtListeners;
import com.sina.sinavideo.sdk.VDVideoView;
import com.sina.sinavideo.sdk.data.VDVideoInfo;
import com.sina.sinavideo.sdk.data.VDVideoListInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class VideoActivity extends BaseActivity implements VDVideoExtListeners.OnVDVideoPlaylistListener {

    private VDVideoListInfo playlist;
    @Bind(R.id.vDVideoView)
    VDVideoView mVDVideoView;


    /**
     * The cast needs infos to be an ArrayList at runtime, and any other List type throws a
     * ClassCastException here.
     */
    public static void start(Context context, List<SinaNewsVideoInfo> infos) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putParcelableArrayListExtra("value", (ArrayList<? extends Parcelable>) infos);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // Android requires requestWindowFeature before the content view is set, so it is called
        // here while the layout id is being fetched.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.activity_video;
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        final List<SinaNewsVideoInfo> infos = intent.getParcelableArrayListExtra("value");


        // playlist stays null when the extra is missing or empty.
        playlist = buildPlaylist(infos);


    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        mVDVideoView.setVDVideoViewContainer((ViewGroup) mVDVideoView.getParent());
        mVDVideoView.setPlaylistListener(this);


    }

    @Override
    protected void initListeners() {
        mVDVideoView.setPlaylistListener(this);
    }

    @Override
    protected void loadData() {
        // Index 0 is the first info that had a URL, because infos without one are never added to
        // the playlist.
        mVDVideoView.open(context, playlist);
        mVDVideoView.play(0);
    }


    /**
     * Each info becomes a VDVideoInfo with its title and a URL carrying an added uid parameter.
     * Live items also get a program id, or are flagged mIsParsed when they have no video id. The
     * result is null for a null or empty list, and an empty playlist when no info has a URL.
     */
    private VDVideoListInfo buildPlaylist(List<SinaNewsVideoInfo> infos) {
        VDVideoListInfo playlist = null;
        if (infos != null && infos.size() >= 1) {
            playlist = new VDVideoListInfo();
            for (SinaNewsVideoInfo info : infos) {
                VDVideoInfo vdVideoInfo = new VDVideoInfo();
                vdVideoInfo.mTitle = info.getVideoTitle();
                String videoUrl = info.getVideoUrl();
                // Skipped infos shift the later entries, so playlist indexes can differ from the
                // positions in the input list.
                if (TextUtils.isEmpty(videoUrl)) {
                    continue;
                }
                // A URL that already has a query gets &uid= and one without a query gets ?uid=.
                // For example a.mp4 becomes a.mp4?uid= and a.mp4?x=1 becomes a.mp4?x=1&uid=, each
                // followed by the formatted second argument.
                vdVideoInfo.mPlayUrl = videoUrl.contains("?") ? String.format(Locale.getDefault(), "%s&uid=%s",
                        videoUrl,
                        "") :
                        String.format(Locale.getDefault(), "%s?uid=%s", videoUrl, "");
                vdVideoInfo.mIsLive = info.getIsLive();
                // The video id is used only for live items, and a non-live item keeps the defaults
                // for both the program id and mIsParsed.
                if (info.getIsLive()) {
                    if (!TextUtils.isEmpty(info.getVideoId())) {
                        vdVideoInfo.mVMSProgram_id = info.getVideoId();
                    } else {
                        vdVideoInfo.mIsParsed = true;
                    }
                }
                playlist.addVideoInfo(vdVideoInfo);
            }
        }
        return playlist;
    }


    @Override
    public void onPlaylistClick(VDVideoInfo vdVideoInfo, int index) {

        if (vdVideoInfo != null) {
            mVDVideoView.play(index);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mVDVideoView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVDVideoView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mVDVideoView.onStop();
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy(), the opposite order to the other
        // lifecycle methods, which call super first.
        mVDVideoView.release(false);
        super.onDestroy();
    }

    /**
     * Playback is stopped after the inherited back handling, and finish is then called whatever
     * that handling did.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (mVDVideoView != null) {
            mVDVideoView.stop();
        }
        finish();
    }

    @Override
    protected String getPageName() {
        return "新闻详情_视频播放";
    }

}
