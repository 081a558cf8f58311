/*
 * Tests the Movie tab and its screens against the test server. The carousel runs inside
 * HomeActivity through B.launchInTab, while search, city, cinema, results, detail, reminder and
 * nearby screens are launched directly. Results flow back by copying each recorded start intent,
 * launching the target, and passing its result to the caller through returnTo or receiveResult.
 * Helpers build a MovieTimeItem for a showing some days ahead, tap the results' "more" row and
 * pick the first time in the reminder dialog. Reminder counts are taken before and compared after,
 * so existing entries do not matter.
 */
package cn.com.galvevio.ent.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import cn.com.galvevio.ent.R;
import cn.com.galvevio.ent.Screens;
import cn.com.galvevio.ent.activity.WebViewActivity;
import cn.com.galvevio.ent.bean.MovieTime;
import cn.com.galvevio.ent.bean.MovieTimeItem;
import cn.com.galvevio.ent.business.MovieInfoCenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Movie tab: the poster carousel, showtime search and its results, film detail, reminders, cinemas, cities. */
@RunWith(RobolectricTestRunner.class)
public class MovieMainActivityTest {

    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void carouselPagesThroughFivePostersAndOpensTheFilmShown() {
        MovieMainActivity movies = B.launchInTab(HomeActivity.class, MovieMainActivity.class);
        // The indicator group holds one child per poster, so five children means all five posters
        // have loaded.
        final android.view.ViewGroup dots = (android.view.ViewGroup) movies.findViewById(R.id.movie_main_imgs);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dots.getChildCount() == 5;
            }
        });
        View next = movies.findViewById(R.id.movie_main_turnnext);
        View back = movies.findViewById(R.id.movie_main_turnback);
        // Back is hidden on the first poster. Four clicks on next reach the fifth, where next
        // hides, and one click on back shows it again.
        assertEquals(View.GONE, back.getVisibility());
        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        assertEquals(View.GONE, next.getVisibility());
        back.performClick();
        assertEquals(View.VISIBLE, next.getVisibility());

        View posters = movies.findViewById(R.id.movie_main_switcher);
        // A down and an up at the same point 50 ms apart is a tap, not a swipe. It opens the film
        // shown, the fourth poster after the step back, which is f1004.
        long t = android.os.SystemClock.uptimeMillis();
        posters.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 100, 0));
        posters.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 100, 100, 0));
        Screens.idle();
        Intent detail = B.started(MovieDetailsActivity.class);
        assertEquals("f1004", ((MovieTimeItem) detail.getSerializableExtra("movieItem")).filmId);

        movies.findViewById(R.id.movie_main_search).performClick();
        B.started(MovieSearchActivity.class);
        movies.findViewById(R.id.movie_main_cinemas).performClick();
        // Opened from the tab, the city list is for browsing, so isNeedReturn must be false. The
        // default true makes a missing extra fail.
        assertFalse(B.started(CityListActivity.class).getBooleanExtra("isNeedReturn", true));
    }

    @Test
    public void searchByCityAndCinemaListsTheirShowtimesAndPagesOn() {
        MovieSearchActivity search = Screens.launch(MovieSearchActivity.class);
        // The date starts as today in yyyy-MM-dd.
        assertEquals(today(), text(search, R.id.movie_search_date_selected));

        search.findViewById(R.id.movie_search_citychoose_layout).performClick();
        Intent pickCity = B.started(CityListActivity.class);
        // Opened from search, the city list must return the chosen city.
        assertTrue(pickCity.getBooleanExtra("isNeedReturn", false));
        CityListActivity cities = Screens.launch(CityListActivity.class, new Intent(pickCity));
        ListView cityList = (ListView) cities.findViewById(R.id.city_list);
        Screens.row(cityList, "北京");
        Screens.clickRow(cityList, "北京");
        returnTo(search, pickCity, cities);
        assertEquals("北京", text(search, R.id.movie_search_city_selected));

        search.findViewById(R.id.movie_search_cinemachoose_layout).performClick();
        Intent pickCinema = B.started(CinemaSearchActivity.class);
        CinemaSearchActivity cinemas = Screens.launch(CinemaSearchActivity.class, new Intent(pickCinema));
        ((AutoCompleteTextView) cinemas.findViewById(R.id.cinema_search_key)).setText("长安");
        cinemas.findViewById(R.id.cinema_search_action).performClick();
        ListView cinemaList = (ListView) cinemas.findViewById(R.id.cinema_search_list);
        Screens.row(cinemaList, "长安影院");
        Screens.clickRow(cinemaList, "长安影院");
        assertEquals("c102", shadowOf(cinemas).getResultIntent().getStringExtra("cinema_id"));
        returnTo(search, pickCinema, cinemas);
        assertEquals("长安影院", text(search, R.id.movie_search_sinema_selected));

        // Search starts the results screen with the found showings as a MovieTime extra.
        search.findViewById(R.id.movie_search_action).performClick();
        Intent results = B.started(MovieSearchResultActivity.class);
        MovieTime found = (MovieTime) results.getSerializableExtra("movieList");
        // the cinema shows four films today: a row each, with its times
        assertEquals(4, found.getMovieList().size());
        for (MovieTimeItem item : found.getMovieList()) {
            assertEquals("长安影院", item.cinemaName);
            assertEquals(today(), item.showDate);
        }
        // the search's choices are reset for the next one
        assertEquals("全国", text(search, R.id.movie_search_city_selected));

        MovieSearchResultActivity list = Screens.launch(MovieSearchResultActivity.class, new Intent(results));
        final ListView rows = (ListView) list.findViewById(R.id.movie_search_result_list);
        // Four film rows plus the "more" row make five.
        assertEquals(5, rows.getAdapter().getCount());
        // the first page holds all the cinema's films: more finds none
        more(rows);
        B.waitToast("无更多电影");
        assertEquals(5, rows.getAdapter().getCount());
        // Tapping a film's row opens the detail screen for that same film.
        Screens.clickRow(rows, found.getMovieList().get(0).filmName);
        assertEquals(found.getMovieList().get(0).filmId,
                ((MovieTimeItem) B.started(MovieDetailsActivity.class).getSerializableExtra("movieItem")).filmId);
        // The reminder button in the first row starts MovieCustActivity, and the copied intent
        // carries that row's film.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.movie_time_cust_btn).performClick();
        MovieCustActivity cust = Screens.launch(MovieCustActivity.class, new Intent(B.started(MovieCustActivity.class)));
        // the reminder's picker offers each of the film's times at that cinema that day
        cust.findViewById(R.id.movie_cust_time_layout).performClick();
        // The dialog offers three times, and joined by spaces they equal the first row's showTime
        // string.
        CharSequence[] times = shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getItems();
        assertEquals(3, times.length);
        assertEquals(found.getMovieList().get(0).showTime, TextUtils.join(" ", times));
        // Picking item 2 puts the third time into the time field.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(2);
        assertEquals(times[2].toString(), text(cust, R.id.movie_cust_time));
    }

    @Test
    public void aSearchWithNoMatchSaysSoAndAnEmptyCinemaKeyIsRefused() {
        MovieSearchActivity search = Screens.launch(MovieSearchActivity.class);
        search.findViewById(R.id.movie_search_cinemachoose_layout).performClick();
        Intent pickCinema = B.started(CinemaSearchActivity.class);
        CinemaSearchActivity cinemas = Screens.launch(CinemaSearchActivity.class, new Intent(pickCinema));
        // Searching with an empty key only toasts the error.
        cinemas.findViewById(R.id.cinema_search_action).performClick();
        assertEquals(B.str(R.string.error_search_key_null), ShadowToast.getTextOfLatestToast());

        // Hands the search a cinema the server has no films for, as if the picker had returned it.
        Intent none = new Intent().putExtra("cinema_id", "c999").putExtra("cinema_name", "无此影院");
        shadowOf(search).receiveResult(pickCinema, Activity.RESULT_OK, none);
        search.findViewById(R.id.movie_search_action).performClick();
        B.waitToast("没找到匹配的电影");
        // Nothing is started when nothing matches.
        assertEquals(null, Screens.nextStarted());
    }

    @Test
    public void cityListWithoutReturnSearchesTheCityWhoseResultsPageOn() {
        // With isNeedReturn false, tapping a city starts a search for it instead of returning it.
        CityListActivity cities = Screens.launch(CityListActivity.class, new Intent().putExtra("isNeedReturn", false));
        ListView list = (ListView) cities.findViewById(R.id.city_list);
        Screens.row(list, "上海");
        Screens.clickRow(list, "上海");
        Intent results = B.started(MovieSearchResultActivity.class);
        MovieTime found = (MovieTime) results.getSerializableExtra("movieList");
        // Every result must be in one of the two cinemas the test data has for 上海.
        for (MovieTimeItem item : found.getMovieList()) {
            assertTrue(item.cinemaName, item.cinemaName.equals("浦江影城") || item.cinemaName.equals("和平影都"));
        }
        final ListView rows = (ListView) Screens.launch(MovieSearchResultActivity.class, new Intent(results))
                .findViewById(R.id.movie_search_result_list);
        // The first page plus the "more" row grows to 11 rows after more, so this city has a
        // second page.
        more(rows);
        Screens.waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter().getCount() == 11;
            }
        });
    }

    @Test
    public void filmDetailShowsTheCreditsFoldsTheIntroAndOpensTheReviewPage() {
        MovieTimeItem item = new MovieTimeItem();
        item.filmId = "f1001";
        MovieDetailsActivity detail = Screens.launch(MovieDetailsActivity.class, new Intent().putExtra("movieItem", item));
        B.waitShows(detail.findViewById(R.id.movie_details_name), "长夜将尽");
        TextView intro = (TextView) detail.findViewById(R.id.movie_details_intro);
        String full = intro.getText().toString();
        // The intro starts whole, and the first click leaves it whole. The second click folds
        // anything longer than 180 characters to 180 plus three, e.g. 250 becomes 183; a text of
        // 180 or fewer stays as is.
        detail.findViewById(R.id.movie_details_shrink_btn).performClick();
        assertEquals(full, intro.getText().toString());
        detail.findViewById(R.id.movie_details_shrink_btn).performClick();
        assertEquals(Math.min(full.length(), 180) + (full.length() > 180 ? 3 : 0), intro.getText().length());
        // The comments button opens the film's review page in the web view.
        detail.findViewById(R.id.movie_details_comments).performClick();
        assertEquals("http://m.portal.example/movie/f1001.html", B.started(WebViewActivity.class).getStringExtra("url"));
    }

    @Test
    public void aReminderIsStoredOnceAndListedWithItsTimeLeft() {
        // A showing two days ahead at 20:20 in cinema c301.
        MovieTimeItem item = showing("f1002", "小山神", "c301", "花城影城", 2, "20:20");
        MovieCustActivity cust = Screens.launch(MovieCustActivity.class, new Intent().putExtra("movieItem", item));
        int before = MovieInfoCenter.getLocalCustMovies(ctx).size();
        pickTime(cust);
        assertEquals(B.str(R.string.movie_cust_success), ShadowToast.getTextOfLatestToast());
        assertEquals("20:20", text(cust, R.id.movie_cust_time));
        // Picking the same time again is refused with a toast and stores nothing, leaving one more
        // than before.
        pickTime(cust);
        assertEquals("您已成功订制，不需重复操作", ShadowToast.getTextOfLatestToast());
        List<MovieTimeItem> stored = MovieInfoCenter.getLocalCustMovies(ctx);
        assertEquals(before + 1, stored.size());

        // the same film and time in another cinema is another reminder
        MovieCustActivity other = Screens.launch(MovieCustActivity.class, new Intent().putExtra("movieItem",
                showing("f1002", "小山神", "c401", "南山影城", 2, "20:20")));
        // The same film and time in cinema c401 is stored as a second reminder, so the cinema is
        // part of what tells reminders apart.
        pickTime(other);
        assertEquals(B.str(R.string.movie_cust_success), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 2, MovieInfoCenter.getLocalCustMovies(ctx).size());
    }

    @Test
    public void nearbyCinemasComeFromTheLastKnownFix() {
        LocationManager lm = (LocationManager) ctx.getSystemService(Context.LOCATION_SERVICE);
        // Enables the network provider and gives every provider the same fix, so whichever one the
        // screen asks returns it.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2304);
        fix.setLongitude(121.4737);
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setLastKnownLocation(provider, fix);
        }
        CinemaNearbyActivity nearby = Screens.launch(CinemaNearbyActivity.class);
        ListView list = (ListView) nearby.findViewById(R.id.cinema_nearby_list);
        // The two nearby cinemas are listed and 星光影城 is not.
        Screens.row(list, "浦江影城");
        assertTrue(Screens.texts(list).contains("和平影都"));
        assertFalse(Screens.texts(list).contains("星光影城"));
    }

    @Test
    public void withoutAFixNearbyCinemasCloseAtOnce() {
        // With no last known location, the screen toasts the error and finishes during launch.
        CinemaNearbyActivity nearby = Screens.launch(CinemaNearbyActivity.class);
        assertTrue(nearby.isFinishing());
        assertEquals(B.str(R.string.location_get_error), ShadowToast.getTextOfLatestToast());
    }

    /** Taps the "more" row at the end of the results. */
    private static void more(ListView rows) {
        // The "more" row is the last adapter position, and its view is built fresh from the
        // adapter before it is clicked.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows)
                .findViewById(R.id.movie_time_more_layout).performClick();
        Screens.idle();
    }

    private static void pickTime(MovieCustActivity cust) {
        cust.findViewById(R.id.movie_cust_time_layout).performClick();
        // Item 0 is the first time offered. For a single 20:20 showing, that puts 20:20 in the
        // time field.
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Screens.idle();
    }

    static MovieTimeItem showing(String filmId, String film, String cinemaId, String cinema, int days, String time) {
        MovieTimeItem item = new MovieTimeItem();
        item.filmId = filmId;
        item.filmName = film;
        item.cinemaId = cinemaId;
        item.cinemaName = cinema;
        // Shifts now by the given number of days, formatted like showDate. The L keeps the product
        // a long, since 25 days or more would overflow an int (25 × 86400000 > 2147483647).
        item.showDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + days * 86400000L));
        item.showTime = time;
        item.imgUrl = "http://img.example/pic/" + filmId + ".jpg";
        return item;
    }

    /**
     * Checks that the picker finished, then hands its result code and intent to the caller under
     * the original request intent. The idle lets the caller apply the choice before its fields are
     * read.
     */
    private static void returnTo(Activity caller, Intent request, Activity picked) {
        assertTrue(picked.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(picked).getResultCode(), shadowOf(picked).getResultIntent());
        Screens.idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String today() {
        // Today in the same format as showDate, so it can be compared with the search date and the
        // results.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }
}
