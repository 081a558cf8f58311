package cn.com.galvevio.ent.activity.msg;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.WebViewActivity;

import static org.junit.Assert.assertEquals;

/** Praises of my comments from user_info/get_praise; a praise on news opens the article's page. */
@RunWith(RobolectricTestRunner.class)
public class PraiseMeActivityTest {

    @Test
    public void aPraiseOnNewsOpensTheArticlePage() {
        Screens.login();
        PraiseMeActivity praises = Screens.launch(PraiseMeActivity.class);
        Screens.row(praises.mListView, "小鱼儿");
        Screens.clickRow(praises.mListView, "小鱼儿");
        Intent next = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.portal.example/ent/doc-fxnews0001.d.html", next.getStringExtra("url"));
    }
}
