/*
 * Drives each screen through Robolectric as the app reaches it: the catalog list, the paged
 * testing list, the question flow to a result, favorites, the reminder broadcast and the ads.
 * Testing data comes from DataLoader's catalog 0. The helpers open an activity, run delayed
 * main-thread work, and answer a testing by picking options.
 */
package org.vv.testing.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.qq.e.ads.banner.BannerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.vv.business.GDTInterstitialAD;
import org.vv.data.DataLoader;
import org.vv.notification.NotificationReceiver;
import org.vv.vo.Testing;

/** The app's screens, reminder and ads, each started as the app starts it. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		// Runs AsyncTasks on the calling thread, so loads started during setup finish before
		// setup() returns and the activity's list is filled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private void idle() {
		// Advances the main looper by one second, running work posted with a delay, such as after
		// a scroll or a checked radio button.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	private static List<String> titles(List<Testing> testings) {
		List<String> titles = new ArrayList<>();
		testings.forEach(testing -> titles.add(testing.getTitle()));
		return titles;
	}

	@Test
	public void choosingTheFourthCatalogOpensIt() {
		MainActivity activity = open(MainActivity.class, null);
		// MainActivity sets a bare ListView as its content view, so the list is the first child of
		// android.R.id.content.
		ListView lv = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(11, lv.getCount());
		lv.performItemClick(null, 3, 3);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(SubCatelogActivity.class.getName(), next.getComponent().getClassName());
		// The clicked row position becomes the catalog id: row 3 opens catalog 3.
		assertEquals(3, next.getIntExtra("catelogId", -1));
	}

	@Test
	public void theCatalogListsEveryTestingOncePageByPage() {
		SubCatelogActivity activity = open(SubCatelogActivity.class, new Intent().putExtra("catelogId", 0));
		ListView lv = (ListView) activity.findViewById(R.id.lv);
		List<String> all = titles(new DataLoader().getAll("0"));
		// The first page holds 20 testings; scrolling to the last row loads the other two of
		// catalog 0's 22.
		assertEquals(all.subList(0, 20), titles(activity.list));
		lv.setSelection(lv.getCount() - 1);
		idle();
		assertEquals(all, titles(activity.list));
		lv.setSelection(lv.getCount() - 1);
		idle();
		// Once everything is listed, scrolling to the end again leaves no loading footer.
		assertEquals(0, lv.getFooterViewsCount());

		lv.performItemClick(null, 21, 21);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(TestingActivity.class.getName(), next.getComponent().getClassName());
		// The extra carries the whole Testing, here the last one, with id 21.
		Testing chosen = (Testing) next.getSerializableExtra("testing");
		assertEquals(21, chosen.getId());
		assertEquals(all.get(21), chosen.getTitle());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	/**
	 * Takes the testing of catalog 0 with this id and answers it by checking the radio button at
	 * each given index in turn.
	 */
	private TestingActivity take(int id, int... options) {
		Intent intent = new Intent().putExtra("testing", new DataLoader().getAll("0").get(id));
		TestingActivity activity = open(TestingActivity.class, intent);
		for (int option : options) {
			((RadioButton) ((RadioGroup) activity.findViewById(R.id.radioGroup1)).getChildAt(option)).setChecked(true);
			// Lets the activity move on to the next question or the result before the next option
			// is checked.
			idle();
		}
		return activity;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void aBranchingTestLeadsThroughItsQuestionsToTheAnswerNamed() {
		// After one choice the screen still shows a question, with the title and description above
		// it.
		TestingActivity activity = take(0, 0);
		assertEquals("他爱你吗", text(activity, R.id.tv_title));
		assertEquals("看他的心", text(activity, R.id.tv_desc));
		assertEquals("记得你生日吗？", text(activity, R.id.tv_question));
		// A second choice reaches the answer that the option named.
		assertEquals("爱得不够", text(take(0, 0, 1), R.id.tv_answer));
	}

	@Test
	public void aScoredTestPicksTheFirstThresholdAtOrAboveItsTotal() {
		// Different choices give different totals and so pick different thresholds.
		assertEquals("爱得刚好", text(take(1, 1, 0), R.id.tv_answer));
		assertEquals("爱得很深", text(take(1, 0, 0), R.id.tv_answer));
	}

	@Test
	public void aFavoriteIsStoredOnceUnderItsCatalog() {
		// Testing 7 is added twice but stored once. The key is the catalog "0", the ids are joined
		// by commas in order, and only two toasts appear.
		for (int id : new int[] {5, 7, 7}) {
			TestingActivity activity = take(id);
			Menu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			activity.onOptionsItemSelected(menu.findItem(R.id.action_favorite));
		}
		assertEquals("5,7", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("0", null));
		assertEquals(2, ShadowToast.shownToastCount());
	}

	@Test
	public void aBroadcastPostsTheReminderThatOpensTheApp() {
		Application app = RuntimeEnvironment.getApplication();
		// Sending the broadcast straight to NotificationReceiver posts one reminder, and tapping
		// it opens MainActivity.
		app.sendBroadcast(new Intent(app, NotificationReceiver.class));
		idle();
		List<Notification> posted = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(1, posted.size());
		assertEquals("爱情测试大全", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("更多测试已更新，点开看看吧", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
		assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
	}

	@Test
	public void theBannerStandsInItsLayoutAndTheInterstitialLoads() {
		// Opened with no catelogId extra, the screen still builds its banner inside ad_layout.
		SubCatelogActivity activity = open(SubCatelogActivity.class, new Intent());
		ViewGroup adLayout = (ViewGroup) activity.findViewById(R.id.ll_ad).findViewById(R.id.ad_layout);
		assertTrue(adLayout.getChildAt(0) instanceof BannerView);
		// BannerView.loadAD answers its listener's onNoAD, so the log under AD_DEMO starts with
		// BannerNoAD.
		assertTrue(ShadowLog.getLogsForTag("AD_DEMO").get(0).msg.startsWith("BannerNoAD"));
		new GDTInterstitialAD(activity, 1);
		// InterstitialAD.loadAD likewise answers onNoAD, and the failure is logged under gdt.
		assertTrue(ShadowLog.getLogsForTag("gdt").get(0).msg.startsWith("LoadInterstitialAd Fail:"));
	}
}
