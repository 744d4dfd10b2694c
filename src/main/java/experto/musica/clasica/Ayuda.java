/*
 * Shows the game's help screen, built in code rather than from a layout file. A magenta
 * instruction text, an empty image view and a CONTINUAR button are stacked in a vertical
 * LinearLayout. That column is wrapped in a ScrollView so the long text can scroll, inside an
 * outer layout that fills the screen. The button and the first options-menu entry go to
 * MenuPrincipal, and the other two menu entries open this same screen again. Every one of these
 * moves calls finish(), so this activity is not kept on the back stack.
 */
package experto.musica.clasica;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Ayuda extends Activity {
   
	@Override
    public void onCreate(Bundle savedInstanceState) {
		
        super.onCreate(savedInstanceState);
        
        LinearLayout linearlayout = new LinearLayout(this);
        
        // Locks the screen to landscape before any content is set, as MenuPrincipal and Plantado
        // also do.
        Ayuda.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        
	     	 linearlayout.setBackgroundResource(R.drawable.fondoayuda);

     	ViewGroup.LayoutParams inner = new ViewGroup.LayoutParams(    
     			    ViewGroup.LayoutParams.WRAP_CONTENT,    
     			    ViewGroup.LayoutParams.WRAP_CONTENT     
     			);
     	
     	linearlayout.setLayoutParams(inner);
     	
     	linearlayout.setOrientation(LinearLayout.VERTICAL);
     	
    	LinearLayout layout = new LinearLayout(this);
    	 
     	LinearLayout small = new LinearLayout(this);
   	 
     	FrameLayout frame = new FrameLayout(this);
     	 
     	ScrollView ScrollView1 = new ScrollView(this);
     	
     	TextView textview = new TextView(this);

     	textview.setText("Bienvenido a Adivina la música clásica:\n   Para jugar necesitas activar el sonido.\n\n INSTRUCCIONES: \n\n  Tienes tres opciones para contestar cada pregunta, contesta la correcta, según el autor de la obra que suena y sumarás puntos entre 0 y 150000, si te equivocas se acaba el juego y dejas de sumar, ¡supera el récord!\n\n IMPORTANTE: Si tienes problemas con la música, pulsa el botón repetir música para repetirla\n\n Para más info, visítanos:\n\n http://www.quizsite.example/android");
     	
     	textview.setLayoutParams(inner);
     	
     	
    	ImageView image = new ImageView(this);

    	// set some properties of textview widget
     	textview.setTextColor(Color.MAGENTA);
     	// The value is in scaled pixels (sp), the default unit of TextView.setTextSize.
     	textview.setTextSize(16);
         
     	ViewGroup.LayoutParams innerLP = new ViewGroup.LayoutParams(    
 			    ViewGroup.LayoutParams.FILL_PARENT,    
 			    ViewGroup.LayoutParams.FILL_PARENT     
 			);
     	
     	Button botonaceptar= new Button(this);
     	
     	small.setLayoutParams(innerLP);
     	
    	// Replaces the WRAP_CONTENT params set above, so the column gets FILL_PARENT in both
    	// directions before it is put into the ScrollView.
    	linearlayout.setLayoutParams(innerLP);
    	
    	botonaceptar.setBackgroundResource(R.drawable.btn);
    	botonaceptar.setText("CONTINUAR");
    	
		botonaceptar.setOnClickListener(new OnClickListener() {
			public void onClick(View v) { 
				Intent intent = new Intent(Ayuda.this, MenuPrincipal.class);
		        // Calling finish() right after startActivity removes the help screen, so it is not
		        // left behind the menu.
		        startActivity(intent);
		        finish();
		        }});
		
     	 
     	// add the text, image and button to the linearlayout container
		linearlayout.addView(textview);
		// No drawable is set on this ImageView in this method, so it adds no visible picture.
		linearlayout.addView(image);
		linearlayout.addView(botonaceptar);
		
		// A ScrollView takes only one direct child, which is why the text, image and button are
		// grouped in linearlayout first.
		ScrollView1.addView(linearlayout);
		
		small.addView(ScrollView1);
		
		setContentView(small);
    	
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
      
        // SubMnuOpc2 and MnuOpc3 both open a fresh Ayuda that replaces this one. Any other id goes
        // to the superclass, and its answer is returned.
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
