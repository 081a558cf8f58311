/*
 * Opens the article screen with a doc id and page URL and drives it through the JavaScript bridge
 * the way the page script would. It checks loading, deferred hot comments and images, like, share,
 * comment drafts, page links, inline video and recovery after an outage. open treats the article
 * as loaded once the content parser exists and the comment count shows something other than 0.
 * page feeds a JSON command into the bridge. lastScript reads the last URL the WebView was told to
 * load, which is how the screen's answers to the page are observed. CommentListActivityTest reuses
 * URL and startedScreen.
 */
package cn.com.galvevio.ent.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.view.ProgressLayout;
import cn.com.galvevio.ent.view.ShareActivity;

import com.vellebex.android.socialsdk.model.SocialShareScene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The article: text from newsapi in the article WebView, hot comments, like, share, comments, page links. */
@RunWith(RobolectricTestRunner.class)
public class ArticleContentActivityTest {

    /**
     * DOC is the bare id. The screen receives it with the -comos-ent-cms suffix, while the share
     * URL and the comment id yl:fxnews0001:0 are built from the bare form.
     */
    static final String DOC = "fxnews0001";
    static final String URL = "http://m.portal.example/ent/doc-fxnews0001.d.html";
    static final String TITLE = "林一然新剧开机 首度挑战古装侠女";

