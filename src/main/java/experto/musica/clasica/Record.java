/*
 * Lets the player submit the points passed in by the previous screen under a nick and email, then
 * moves on to the Records screen. onCreate fills the two fields from the last accepted pair saved
 * in usuario.txt. The send button runs the asynclogin task, which calls loginstatus off the UI
 * thread to post the data. On success, the task saves the pair again and opens Records; on
 * failure, err_login vibrates and shows a toast. The back key is swallowed, so the only ways out
 * are the buttons and the options menu.
 */
package experto.musica.clasica;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import test.Droidlogin.library.Httppostaux;

public class Record extends Activity {
	
       
        /**
         * Nick field (layout id edusuario); sent as "usuario" and saved first in usuario.txt.
         */
        EditText nombre = null;
        /**
         * Email field (layout id edpassword); sent as "correo" and saved second in usuario.txt.
         */
        EditText emailo = null;
        
        String IP_Server="192.168.3.20";
        /**
         * Endpoint that loginstatus posts to; its JSON reply decides success.
         */
        String URL_connect="http://www.quiz-records.example/android/numerados/recordclasica.php";
        
        /**
         * Points text from the "puntos" extra, shown on screen and sent as-is to the server.
         */
        String puntos;

        

        /**
         * Created in asynclogin.onPreExecute and dismissed in onPostExecute.
         */
        private ProgressDialog pDialog;
        
        
        
        Httppostaux post;
        boolean result_back;
        
        /**
         * Nick and email joined by the literal "separador", set on each valid click and read later
         * by onPostExecute when it writes usuario.txt.
         */
        String aescribir;
        

