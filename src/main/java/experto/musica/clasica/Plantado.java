/*
 * Runs when the player chooses to stop (plantarse). It advances the question counter in rulo.txt
 * and looks up the next entry of the rulos.txt list that PonPreguntas writes. It reads the score
 * from puntos.txt and writes it back, then shows that score with the rules of the final round. The
 * Continuar button sends the score to Record as the puntos extra. All of this sits in one try
 * block whose catch is empty, so a failure at any step skips the rest of the setup with no
 * message.
 */
package experto.musica.clasica;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Plantado extends Activity {
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        try {
        	
      	  setContentView(R.layout.plantado);
      	  
            Plantado.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
	       
        	BufferedReader fan = new BufferedReader(new InputStreamReader(
		        openFileInput("rulo.txt")));
            // rulo.txt holds a single integer, which PonPreguntas sets to "1" at the start of a
            // game.
            int numeropregunta = Integer.parseInt(fan.readLine());
            fan.close();
          
   	       BufferedReader fen = new BufferedReader(new InputStreamReader(
			        openFileInput("rulos.txt")));
	            String cadenarandombuena = fen.readLine();
	            
	            // rulos.txt is written as ",a,b,…,", so split puts an empty string at index 0 and
	            // drops the trailing empty one. The values sit at indexes 1 to 30, which is why
	            // the counter starts at 1. For ",7,19,3," and a counter of 1, preguntas[1] is "7".
	            String[] preguntas = cadenarandombuena.split(",");

	            fen.close();
	            
	            
	            int nuevonumeropregunto = numeropregunta + 1;
	            
	            String nuevonumeropregunta = String.valueOf(nuevonumeropregunto);
	            
	             // The counter is saved as numeropregunta + 1 before the list entry is parsed, so
	             // it advances even when that parse throws; for example, 1 is stored as "2".
	             OutputStreamWriter foutuaarulo = new OutputStreamWriter(openFileOutput("rulo.txt",Activity.MODE_PRIVATE));
	             foutuaarulo.write(nuevonumeropregunta);
	             foutuaarulo.close();
	            
	            // With the 30 values PonPreguntas writes, index 31 is past the end; it throws and
	            // ends in the empty catch.
	            Integer numerodecancionbuena = Integer
			            .parseInt(preguntas[numeropregunta]);
	            
            InputStream frew = getResources().openRawResource(R.raw.preguntas);
	        BufferedReader word= new 
			       BufferedReader(new InputStreamReader(frew,"ISO-8859-1"));
	        word.close();
	       
	       BufferedReader fanpuntos = new BufferedReader(new InputStreamReader(
			        openFileInput("puntos.txt")));
	       String puntosactual = fanpuntos.readLine();
	       
	        int numpuntosactual = Integer.parseInt(puntosactual);
	        fanpuntos.close();
	        
	       String stringpunt = String.valueOf(numpuntosactual);
	       // MODE_PRIVATE replaces the file, so it ends up holding the parsed score again; for
	       // example, "1500" stays "1500".
	       OutputStreamWriter foutuaae = new OutputStreamWriter(openFileOutput("puntos.txt",Activity.MODE_PRIVATE));
	       foutuaae.write(stringpunt);
	       foutuaae.close();
	       
   	
	       TextView asignatur = (TextView) this
		            .findViewById(R.id.asignatura);
	       asignatur.setTextSize(16);
	       asignatur.setTextColor(Color.GRAY);

	       String puntrec = "Has elegido plantarte Tienes en total " + numpuntosactual + " puntos, tendrás que luchar por ellos en la fase final.";
	       asignatur.setText(puntrec);
   	
	        TextView pregunt = (TextView) this
		            .findViewById(R.id.pregunta);
	   
	        String instru = " Elige la respuesta INcorrecta en 21 preguntas seguidas, si fallas reiniciarás y dividirás tus puntos.";
	   
	   
	        pregunt
		            .setText(instru);
	        
	        pregunt.setTextSize(16);
		    pregunt.setTextColor(Color.GRAY);
	        
	            	
		      Button opc1 = (Button) this
			            .findViewById(R.id.botonopcion1);
		     opc1.setText("Continuar");
		     opc1.setTextSize(16);
		     
		     
		    	       opc1.setOnClickListener(new OnClickListener() {
				          public void onClick(View v) {
				              Intent intent = new Intent(Plantado.this, Record.class);
				              // stringpunt is read inside this listener, so it must not be
				              // reassigned after it is set above.
				              intent.putExtra("puntos", stringpunt);
				              startActivity(intent);
				              finish();
				          }
				     });
	       
	         }
	        catch (Exception e)
				        {	
				        }
	        
	      }
	    
	    @Override
	     public boolean onKeyDown(int keyCode, KeyEvent event) {
	         // Back is swallowed: returning true without calling super leaves Continuar and the
	         // options menu as the only ways off this screen.
	         if (keyCode == KeyEvent.KEYCODE_BACK) {
	             return true;
	         }
	         return super.onKeyDown(keyCode, event);
	     }
		
	 @Override
   public boolean onCreateOptionsMenu(Menu menu) {
       MenuInflater inflater = getMenuInflater();
       inflater.inflate(R.menu.menu_libre, menu);
    
       
       return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       
       boolean result = true;
      
        // SubMnuOpc1 goes to MenuPrincipal, and SubMnuOpc2 and MnuOpc3 both go to Ayuda. Each of
        // these finishes this screen, and any other id goes to the superclass.
        switch (item.getItemId()) {
	        case R.id.SubMnuOpc1:
	            Intent intent = new Intent(this, MenuPrincipal.class);
	            startActivity(intent);
	            finish();
	            
	            break;
	            case R.id.SubMnuOpc2:
	    		  Intent intento = new Intent(this, Ayuda.class);
    		           startActivity(intento);
    		           finish();
    		           break;
	            case R.id.MnuOpc3:
		    		  Intent intent3 = new Intent(this, Ayuda.class);
	    		           startActivity(intent3);
	    		           finish();
	    		           break;
	    		            default:
	            result = super.onOptionsItemSelected(item);
	        }
      
       return result;
    }
	     

 }