    static ArticleContentActivity open(String doc, String url) {
        Intent intent = new Intent().putExtra("docid", doc + "-comos-ent-cms").putExtra("pageurl", url);
        final ArticleContentActivity article = Screens.launch(ArticleContentActivity.class, intent);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A count of 0 counts as not loaded yet, so open only suits articles that have
                // comments on the server.
                return article.mContentParser != null && article.mCommentNumTv.getText().length() > 0
                        && !"0".equals(article.mCommentNumTv.getText().toString());
            }
        });
        return article;
    }

    /** What the page script would send through the bridge. */
    static void page(ArticleContentActivity article, String method, String data) {
        // data is inserted raw, so callers pass JSON text such as {} or an object. It can also
        // close its own object and add top-level fields, as commentPlusOneAnswersThePage does.
        article.mBrowser.getmJavascriptBridge().process("{\"method\":\"" + method + "\",\"data\":" + data + "}");
        Screens.idle();
    }

    static String lastScript(ArticleContentActivity article) {
        String url = shadowOf(article.mBrowser).getLastLoadedUrl();
        // An empty string stands for no load yet, so startsWith checks fail instead of throwing.
        return url == null ? "" : url;
    }

    @Before
    public void phone() throws Exception {
        // Comment calls send a device id, so each test sets one first.
        Screens.deviceId();
    }

    @Test
    public void readsTheArticleWithItsHotCommentsAndImages() {
        final ArticleContentActivity article = open(DOC, URL);
        assertEquals(TITLE, article.mTitleCenterTv.getText().toString());
        assertEquals(ProgressLayout.LAYOUT_TYPE.CONTENT, article.mProgressLayout.getCurrentState());
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(article.mBrowser).getLastLoadDataWithBaseURL();
        // The assertion message is the whole HTML, so a failure shows what was actually loaded.
        assertTrue(page.data, page.data.contains("林一然新剧开机，首度挑战古装侠女"));

        // hot comments and downloaded images wait for the page; once it says it is ready they go in
        final java.util.Map<String, ?> waiting = article.mBrowser.getmJavascriptBridge().getmUnperformedCommands();
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return waiting.containsKey("content-load") && waiting.containsKey("img-load");
            }
        });
        assertTrue(waiting.get("content-load").toString().contains("hot_comments"));
        // htmlReady with ready 1 pushes the queued commands into the page. This empties the map
        // and leaves a listener trigger script as the last load.
        page(article, "htmlReady", "{\"ready\":1}");
        assertTrue(waiting.isEmpty());
        assertTrue(lastScript(article).startsWith("javascript:try{window.listener.trigger("));
    }

    @Test
    public void likeAndUnlikeAreStoredOnTheServer() {
        // Likes need a login and are stored per user on the server. The test expects the article
        // unliked at the start and ends by unliking it again.
        Screens.login();
        final String url = "http://m.portal.example/ent/doc-fxnews0004.d.html";
        ArticleContentActivity article = open("fxnews0004", url);
        Screens.waitUntil(likeState(article, false));

        article.mLikeIv.performClick();
        Screens.waitUntil(likeState(article, true));
        // a new visit reads the stored state back from the server
        ArticleContentActivity again = open("fxnews0004", url);
        Screens.waitUntil(likeState(again, true));

        again.mLikeIv.performClick();
        Screens.waitUntil(likeState(again, false));
    }

    private static Callable<Boolean> likeState(final ArticleContentActivity article, final boolean liked) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // mLikeData stays null until the server's answer arrives.
                return article.mLikeData != null && article.mLikeData.isLike() == liked;
            }
        };
    }

    @Test
    public void likeWithoutLoginOpensLogin() {
        ArticleContentActivity article = open(DOC, URL);
        // Without a login, the like leads to the login screen.
        article.mLikeIv.performClick();
        Screens.waitUntil(startedScreen(LoginActivity.class));
    }

    @Test
    public void shareOpensTheShareSheetWithTheArticle() {
        Screens.login();
        ArticleContentActivity article = open(DOC, URL);
        article.mShareIv.performClick();
        Intent share = Screens.nextStarted();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        // The share sheet gets the scene as a serializable extra, with the title and a share URL
        // built from the bare doc id.
        SocialShareScene scene = (SocialShareScene) share.getSerializableExtra("mScene");
        assertEquals(TITLE, scene.getTitle());
        assertEquals("http://news.example/app/share/index.d.html?docid=" + DOC, scene.getUrl());
    }

    @Test
    public void commentBoxOpensSendCommentAndTheDraftComesBack() {
        ArticleContentActivity article = open(DOC, URL);
        // A touch-down alone opens the send screen; no click is performed.
        touch(article.mCommentEt);
        // Read straight from the shadow, because receiveResult below needs this same intent to
        // route a result back to the article.
        Intent send = shadowOf(article).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), send.getComponent().getClassName());
        assertEquals("yl:fxnews0001:0", send.getStringExtra("comment_id"));

        // An OK result carrying a comment puts the unfinished text back into the box.
        shadowOf(article).receiveResult(send, Activity.RESULT_OK, new Intent().putExtra("comment", "写了一半"));
        assertEquals("写了一半", article.mCommentEt.getText().toString());

        // once the comment is sent, the box is empty again
        Screens.login();
        // The real send screen is launched with the same intent plus a text, and its own result
        // code and intent are handed back to the article.
        SendCommentActivity sent = Screens.launch(SendCommentActivity.class, new Intent(send).putExtra("comment", "写完了"));
        sent.mSendBt.performClick();
        SendCommentActivityTest.waitFinished(sent);
        shadowOf(article).receiveResult(send, shadowOf(sent).getResultCode(), shadowOf(sent).getResultIntent());
        assertEquals("", article.mCommentEt.getText().toString());
    }

    @Test
    public void pageReplyAndHotCommentsOpenReplyAndAllComments() {
        ArticleContentActivity article = open(DOC, URL);
        // A reply from the page passes the comment's mid and reply type 1 to the send screen.
        page(article, "comment_reply", "{\"mid\":\"seed-1\"}");
        Intent reply = shadowOf(article).getNextStartedActivity();
        assertEquals(SendCommentActivity.class.getName(), reply.getComponent().getClassName());
        assertEquals("seed-1", reply.getStringExtra("comment_mid"));
        assertEquals(1, reply.getIntExtra("comment_type", 0));

        page(article, "hotCommentClick", "{}");
        Intent all = Screens.nextStarted();
        assertEquals(CommentListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("yl:fxnews0001:0", all.getStringExtra("comment_id"));
        assertEquals(URL, all.getStringExtra("url"));
    }

    @Test
    public void commentPlusOneAnswersThePage() {
        ArticleContentActivity article = open(DOC, URL);
        page(article, "htmlReady", "{\"ready\":1}");
        // The data text closes its own object, so the full command is
        // {"method":"requestCallback","data":{...},"callback":"likeDone([data])"}. htmlReady comes
        // first so the answer is loaded at once instead of being queued.
        page(article, "requestCallback", "{\"action\":\"commentLike\",\"params\":{\"id\":\"seed-1\","
                + "\"pos\":{\"left\":10,\"top\":20}}},\"callback\":\"likeDone([data])\"");
        assertTrue(lastScript(article), lastScript(article).startsWith("javascript:likeDone("));
    }

    @Test
    public void inlineVideoPlaysInThePlayerOverThePage() {
        ArticleContentActivity article = open("fxnews0003", "http://m.portal.example/ent/doc-fxnews0003.d.html");
        // The player is created only when the page asks to play.
        assertNull(article.mVDVideoView);
        page(article, "playVideo", "{\"groupIndex\":0,\"index\":0,\"pos\":{\"left\":0,\"top\":10,\"width\":320,\"height\":180}}");
        assertNotNull(article.mVDVideoView);
        // pos gives the video's box in the page; the player's layout goes into the default
        // container.
        assertEquals(article.mDefaultVideoContainer, article.mVDVideoViewLayout.getParent());
    }

    @Test
    public void pageLinksOpenArticlesAlbumsAndPages() {
        ArticleContentActivity article = open(DOC, URL);
        // The index picks an entry from the article's recommendations: 0 here is an article, whose
        // docid comes back with the suffix, and 2 is an album.
        page(article, "recommendClick", "{\"index\":\"0\"}");
        Intent next = Screens.nextStarted();
        assertEquals(ArticleContentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("fxnews0002-comos-ent-cms", next.getStringExtra("docid"));

        page(article, "recommendClick", "{\"index\":\"2\"}");
        assertEquals(ImageBrowserActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // a link tapped in the page
        article.mBrowser.getWebViewClient().shouldOverrideUrlLoading(article.mBrowser, "http://m.portal.example/ent/other.html");
        next = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.portal.example/ent/other.html", next.getStringExtra("url"));

        // a weibo link needs a login
        page(article, "weiboClick", "{\"wapUrl\":\"http://m.weibo.example/1\"}");
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void serverDownShowsNetErrorThenRetryLoads() throws Exception {
        // The server is turned back on in finally, even if the error state never shows, so later
        // tests still have a server.
        Screens.server(false);
        final ArticleContentActivity article;
        try {
            Intent intent = new Intent().putExtra("docid", DOC + "-comos-ent-cms").putExtra("pageurl", URL);
            article = Screens.launch(ArticleContentActivity.class, intent);
            Screens.waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return article.mProgressLayout.getCurrentState() == ProgressLayout.LAYOUT_TYPE.ERROR;
                }
            });
        } finally {
            Screens.server(true);
        }
        // share before the article has loaded does nothing
        article.mShareIv.performClick();
        assertNull(Screens.nextStarted());
        // the activity keeps the client it started with: retry reaches the server once it is back
        article.mApiService = ApiClient.getService();
        // Retry reloads through the swapped-in client, and the title appears once the article has
        // loaded.
        Screens.retry(article.mProgressLayout);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TITLE.equals(article.mTitleCenterTv.getText().toString());
            }
        });
    }


    /**
     * Sends only ACTION_DOWN at (1,1), then lets the main thread run.
     */
    static void touch(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Screens.idle();
    }

    /**
     * Returns false while nothing has started or another screen started, so the waits built on it
     * keep polling until the given class is started.
     */
    static Callable<Boolean> startedScreen(final Class<?> type) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = Screens.nextStarted();
                return next != null && next.getComponent().getClassName().equals(type.getName());
            }
        };
    }
}
