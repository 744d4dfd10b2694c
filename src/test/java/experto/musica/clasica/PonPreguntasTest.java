/*
 * Tests PonPreguntas, which resets the saved game files, and Plantado, which shows the score when
 * the player stops. lee reads the first line of an app-private file. assertBarajado checks that a
 * line holds a permutation of 1 to n. The second test writes puntos.txt through one activity, then
 * starts Plantado, which reads the same app files, and follows its intent into Record.
 */
package experto.musica.clasica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PonPreguntasTest {

	static String lee(Activity activity, String fichero) throws IOException {
		try (BufferedReader lector = new BufferedReader(new InputStreamReader(activity.openFileInput(fichero)))) {
			return lector.readLine();
		}
	}

	/** ",a,b,...," holding each of 1 to n once. */
	static void assertBarajado(String linea, int n) {
		assertTrue(linea.startsWith(",") && linea.endsWith(","));
		String[] valores = linea.split(",");
		// Splitting ",3,1,2," gives ["", "3", "1", "2"], since split drops trailing empty strings
		// but keeps the leading one. Hence there are n + 1 parts, with the numbers at indexes 1 to
		// n.
		assertEquals(n + 1, valores.length);
		// Once sorted, a permutation of 1 to 3 becomes [1,2,3], so element i must equal i + 1. A
		// duplicate or a gap fails the loop below.
		int[] numeros = Arrays.stream(valores, 1, n + 1).mapToInt(Integer::parseInt).sorted().toArray();
		for (int i = 0; i < n; i++) {
			assertEquals(i + 1, numeros[i]);
		}
	}

	@Test
	public void aNewGameResetsTheFilesAndStartsTheQuiz() throws IOException {
		PonPreguntas nueva = MenuPrincipalTest.start(PonPreguntas.class);
		assertEquals("0", lee(nueva, "puntos.txt"));
		assertEquals("1", lee(nueva, "pregunta.txt"));
		assertEquals("1", lee(nueva, "rulo.txt"));
		assertBarajado(lee(nueva, "preguntas.txt"), 132);
		assertBarajado(lee(nueva, "rulos.txt"), 30);
		assertEquals(Principio.class.getName(), MenuPrincipalTest.next(nueva));
		assertTrue(nueva.isFinishing());
	}

	@Test
	public void theStopScreenShowsTheScoreAdvancesAndSendsItToRecord() throws IOException {
		PonPreguntas nueva = MenuPrincipalTest.start(PonPreguntas.class);
		try (OutputStreamWriter puntos = new OutputStreamWriter(nueva.openFileOutput("puntos.txt", Activity.MODE_PRIVATE))) {
			puntos.write("35000");
		}
		// Plantado reads the 35000 written above. By the asserts below, it also moves rulo.txt
		// from 1 to 2.
		Plantado plantado = MenuPrincipalTest.start(Plantado.class);
		assertTrue(PrincipioTest.texto(plantado, R.id.asignatura).contains(" 35000 puntos"));
		assertTrue(PrincipioTest.texto(plantado, R.id.pregunta).contains("INcorrecta en 21 preguntas"));
		assertEquals("2", lee(plantado, "rulo.txt"));

		plantado.findViewById(R.id.botonopcion1).performClick();
		Intent intent = shadowOf(plantado).getNextStartedActivity();
		assertEquals(Record.class.getName(), intent.getComponent().getClassName());
		Record record = Robolectric.buildActivity(Record.class, intent).setup().get();
		assertEquals("Has conseguido 35000 puntos", PrincipioTest.texto(record, R.id.textopuntos));
	}
}
