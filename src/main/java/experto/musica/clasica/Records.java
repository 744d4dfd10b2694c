/*
 * Shows the high-score page in a WebView with JavaScript on, and an accept button returns to
 * MenuPrincipal. Before the page loads, onCreate checks votar.txt. Unless its first line is "ok",
 * it opens Votar's dialog. Choosing to vote runs votarapp, which opens the store listing and
 * writes "ok" so the dialog is not shown again. The back key is swallowed, as on the submit
 * screen.
 */
package experto.musica.clasica;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Records extends Activity {
	
	
	private WebView mWebView;

	  @Override
	  public void onCreate(Bundle savedInstanceState)
	  {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.recordland);
	    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	    
	    

	    mWebView = (WebView) findViewById(R.id.webview);
	    mWebView.getSettings().setJavaScriptEnabled(true);
			
	    Button botonaceptar = (Button)findViewById(R.id.botonaceptar);

    	//Registramos los Listener
        botonaceptar.setOnClickListener(new Button.OnClickListener(){

                        @Override
                        public void onClick(View v) {
                        	final Intent intent = new Intent( Records.this, MenuPrincipal.class);
            		    	startActivity( intent);
            		    	finish();

                        } 
                            
                            
                         });
        
	
	// Solo se pide el voto si no consta en el fichero que ya se voto
	
	
	try {
    	BufferedReader fana=new BufferedReader(

                new InputStreamReader(openFileInput("votar.txt")));

  			String linea = fana.readLine();
  			// An empty file makes readLine return null, and the resulting exception lands in the
  			// catch, which also asks for the vote.
  			if (!linea.equals("ok"))
  			{
  				Votar();
  			}
  			
		} catch (Exception e) {
			Votar();
		} 
	    
	    
	       

	    mWebView.loadUrl("http://www.quiz-records.example/android/numerados/sacarrecordsclasica.php");
	    
	    
	  }
	    
	/**
	 * Builds the vote dialog from R.layout.dialog. "Más adelante" only closes it and writes
	 * nothing, so the question returns the next time this screen opens.
	 */
	private void Votar() {
		final Dialog dialog = new Dialog(this);
		dialog.setContentView(R.layout.dialog);
		dialog.setTitle("¿Votar?");
		dialog.show();
		/* ASIGNAMOS TEXTO */
		TextView text = (TextView) dialog.findViewById(R.id.text);
		text.setText("Tu opinion nos interesa, ¿votar app?");

		Button button1 = (Button) dialog.findViewById(R.id.button1);
		button1.setText("Votar");
		button1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Called before cancel so the store opens while the dialog is still attached to
				// this activity.
				votarapp();
						
				dialog.cancel();
			}
		});

		Button button2 = (Button) dialog.findViewById(R.id.button2);
		button2.setText("Más adelante");
		button2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				dialog.cancel();
			}
		});
	}
	
	public void votarapp() {
		// The market: scheme targets the store app by package id. startActivity runs before the
		// file write, so the flag is saved after the store has been launched.
		String url = "market://details?id=adivina.la.musica.clasica";
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setData(Uri.parse(url));
		startActivity(i);
		
		try {
    	    OutputStreamWriter foutuaae=new OutputStreamWriter(
    	                 openFileOutput("votar.txt", Context.MODE_PRIVATE));
    
    	           // The exact text "ok" is what onCreate compares against; any other content
    	           // brings the dialog back.
    	           foutuaae.write("ok");
    	           foutuaae.close();
    	         } catch (Exception ex) {
    	     } 
	}
	
	
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		 // Back is consumed; the accept button or the menu is the way to leave.
		 if (keyCode == KeyEvent.KEYCODE_BACK){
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
        // Handle item selection
    	
    	switch(item.getItemId())
    	{
    	// Same menu handling as Record: two entries lead to Ayuda, one to MenuPrincipal, and each
    	// closes this screen.
    	case R.id.SubMnuOpc1:
    		Intent intent = new Intent( this, MenuPrincipal.class);
	    	startActivity (intent);
	    	finish();
        	break;
    	case R.id.SubMnuOpc2:
    		Intent intento = new Intent( this, Ayuda.class);
	    	startActivity (intento);
	    	finish();
        	break;
    	case R.id.MnuOpc3:
    		Intent intentoa = new Intent( this, Ayuda.class);
	    	startActivity (intentoa);
	    	finish();
    		break;
    	default:
    		return super.onOptionsItemSelected(item);
    	}
    	return true;
    }

}
