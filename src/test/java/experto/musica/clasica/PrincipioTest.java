/*
 * Tests the quiz screen Principio against its raw questions file. Helpers read the file as
 * ISO-8859-1 and split each line on the word separador into six fields. By the asserts, field 0 is
 * the explanation, fields 2 to 4 are the options on the buttons, and field 5 is the number of the
 * right one. lineaQueSuena maps the playing track back to its line. pulsa clicks until a result
 * view appears. The tests cover right and wrong answers, replay, Back and a player that fails to
 * load.
 */
package experto.musica.clasica;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.stream.IntStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PrincipioTest {

	/**
	 * Button ids in option order, so OPCIONES[k - 1] is option k.
	 */
	static final int[] OPCIONES = {R.id.botonopcion1, R.id.botonopcion2, R.id.botonopcion3};

	/** The host's part: every track is a playable second of media. */
	@Before
	public void media() {
		// Each track gets a 1000 ms duration and no preparation delay, so it can play at once. The
		// last test swaps in null so that loading fails.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static BufferedReader preguntas(Activity activity) throws IOException {
		return new BufferedReader(new InputStreamReader(
				activity.getResources().openRawResource(R.raw.preguntas), "ISO-8859-1"));
	}

	static String texto(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The fields of the questions file's line with this zero-based index. */
	static String[] linea(Activity activity, int indice) throws IOException {
		// Skips indice lines, so index 0 is the first line. Past the end, readLine returns null
		// and the split throws.
		BufferedReader lector = preguntas(activity);
		for (int i = 0; i < indice; i++) {
			lector.readLine();
		}
		return lector.readLine().split("separador");
	}

	/** The fields of the questions file's line that goes with the playing track: pistaN, line N-1. */
	static String[] lineaQueSuena(Principio quiz) throws IOException {
		ShadowMediaPlayer player = shadowOf(quiz.mp);
		assertTrue(player.isReallyPlaying());
		// An entry name such as pista7 gives 7 and line index 6, since tracks count from 1 and
		// lines from 0.
		String pista = quiz.getResources().getResourceEntryName(player.getSourceResId());
		String[] campos = linea(quiz, Integer.parseInt(pista.substring("pista".length())) - 1);
		for (int i = 0; i < 3; i++) {
			assertEquals(campos[2 + i], texto(quiz, OPCIONES[i]));
		}
		return campos;
	}

	/** Presses until the screen changes: one press in four shows an ad instead. */
	static void pulsa(Activity activity, int boton, int vistaNueva) {
		// Stops as soon as the result view exists. After 200 presses it also stops, so a screen
		// that never changes fails the assert below instead of looping forever.
		for (int i = 0; i < 200 && activity.findViewById(vistaNueva) == null; i++) {
			activity.findViewById(boton).performClick();
		}
		assertTrue(activity.findViewById(vistaNueva) != null);
	}

	@Test
	public void everyTrackComesOnceAndHasALineWithThreeComposersAndTheRightOne() throws IOException {
		Principio quiz = MenuPrincipalTest.start(Principio.class);
		int[] orden = quiz.orden.clone();
		Arrays.sort(orden);
		// orden must hold each of 0 to 60 once, one entry for each line of the 61-line file
		// checked below.
		assertArrayEquals(IntStream.range(0, 61).toArray(), orden);
		BufferedReader lector = preguntas(quiz);
		for (int linea = 0; linea < 61; linea++) {
			String[] campos = lector.readLine().split("separador");
			assertEquals(6, campos.length);
			assertTrue(campos[5].matches("[123]"));
		}
		assertEquals(null, lector.readLine());
	}

	@Test
	public void aRightAnswerScoresAndContinuesWithTheNextTrack() throws IOException {
		Principio quiz = MenuPrincipalTest.start(Principio.class);
		String[] campos = lineaQueSuena(quiz);
		int correcta = Integer.parseInt(campos[5]);
		pulsa(quiz, OPCIONES[correcta - 1], R.id.acertado);
		// correcta is 1-based and the options start at field 2, so the right answer's text is
		// field 1 + correcta: correcta 3 gives field 4.
		assertEquals(campos[1 + correcta], texto(quiz, R.id.respuestacorrecta));
		assertEquals(campos[0], texto(quiz, R.id.explicacion));
		// One right answer in a fresh game leaves puntos equal to cantidad.
		assertEquals(quiz.cantidad, quiz.puntos);

		int primera = shadowOf(quiz.mp).getSourceResId();
		quiz.findViewById(R.id.botoncontinuar).performClick();
		lineaQueSuena(quiz);
		assertNotEquals(primera, shadowOf(quiz.mp).getSourceResId());
	}

	@Test
	public void aWrongAnswerShowsTheRightOneAndEndsInRecord() throws IOException {
		Principio quiz = MenuPrincipalTest.start(Principio.class);
		String[] campos = lineaQueSuena(quiz);
		int correcta = Integer.parseInt(campos[5]);
		// correcta % 3 indexes the next option round, which is always a wrong one: answer 1
		// presses option 2, 2 presses option 3, and 3 presses option 1.
		pulsa(quiz, OPCIONES[correcta % 3], R.id.fallado);
		assertFalse(texto(quiz, R.id.fallado).isEmpty());
		assertEquals(campos[1 + correcta], texto(quiz, R.id.respuestacorrecta));
		assertEquals(campos[0], texto(quiz, R.id.explicacion));

		quiz.findViewById(R.id.botoncontinuar).performClick();
		Intent record = shadowOf(quiz).getNextStartedActivity();
		assertEquals(Record.class.getName(), record.getComponent().getClassName());
		assertEquals("0", record.getStringExtra("puntos"));
		assertTrue(quiz.isFinishing());
	}

	@Test
	public void repetirMusicaPlaysTheSameTrackAgain() throws IOException {
		Principio quiz = MenuPrincipalTest.start(Principio.class);
		String[] campos = lineaQueSuena(quiz);
		Object antes = quiz.mp;
		int pista = shadowOf(quiz.mp).getSourceResId();
		Button musica = quiz.findViewById(R.id.musica);
		assertEquals("Repetir música", musica.getText().toString());
		musica.performClick();
		// Replaying builds a new MediaPlayer on the same track resource rather than reusing the
		// old one.
		assertNotSame(antes, quiz.mp);
		assertEquals(pista, shadowOf(quiz.mp).getSourceResId());
		assertEquals(campos[0], lineaQueSuena(quiz)[0]);
	}

	@Test
	public void withNoPlayerARightAnswerStillShowsAndContinuesAndBackAsks() throws IOException {
		// With no media info the track can't load. By the asserts below, Principio is left with mp
		// null yet still runs the quiz.
		ShadowMediaPlayer.setMediaInfoProvider(source -> null);
		Principio quiz = MenuPrincipalTest.start(Principio.class);
		assertEquals(null, quiz.mp);
		// With no track to look up, the question is taken from orden[0], the first line index in
		// play order.
		String[] campos = linea(quiz, quiz.orden[0]);
		int correcta = Integer.parseInt(campos[5]);
		pulsa(quiz, OPCIONES[correcta - 1], R.id.acertado);
		assertEquals(campos[1 + correcta], texto(quiz, R.id.respuestacorrecta));
		quiz.findViewById(R.id.botoncontinuar).performClick();
		assertEquals(1, quiz.posicion);
		assertTrue(quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		MenuPrincipalTest.exitDialog();
	}

	@Test
	public void backStopsTheMusicAndAsksBeforeLeaving() {
		Principio quiz = MenuPrincipalTest.start(Principio.class);
		assertTrue(quiz.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(shadowOf(quiz.mp).isReallyPlaying());
		MenuPrincipalTest.exitDialog();
		assertFalse(quiz.isFinishing());
	}
}
