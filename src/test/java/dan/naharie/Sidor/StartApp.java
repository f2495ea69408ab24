package dan.naharie.Sidor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;

/**
 * Starts the app in Robolectric: the launcher screen, then the screen it opens after its delay.
 * Prints that screen's title and the words on its buttons. Run: mvn -q test -Dtest=StartApp
 */
public class StartApp extends AppTest {

	@Test
	public void start() throws Exception {
		Activity splash = open(app().getPackageManager().getLaunchIntentForPackage("dan.naharie.Sidor"));
		Thread.sleep(3700);
		Activity home = follow(splash);
		System.out.println(home.getTitle().toString().trim());
		print(home.findViewById(android.R.id.content));
	}

	/**
	 * Walks the view tree recursively; only Buttons are printed, and other leaf views are skipped.
	 */
	private static void print(View view) {
		if (view instanceof Button)
			System.out.println("[" + ((Button) view).getText() + "]");
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
