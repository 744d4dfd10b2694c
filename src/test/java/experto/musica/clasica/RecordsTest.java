/*
 * Tests Records, which loads the records page in a WebView and shows a vote dialog on start.
 * pressVoteButton checks the dialog's text and the button's label, presses the button and checks
 * that the dialog closed. Votar opens the store and writes ok to votar.txt, after which a new
 * Records shows no dialog. Más adelante only closes the dialog and writes no file.
 */
package experto.musica.clasica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

	/** Presses the vote dialog's button with this id and label; the dialog closes. */
	static void pressVoteButton(int id, String label) {
		Dialog dialog = MenuPrincipalTest.shownDialog("Tu opinion nos interesa, ¿votar app?");
		Button button = dialog.findViewById(id);
		assertEquals(label, button.getText().toString());
		button.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void showsTheRecordsPageAndAceptarGoesToTheMenu() {
		Records records = MenuPrincipalTest.start(Records.class);
		WebView web = records.findViewById(R.id.webview);
		assertEquals("http://www.quiz-records.example/android/numerados/sacarrecordsclasica.php",
				shadowOf(web).getLastLoadedUrl());
		// Aceptar leads to MenuPrincipal and finishes the screen.
		records.findViewById(R.id.botonaceptar).performClick();
		assertEquals(MenuPrincipal.class.getName(), MenuPrincipalTest.next(records));
		assertTrue(records.isFinishing());
	}

	@Test
	public void votarOpensTheStoreOnceAndTheDialogNoLongerShows() throws Exception {
		Records records = MenuPrincipalTest.start(Records.class);
		pressVoteButton(R.id.button1, "Votar");
		Intent store = shadowOf(records).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=adivina.la.musica.clasica", store.getDataString());
		assertEquals("ok", PonPreguntasTest.lee(records, "votar.txt"));

		// The shadow dialog state persists through the test, so it is reset to tell whether the
		// second Records shows a dialog of its own.
		ShadowDialog.reset();
		MenuPrincipalTest.start(Records.class);
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void masAdelanteOnlyClosesTheDialog() throws Exception {
		Records records = MenuPrincipalTest.start(Records.class);
		pressVoteButton(R.id.button2, "Más adelante");
		assertNull(shadowOf(records).getNextStartedActivity());
		assertFalse(records.isFinishing());
		// openFileInput throws FileNotFoundException when the file is absent, which is the
		// expected outcome. Reading the file successfully fails the test.
		try {
			PonPreguntasTest.lee(records, "votar.txt");
			throw new AssertionError("votar.txt was written");
		} catch (FileNotFoundException expected) {
		}
	}
}