        @Override
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.record);
                
                Bundle extras = this.getIntent().getExtras();
        		puntos = extras.getString("puntos");
                
                TextView textopuntos = (TextView) findViewById(R.id.textopuntos);
                textopuntos.setText("Has conseguido " + puntos + " puntos");
                
                post = new Httppostaux();
                
                     setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                

                
                nombre=(EditText)findViewById(R.id.edusuario);
                emailo=(EditText)findViewById(R.id.edpassword);
                
                
                try {
                BufferedReader fana=new BufferedReader(

                        new InputStreamReader(openFileInput("usuario.txt")));

           			String[] atributos = fana.readLine().split("separador");
           	
                nombre.setText(atributos[0]);
                emailo.setText(atributos[1]);
         } catch (Exception ex) {
         }
                
              
                Button botonnoblogin = (Button)findViewById(R.id.noBlogin);

            	//Registramos los Listener
                botonnoblogin.setOnClickListener(new Button.OnClickListener(){

                				@Override
								public void onClick(View arg0) {
                					Intent i = new Intent(Record.this, Records.class);
					    		    startActivity(i);
					    		    finish();
					
								} 
                                    
                                    
                                 });

                
                Button boton = (Button)findViewById(R.id.Blogin);

            	//Registramos los Listener
                boton.setOnClickListener(new Button.OnClickListener(){

                				@Override
								public void onClick(View arg0) {
                					String nick = nombre.getText().toString();
                					String correoa = emailo.getText().toString();
                					
                					// Built before validation, so it always matches the values the
                					// task is started with.
                					aescribir = nick + "separador" + correoa;
                					
                    				  // An empty nick, an empty email or an email without '@' ends
                    				  // the click without starting a request.
                    				  if (nick.equals("") || correoa.equals("") || correoa.indexOf("@") == -1)
                    				  {
                    				   
                    				  }
                    				  else
                    				  {
                    				  
                    				   // The argument order nick, email, points must match how
                    				   // doInBackground reads params[0..2].
                    				   new asynclogin().execute(nick, correoa, puntos);
                    				      
                    				  } 
					
								} 
                                    
                                    
                                 });
        }
        

        /**
         * Runs on the UI thread from onPostExecute: a 200 ms vibration plus a short toast.
         */
        public void err_login() {
        	  //Instanciamos el vibrador 
            	Vibrator vibrador = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE); 
            	vibrador.vibrate(200);
        	
                Toast toast1 =
                         Toast.makeText(getApplicationContext(),
                                        "Error:Nombre de usuario o password incorrectos", Toast.LENGTH_SHORT);

                     toast1.show();
          }




        /**
         * Runs on the asynclogin worker thread because getserverdata does network work. It posts
         * usuario, correo and puntos, then reads "logstatus" from the first object of the returned
         * array. Only a value of exactly 0 gives false. Any other value, such as 1, gives true. A
         * null or empty array gives false.
         */
        public boolean loginstatus(String username,String correo, String puntos){
           int logstatus=-1;  
         boolean ResultadoFinal = false;
   	  
      //Creamos un ArrayList del tipo nombre valor para agregar los datos recibidos por los parametros anteriores
      //y enviarlo mediante POST a nuestro sistema para relizar la validacion
      ArrayList<NameValuePair> postparameters2send= new ArrayList<NameValuePair>();         
      postparameters2send.add(new BasicNameValuePair("usuario",username));
      postparameters2send.add(new BasicNameValuePair("correo",correo));
      postparameters2send.add(new BasicNameValuePair("puntos", puntos));
   
   
    //realizamos una peticion y como respuesta obtenes un array JSON
   JSONArray jdata=post.getserverdata(postparameters2send, URL_connect);
   
   // Blocks only the worker thread for 950 ms, so the progress dialog stays visible at least that
   // long.
   SystemClock.sleep(950);
   //si lo que obtuvimos no es null
    if (jdata!=null && jdata.length() > 0){

      JSONObject json_data; //creamos un objeto JSON
    try {
     json_data = jdata.getJSONObject(0); //leemos el primer segmento en nuestro caso el unico
     logstatus=json_data.getInt("logstatus");//accedemos al valor
     Log.e("loginstatus","logstatus= "+logstatus);//muestro por log que obtuvimos

     } catch (JSONException e) {
      e.printStackTrace();
 }

        if (logstatus==0)
        {// [{"logstatus":"0"}]
         Log.e("loginstatus ","invalido");
         ResultadoFinal = false;
        }
        else 
        {// [{"logstatus":"1"}]
         Log.e("loginstatus ","valido");
         ResultadoFinal = true;
        }
  
}else 
   { //json obtenido invalido verificar parte WEB.
         
         Log.e("JSON  ","ERROR");
         
    }
    
    return ResultadoFinal;
}
     
    public boolean checklogindata(String username,String password){
   	  
           if (username.equals("")||password.equals("")){
              Log.e("Login ui", "checklogindata user or pass error");
              return false;
                  }else{
       return true;
      }
      
   }  
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
		 // Consuming the back key keeps the user on this screen until a button or menu item moves
		 // on.
		 if (keyCode == KeyEvent.KEYCODE_BACK){
				return true;
		 }
		 return super.onKeyDown(keyCode, event);
    }
    
    /**
     * Carries one submission: onPreExecute shows a non-cancelable dialog on the UI thread,
     * doInBackground maps loginstatus to "ok" or "err", and onPostExecute acts on that on the UI
     * thread.
     */
    class asynclogin extends AsyncTask< String, String, String > {

   	  String user,corr,punts;
      protected void onPreExecute() {
              //para el progress dialog
              pDialog = new ProgressDialog(Record.this);
              pDialog.setMessage("Autenticando....");
              pDialog.setIndeterminate(false);
              pDialog.setCancelable(false);
              pDialog.show();
      }

   protected String doInBackground(String... params) {
            
   user = params[0];
         corr = params[1];
         punts = params[2];

         if (loginstatus(user,corr, punts))
         {
           return "ok"; //login valido
         }else
         {
           return "err"; //login invalido
     }


   }
            
            
   protected void onPostExecute(String result) {
    pDialog.dismiss();//ocultamos progess dialog.
    Log.e("onPostExecute=",""+result);

    if (result.equals("ok")){
    	
    	try {
    	    // MODE_PRIVATE replaces the file, so only the latest accepted nick and email are kept.
    	    // Write errors are ignored, and the screen still moves on.
    	    OutputStreamWriter foutuaaee=new OutputStreamWriter(
    	                 openFileOutput("usuario.txt", Context.MODE_PRIVATE));
    
    	           foutuaaee.write(aescribir);
    	           foutuaaee.close();
    	         } catch (Exception ex) {
    	     } 
        
    	Intent i = new Intent(Record.this, Records.class);
	    startActivity(i);
	    finish();
         
     
   }else
   {
     err_login();
   }
   }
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
    	// Both SubMnuOpc2 and MnuOpc3 open Ayuda. Every handled item closes this screen and
    	// returns true.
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
