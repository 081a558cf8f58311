/*
 * Checks the level page against the server. The expected level, credit and need are fetched
 * through the API first, using the second test token; the page is launched afterwards and its
 * header texts are compared with those values. Once both fragments are in place, the test also
 * checks the tab strip's background colour, that the grade grid is laid out in full, and that the
 * first tab is selected.
 */
package cn.com.galvevio.ent.activity;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.api.ApiClient;
import cn.com.galvevio.ent.fragment.GradeFragment;
import cn.com.galvevio.ent.fragment.LevelFragment;
import cn.com.galvevio.ent.model.UserLevel;
import cn.com.galvevio.ent.utils.UserPrefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The level page: level, credit and what is needed from user_info/get_grade, the grade table and the rules tab. */
@RunWith(RobolectricTestRunner.class)
public class UserLevelActivityTest {

    @Test
    public void showsLevelCreditAndTheGradeTable() throws Exception {
        UserPrefs.saveToken("test-token-2");
        final UserLevel.DataBean level = ApiClient.getService().getUserLevel("test-token-2").execute().body().data;
        final UserLevelActivity page = Screens.launch(UserLevelActivity.class);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The test waits for both fragments and then idles, so the pager has laid out its
                // first page before its grid is looked up.
                return page.fragments.size() == 2;
            }
        });
        Screens.idle();
        String head = Screens.texts(page.mUserLevelView);
        // The grade is matched as "LV" plus the grade and a newline, so LV1 can't match inside
        // LV12.
        assertTrue(head, head.contains("LV" + level.grade + "\n"));
        // Credit and need must be adjacent texts, in that order, each ending in a newline.
        assertTrue(head, head.contains(level.credit + "\n" + level.need + "\n"));
        assertTrue(page.fragments.get(0) instanceof LevelFragment);
        assertTrue(page.fragments.get(1) instanceof GradeFragment);
        // the tab titles (white) stand on the title bars' colour; the box shows the whole table, five grades a row
        assertEquals(page.getColor(R.color.sina_main_color), Screens.colourBehind(page.mTl));
        GridView grades = (GridView) page.mVp.findViewById(R.id.gridview);
        assertTrue(Screens.texts(grades).contains("1600"));
        // The last visible position is the last item, so the grid shows every grade without
        // scrolling.
        assertEquals(grades.getCount() - 1, grades.getLastVisiblePosition());
        assertEquals(0, page.mVp.getCurrentItem());
    }
}
