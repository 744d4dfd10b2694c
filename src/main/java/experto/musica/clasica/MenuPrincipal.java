/*
 * Main menu of the game, locked to landscape, that links the buttons of the mp layout to a new
 * game (Principio), help (Ayuda), records (Records), an external web page and an exit dialog. An
 * AirPlay ad client is created in onCreate and kept in airpush. Appbrain shows its cached
 * smart-wall ad and requests another, before the moves to Principio and Ayuda and in the Salire
 * dialog. The activity is its own AdCallbackListener, but every callback is empty, so ad events
 * change nothing here.
 */
package experto.musica.clasica;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.inapp.sdk.AdCallbackListener;
import com.inapp.sdk.AirPlay;

public class MenuPrincipal extends Activity implements AdCallbackListener {
    /** Called when the activity is first created. */
	    @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	        
	        // The client is built only while the field is still null, with this activity passed
	        // both as the Activity and as the listener.
	        if (airpush == null){
	     	   airpush =  new AirPlay(this,this,true);
	       }
	       // Requests a smart-wall ad at start-up, before any showCachedAd call in this class.
	       airpush.startSmartWallAd();
	        
	        setContentView(R.layout.mp);
	        Button bannerchia = (Button)findViewById(R.id.bannerchia);
	        bannerchia.setOnClickListener(new Button.OnClickListener() {
	    public void onClick(View arg0) {
	        // ACTION_VIEW with an http Uri hands the page to an app that handles web links, such
	        // as a browser, and this menu is not finished.
	        String url = "http://www.partnersite.example";
	        Intent i = new Intent(Intent.ACTION_VIEW);
	        i.setData(Uri.parse(url));
	        startActivity(i);
	    }
	    });

	        
	        Button button2 = (Button)findViewById(R.id.individual); 
		        //Register button click listener
		         button2.setOnClickListener(new OnClickListener() {
		            public void onClick(View arg0) {
		            	
		            	MenuPrincipal.this.Appbrain();
		            	
		            	Intent intent = new Intent(MenuPrincipal.this, Principio.class);
		                startActivity(intent);
		                finish();
		            	
		            }
		        });
		         
