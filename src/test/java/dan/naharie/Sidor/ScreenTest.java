package dan.naharie.Sidor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

/** The reading screen. */
public class ScreenTest extends AppTest {

	/**
	 * Each call opens a new screen, so settings changed between calls take effect on the next one.
	 */
	private static Activity read(int book) throws Exception {
		Activity books = open("THILIM_BOOKS");
		click(books, book);
		return follow(books);
	}

	/**
	 * Finds the first occurrence of part and returns the colour of the first ForegroundColorSpan
	 * covering its first character; it throws if no such span covers that character.
	 */
	private static int colorAt(TextView view, String part) {
		Spanned text = (Spanned) view.getText();
		int at = text.toString().indexOf(part);
		return text.getSpans(at, at + 1, ForegroundColorSpan.class)[0].getForegroundColor();
	}

	@Test
	public void screenFollowsTheSettings() throws Exception {
		setting("ColorWrite", "0, 128, 0");
		setting("listColorWriteHeaders", "128, 64, 0");
		setting("listFonts", "Fonts/Vera.ttf");
		setting("FontSize", "30");
		setting("RTLFix", true);
		setting("listImageBackround", "3");
		Activity screen = read(R.id.buttonThilimBooks5);
		TextView text = screen.findViewById(R.id.textViewShow);
		// The header colour must apply to the chapter title and the body colour to the chapter
		// text.
		assertEquals(Color.rgb(128, 64, 0), colorAt(text, "פרק קז"));
		assertEquals(Color.rgb(0, 128, 0), colorAt(text, "כאן יבוא נוסח תהילים פרק קז"));
		assertEquals(30f, text.getTextSize(), 0.01);
		// Robolectric's typeface shadow keeps the path the font was loaded from, so the chosen
		// font file is compared by that path.
		assertEquals("Fonts/Vera.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
		// The mask keeps only the horizontal part of the gravity, which RTLFix must make RIGHT.
		assertEquals(Gravity.RIGHT, text.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
		assertEquals(R.drawable.background_text_old_paper3,
				shadowOf(screen.findViewById(R.id.LinearLayoutScreen).getBackground()).getCreatedFromResId());
		// With HorizntalOrPortrait still at its default false, the screen asks for portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());

		setting("HorizntalOrPortrait", true);
		setting("FullScreen", true);
		screen = read(R.id.buttonThilimBooks5);
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
		// In landscape the background image's bitmap must be turned by 90 degrees, as turnedBy
		// measures it.
		assertEquals(90, turnedBy(((BitmapDrawable) screen.findViewById(R.id.LinearLayoutScreen).getBackground()).getBitmap()), 0.01);
		assertNotEquals(0, screen.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// With the background image off and its RGB style flag still true, the background is a
		// plain colour taken from listColorWriteBackround.
		setting("ScreenBackroundImage", false);
		setting("listColorWriteBackround", "255, 255, 200");
		screen = read(R.id.buttonThilimBooks5);
		assertEquals(Color.rgb(255, 255, 200),
				((ColorDrawable) screen.findViewById(R.id.LinearLayoutScreen).getBackground()).getColor());
		// a typed background keeps the list's text colour
		setting("listColorWriteBackroundStyleRGB", false);
		// With the style flag false, the colour comes from listColorWriteBackroundRGB2 instead,
		// and the body text keeps the green set at the start.
		setting("listColorWriteBackroundRGB2", "200, 200, 255");
		screen = read(R.id.buttonThilimBooks5);
		assertEquals(Color.rgb(200, 200, 255),
				((ColorDrawable) screen.findViewById(R.id.LinearLayoutScreen).getBackground()).getColor());
		assertEquals(Color.rgb(0, 128, 0), colorAt(screen.findViewById(R.id.textViewShow), "כאן יבוא נוסח תהילים פרק קז"));
	}

	@Test
	public void autoScrollMovesPausesAndTurnsPages() throws Exception {
		Activity screen = read(R.id.buttonThilimBooks1);
		ScrollView scroller = screen.findViewById(R.id.scrollViewShow);
		// After two taps on the down button and half a second of real time, idle runs the queued
		// scroll steps, so the offset must have grown.
		click(screen, R.id.buttonDownScroll);
		click(screen, R.id.buttonDownScroll);
		Thread.sleep(500);
		idle();
		assertTrue(scroller.getScrollY() > 0);

		// Play stops the scrolling and shows the play image; offsets read 300 ms apart must then
		// be equal.
		click(screen, R.id.buttonPlay);
		assertEquals(R.drawable.play_pic, shadowOf(screen.findViewById(R.id.buttonPlay).getBackground()).getCreatedFromResId());
		Thread.sleep(100);
		idle();
		// The offset is read only after a short wait and idle, so a step already queued before the
		// pause is not counted as movement.
		int down = scroller.getScrollY();
		Thread.sleep(300);
		idle();
		assertEquals(down, scroller.getScrollY());
		// A second tap resumes the scrolling, shows the pause image, and the offset grows again.
		click(screen, R.id.buttonPlay);
		assertEquals(R.drawable.pause_pic, shadowOf(screen.findViewById(R.id.buttonPlay).getBackground()).getCreatedFromResId());
		Thread.sleep(300);
		idle();
		assertTrue(scroller.getScrollY() > down);

		// Four taps on the up button turn the scroll upward, so two offsets read 300 ms apart must
		// decrease.
		for (int i = 0; i < 4; i++)
			click(screen, R.id.buttonUpScroll);
		Thread.sleep(300);
		idle();
		int up = scroller.getScrollY();
		Thread.sleep(300);
		idle();
		assertTrue(scroller.getScrollY() < up);
		// Scrolling is stopped again, so the page buttons below start from a fixed offset.
		click(screen, R.id.buttonPlay);
		Thread.sleep(100);
		idle();

		int before = scroller.getScrollY();
		click(screen, R.id.buttonNextPageScroll);
		// A page forward must move by more than zero and by less than the scroller's visible
		// height.
		int page = scroller.getScrollY() - before;
		assertTrue(page > 0 && page < scroller.getHeight());
		click(screen, R.id.buttonPrevPageScroll);
		// a page less one and a half lines, in whole pixels each way
		assertEquals(before, scroller.getScrollY(), 1);
	}

	@Test
	public void menuKeyListsTheSectionsAndTheChosenOneIsScrolledTo() throws Exception {
		today("2026-12-14 10:00:00");
		Activity sidor = open("SIDOR");
		click(sidor, R.id.buttonShachrit);
		Activity screen = follow(sidor);
		// The menu key is sent as a down and up pair through the window's decor view; the screen
		// is then paused, and the activity it started is read.
		screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		screen.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
		pause(screen);
		Activity list = follow(screen);
		ListView sections = ((ListOption) list).getListView();
		// For Shachrit on this Monday the list names five sections, each item prefixed with two
		// spaces.
		String[] expected = { "שחרית", "עמידה", "תחנון", "קריאת התורה", "מוסף" };
		assertEquals(expected.length, sections.getCount());
		for (int i = 0; i < expected.length; i++)
			assertEquals("  " + expected[i], sections.getItemAtPosition(i));

		// Choosing the second item finishes the list. The line holding משיב הרוח ומוריד הגשם is
		// found, and two seconds on the main looper after resume must leave that line's top as the
		// scroll offset.
		shadowOf(sections).performItemClick(1);
		assertTrue(list.isFinishing());
		TextView text = screen.findViewById(R.id.textViewShow);
		int line = text.getLayout().getLineForOffset(text.getText().toString().indexOf("משיב הרוח ומוריד הגשם"));
		resume(screen);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		ScrollView scroller = screen.findViewById(R.id.scrollViewShow);
		assertEquals(text.getLayout().getLineTop(line), scroller.getScrollY());

		// opened again after the app's process was killed: nothing was put, the list is empty
		ListOption.put(null);
		// After put(null), a list screen opened directly must show zero rows.
		assertEquals(0, ((ListOption) open("LISTOPTION")).getListView().getCount());
	}
}
