/*
 * Tests the help screen under Robolectric. The instructions must be visible in magenta, and
 * CONTINUAR must open MenuPrincipal and finish the screen. The options menu must behave as it does
 * on the main menu. MenuPrincipalTest's helpers start the activity and read the intent it
 * launched.
 */
package experto.musica.clasica;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AyudaTest {

	@Test
	public void showsTheInstructionsAndContinuesToTheMenu() {
		Ayuda ayuda = MenuPrincipalTest.start(Ayuda.class);
		// content > small > ScrollView > column of text, image and button
		ViewGroup small = (ViewGroup) ((ViewGroup) ayuda.findViewById(android.R.id.content)).getChildAt(0);
		// The layout is walked by child index, so reordering views in the help layout breaks these
		// casts. Index 2 of the column is taken as the button, after the text and the image.
		ViewGroup column = (ViewGroup) ((ViewGroup) small.getChildAt(0)).getChildAt(0);
		TextView text = (TextView) column.getChildAt(0);
		assertTrue(text.getText().toString().contains("INSTRUCCIONES"));
		assertEquals(Color.MAGENTA, text.getCurrentTextColor());
		assertEquals(View.VISIBLE, text.getVisibility());

		Button continuar = (Button) column.getChildAt(2);
		assertEquals("CONTINUAR", continuar.getText().toString());
		continuar.performClick();
		assertEquals(MenuPrincipal.class.getName(), MenuPrincipalTest.next(ayuda));
		assertTrue(ayuda.isFinishing());
	}

	@Test
	public void theOptionsMenuLeadsToTheMenuOrTheHelp() {
		MenuPrincipalTest.assertMenuLeads(Ayuda.class);
	}
}
