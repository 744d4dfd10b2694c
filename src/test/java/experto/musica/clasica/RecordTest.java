/*
 * Tests the score-sending screen Record against a local HTTP server process run from
 * stubs/RecordsServer.java. That server keeps its scores in memory for every test in the class.
 * Before each test the JVM's HTTP proxy properties point at it, so both the app's requests and
 * recordsPage reach it. send fills the form, presses Blogin and then polls the main looper until
 * the screen finishes or a toast appears.
 */
package experto.musica.clasica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordTest {

	/**
	 * The same toast text is expected both for a refused name and for a server that can't be
	 * reached.
	 */
	static final String ERROR = "Error:Nombre de usuario o password incorrectos";
	static Process server;
	static int port;

	static int freePort() throws IOException {
		// Port 0 lets the system pick a free port, which closing the socket releases for the
		// server.
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	/** The records server's stand-in, started as the README says, on a free port. */
	@BeforeClass
	public static void startServer() throws IOException {
		port = freePort();
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/RecordsServer.java", String.valueOf(port))
				.redirectErrorStream(true).start();
		// Blocks until the server prints its first line, which main prints only after
		// server.start(). Because stderr is redirected, a startup error is read here and shows in
		// the assertion message.
		String ready = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		assertTrue(ready, ready.contains("listening"));
	}

	@AfterClass
	public static void stopServer() {
		server.destroy();
	}

	@Before
	public void proxy() {
		proxyTo(port);
	}

	@After
	public void noProxy() {
		// System properties last for the whole JVM. noServerShowsTheSameError points the proxy at
		// a dead port, so every test clears them afterwards.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	static void proxyTo(int proxyPort) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(proxyPort));
	}

	static Record record(String puntos) {
		Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("puntos", puntos);
		return Robolectric.buildActivity(Record.class, intent).setup().get();
	}

	/** Fills in the form, presses Blogin and waits for the AsyncTask's answer on the main looper. */
	static void send(Record record, String nombre, String correo) throws InterruptedException {
		((EditText) record.findViewById(R.id.edusuario)).setText(nombre);
		((EditText) record.findViewById(R.id.edpassword)).setText(correo);
		record.findViewById(R.id.Blogin).performClick();
		// Waits up to 400 × 50 ms, or 20 s, for the background request. Idling the main looper
		// runs the result on the UI thread, which either finishes the activity or shows a toast.
		for (int i = 0; i < 400 && !record.isFinishing() && ShadowToast.getLatestToast() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static String recordsPage() throws IOException {
		try (InputStream in = new URL("http://www.quiz-records.example/android/numerados/sacarrecordsclasica.php").openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void aSentScoreIsKeptAndTheFormRemembersThePlayer() throws Exception {
		Record record = record("25000");
		assertEquals("Has conseguido 25000 puntos", PrincipioTest.texto(record, R.id.textopuntos));
		send(record, "Clara", "clara@example.org");
		assertNull(ShadowToast.getLatestToast());
		assertEquals(Records.class.getName(), MenuPrincipalTest.next(record));
		assertTrue(record.isFinishing());
		// By this assert, Record stores the name and email joined by the word separador. By the
		// later asserts, the next Record prefills both fields from that file.
		assertEquals("Claraseparadorclara@example.org", PonPreguntasTest.lee(record, "usuario.txt"));
		String page = recordsPage();
		assertTrue(page, page.contains("Clara</td><td>25000"));
		// The server's listing writes each kept name and score, and never the email.
		assertFalse(page.contains("clara@example.org"));

		Record again = record("100");
		assertEquals("Clara", PrincipioTest.texto(again, R.id.edusuario));
		assertEquals("clara@example.org", PrincipioTest.texto(again, R.id.edpassword));
	}

	@Test
	public void aNameKeptWithAnotherEmailIsRefused() throws Exception {
		Record first = record("1000");
		send(first, "Bruno", "bruno@example.org");
		assertTrue(first.isFinishing());
		Record record = record("2000");
		send(record, "Bruno", "otro@example.org");
		// The server keeps Bruno with the first email, so the second email is refused and its
		// score stays out of the listing.
		assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
		assertFalse(record.isFinishing());
		assertFalse(recordsPage().contains("2000"));
	}

	@Test
	public void noServerShowsTheSameError() throws Exception {
		// Nothing listens on a freshly freed port, so the request fails, getserverdata returns
		// null, and the app shows the same error as for a refusal.
		proxyTo(freePort());
		Record record = record("3000");
		send(record, "Dora", "dora@example.org");
		assertEquals(ERROR, ShadowToast.getTextOfLatestToast());
		assertFalse(record.isFinishing());
	}

	@Test
	public void anEmptyNameOrAnEmailWithoutAtSendsNothing() throws Exception {
		String[][] mistakes = {{"", "eva@example.org"}, {"Eva", "eva.example.org"}};
		for (String[] mistake : mistakes) {
			Record record = record("4000");
			((EditText) record.findViewById(R.id.edusuario)).setText(mistake[0]);
			((EditText) record.findViewById(R.id.edpassword)).setText(mistake[1]);
			record.findViewById(R.id.Blogin).performClick();
			// One idle is enough here, because validation fails before any request: no dialog
			// appears and nothing reaches the server.
			shadowOf(Looper.getMainLooper()).idle();
			assertNull(ShadowDialog.getLatestDialog());
			assertFalse(record.isFinishing());
		}
		assertFalse(recordsPage().contains("4000"));
	}

	@Test
	public void noBloginGoesToTheRecordsWithoutSending() throws Exception {
		Record record = record("5000");
		// noBlogin skips sending and goes straight to Records.
		record.findViewById(R.id.noBlogin).performClick();
		assertEquals(Records.class.getName(), MenuPrincipalTest.next(record));
		assertTrue(record.isFinishing());
		assertFalse(recordsPage().contains("5000"));
	}
}
