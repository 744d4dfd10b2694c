/*
 * Tests the main menu and holds helpers that the other screen tests share. start builds an
 * activity through its lifecycle, and next reads the class it launched. assertMenuLeads checks the
 * three options-menu items, and shownDialog checks the latest dialog's text. The tests cover the
 * launcher target, where each button leads and the exit dialog reached by button or by Back.
 */
package experto.musica.clasica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuPrincipalTest {

	/**
	 * setup() runs create, start and resume, so the views exist and onCreate's side effects, such
	 * as written files and launched intents, have happened before the caller looks.
	 */
	static <T extends Activity> T start(Class<T> screen) {
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** The class name of the screen that the activity asked to start next. */
	static String next(Activity activity) {
		// getNextStartedActivity removes the intent from Robolectric's queue, so a second call
		// returns the following intent or null. A null intent here fails with NullPointerException
		// rather than an assertion.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent.getComponent().getClassName();
	}

	static void assertMenuLeads(Class<? extends Activity> screen) {
		int[] items = {R.id.SubMnuOpc1, R.id.SubMnuOpc2, R.id.MnuOpc3};
		Class<?>[] destinations = {MenuPrincipal.class, Ayuda.class, Ayuda.class};
		// A fresh activity is started for each item because each selection finishes the activity.
		// items and destinations match by index: item 0, SubMnuOpc1, must lead to MenuPrincipal.
		for (int i = 0; i < items.length; i++) {
			Activity activity = start(screen);
			Menu menu = new RoboMenu(activity);
			assertTrue(activity.onCreateOptionsMenu(menu));
			assertEquals(3, menu.size());
			assertTrue(activity.onOptionsItemSelected(menu.findItem(items[i])));
			assertEquals(destinations[i].getName(), next(activity));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void theLauncherOpensTheMenuWithFiveButtons() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("experto.musica.clasica");
		assertEquals(MenuPrincipal.class.getName(), launch.getComponent().getClassName());
		MenuPrincipal menu = start(MenuPrincipal.class);
		for (int id : new int[] {R.id.bannerchia, R.id.individual, R.id.ayuda, R.id.show_interstitial, R.id.botonsalir}) {
			assertFalse(((Button) menu.findViewById(id)).getText().toString().isEmpty());
		}
	}

	@Test
	public void eachButtonLeadsWhereItsCodeSays() {
		MenuPrincipal menu = start(MenuPrincipal.class);
		menu.findViewById(R.id.bannerchia).performClick();
		Intent web = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.partnersite.example", web.getDataString());
		assertFalse(menu.isFinishing());

		int[] buttons = {R.id.individual, R.id.ayuda, R.id.show_interstitial};
		Class<?>[] screens = {Principio.class, Ayuda.class, Records.class};
		// The menu is restarted for each button, since each of these clicks finishes it, whereas
		// the web button above leaves it open.
		for (int i = 0; i < buttons.length; i++) {
			menu = start(MenuPrincipal.class);
			menu.findViewById(buttons[i]).performClick();
			assertEquals(screens[i].getName(), next(menu));
			assertTrue(menu.isFinishing());
		}
	}

	@Test
	public void theOptionsMenuLeadsToTheMenuOrTheHelp() {
		assertMenuLeads(MenuPrincipal.class);
	}

	/** The latest dialog, showing the given text. */
	static Dialog shownDialog(String texto) {
		// getLatestDialog reads Robolectric's shared shadow state, so the caller must just have
		// shown the dialog it expects.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(texto, ((TextView) dialog.findViewById(R.id.text)).getText().toString());
		return dialog;
	}

	static Dialog exitDialog() {
		return shownDialog("¿Seguro que quieres salir?");
	}

	@Test
	public void theExitDialogCancelsOrLeaves() {
		MenuPrincipal menu = start(MenuPrincipal.class);
		menu.findViewById(R.id.botonsalir).performClick();
		Dialog dialog = exitDialog();
		Button cancelar = dialog.findViewById(R.id.button1);
		assertEquals("Cancelar", cancelar.getText().toString());
		cancelar.performClick();
		assertFalse(dialog.isShowing());
		assertFalse(menu.isFinishing());

		// Cancelar dismissed the first dialog, so the button is pressed again and exitDialog
		// returns the new one.
		menu.findViewById(R.id.botonsalir).performClick();
		dialog = exitDialog();
		Button salir = dialog.findViewById(R.id.button2);
		assertEquals("Salir", salir.getText().toString());
		salir.performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void backAsksBeforeLeaving() {
		MenuPrincipal menu = start(MenuPrincipal.class);
		// dispatchKeyEvent returns true when Back is consumed. The activity stays open until the
		// dialog is answered.
		assertTrue(menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		exitDialog();
		assertFalse(menu.isFinishing());
	}
}