		         Button button3 = (Button)findViewById(R.id.ayuda); 
			        //Register button click listener
			         button3.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) {
			            	
			            	MenuPrincipal.this.Appbrain();
			            	
			            	Intent intent = new Intent(MenuPrincipal.this, Ayuda.class);
			                startActivity(intent);
			                finish();
			            }
			        });	         
			         
			         
			         findViewById(R.id.show_interstitial).setOnClickListener(
			                 new View.OnClickListener() {
			                     public void onClick(View v) {
			                    		// Unlike the game and help buttons, this one shows no ad.
			                    		// The switch to portrait comes after finish(), on this
			                    		// finishing activity.
			                    		Intent intent = new Intent(MenuPrincipal.this, Records.class);
	            						startActivity(intent);
	            						finish();
	            				        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			                     }
	
			                 });
			         
			         Button button6 = (Button)findViewById(R.id.botonsalir);
			        //Register button click listener
			        button6.setOnClickListener(new OnClickListener() {
			            public void onClick(View arg0) { 
			            	MenuPrincipal.this.Salir();
			            	
			            }
			              });
	               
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

	         // SubMnuOpc1 opens a new instance of this menu, and SubMnuOpc2 and MnuOpc3 both open
	         // Ayuda. Each of these finishes this activity, and any other id goes to the
	         // superclass.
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
	     
	     /**
	      * Builds the exit confirmation from the dialog layout, relabelling its text, button1 and
	      * button2. Cancelar only closes the dialog, while Salir finishes the activity and then
	      * closes it. Unlike Salire, this shows no ad.
	      */
	     private void Salir(){
	         final Dialog dialog = new Dialog(this);

	         dialog.setContentView(R.layout.dialog);
	         dialog.setTitle("¿Salir?");
	         dialog.show();



	         TextView text = (TextView) dialog.findViewById(R.id.text);
	         
	         
	           text.setText("¿Seguro que quieres salir?");

	         Button button1 = (Button) dialog.findViewById(R.id.button1);

	         button1.setText("Cancelar");
	         button1.setOnClickListener(new OnClickListener() {
	             public void onClick(View arg0) {
	                 dialog.cancel();
	             }
	         });
	         Button button2 = (Button) dialog.findViewById(R.id.button2);

	         button2.setText("Salir");
	         button2.setOnClickListener(new OnClickListener() {
	             public void onClick(View arg0) {
	                 finish();
	                 dialog.cancel();
	             }
	         });

	     }
	     
	     @Override
	     public boolean onKeyDown(int keyCode, KeyEvent event) {
	         // Back is consumed here: returning true marks the key as handled, and the Salir
	         // confirmation opens in place of the usual finish.
	         if (keyCode == KeyEvent.KEYCODE_BACK) {
	        	 Salir();
	        	 return true;
	         }

	         return super.onKeyDown(keyCode, event);
	     }
			
			 
			 @Override
			 public void onSDKIntegrationError(String arg0) {
			 }
		     /**
		      * Ad client used by onCreate, Appbrain, Appbrains and onBackPressed; the last three
		      * expect onCreate to have set it already.
		      */
		     AirPlay airpush;

			/**
			 * Like the other AdCallbackListener methods below, this ignores its event, so an ad
			 * error does not change the menu.
			 */
			@Override
			public void onAdError(String arg0) {
			}

			@Override
			public void onSmartWallAdShowing() {
			}

			@Override
			public void onSmartWallAdClosed() {
			}

			@Override
			public void onAdCached(AdType arg0) {
			}

			@Override
			public void onVideoAdFinished() {
			}

			@Override
			public void onVideoAdShowing() {
			}
			/**
			 * Called before the moves to Principio and Ayuda, and by both Salire buttons. It shows the
			 * cached smartwall ad, then calls startSmartWallAd again.
			 */
			public void Appbrain(){
				airpush.showCachedAd(this,AdType.smartwall);
				// Repeats after each showing the request first made in onCreate.
				airpush.startSmartWallAd();
			}
			
			@Override
			public void onBackPressed() {
				// First the cached ad is shown, then the default back handling runs, and only
				// after that does Salire build and show its dialog.
				airpush.showCachedAd(this,AdType.smartwall);
				super.onBackPressed();
				Salire();
			}
			
			/**
			 * Makes the same two calls as Appbrain, in the same order.
			 */
			public void Appbrains(){
				airpush.showCachedAd(this,AdType.smartwall);
				airpush.startSmartWallAd();
			}
			
			/**
			 * Same dialog as Salir, but both buttons call Appbrain first, so an ad is shown and a
			 * new one requested whichever choice is made. Salir then finishes the activity before
			 * closing the dialog.
			 */
			public void Salire(){
		         final Dialog dialog = new Dialog(this);

		         dialog.setContentView(R.layout.dialog);
		         dialog.setTitle("¿Salir?");
		         dialog.show();

		         TextView text = (TextView) dialog.findViewById(R.id.text);
		         
		         
		           text.setText("¿Seguro que quieres salir?");

		         Button button1 = (Button) dialog.findViewById(R.id.button1);

		         button1.setText("Cancelar");
		         button1.setOnClickListener(new OnClickListener() {
		             public void onClick(View arg0) {
		            	   
		            	   MenuPrincipal.this.Appbrain();
			                dialog.cancel();
		            	 
		             }
		         });
		         Button button2 = (Button) dialog.findViewById(R.id.button2);

		         button2.setText("Salir");
		         button2.setOnClickListener(new OnClickListener() {
		             public void onClick(View arg0) {
		            	  
		            	  MenuPrincipal.this.Appbrain();
			              finish();
			              dialog.cancel();
			             }
			         });

	     }

}
