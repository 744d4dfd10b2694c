/*
 * Runs a landscape music quiz in which each question plays one of 61 raw audio tracks and shows
 * three answer buttons built from the matching line of a raw text resource. onCreate shuffles the
 * indices 0 to 60 into orden, and posicion walks through it. Every call site passes
 * orden[posicion] to both Reproducir and PonPregunta, so the track and the question line match. An
 * option tap either shows an ad or goes to Bien or Mal, which show the correct answer and leave
 * PasaPregunta's continue button to load the next question or end the run.
 */
package experto.musica.clasica;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.inapp.sdk.AdCallbackListener;
import com.inapp.sdk.AirPlay;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Random;

public class Principio extends Activity implements AdCallbackListener {

	/**
	 * The single player shared by every method. Reproducir replaces it, while Mal, Bien and the
	 * back key only stop and reset it.
	 */
	MediaPlayer mp;
	/**
	 * posicion is the position in orden of the current question; fallos counts wrong answers.
	 */
	int fallos,posicion;
	/**
	 * Texts of the question on screen, filled by PonPregunta and read by Bien and Mal when they
	 * show the result.
	 */
	String opcion1,opcion2,opcion3,explicacion;
	/**
	 * Shuffled order of question indices, built once in onCreate and indexed by posicion.
	 */
	int[] orden;
	/**
	 * puntos is the running score passed to Record; cantidad is the prize drawn for the latest
	 * correct answer.
	 */
	int puntos,cantidad;
	Button bannerchia;
	AirPlay airpush;
	
	int numeropregunta;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if ( airpush == null)
			 airpush = new AirPlay(this, this, true);
		

		 airpush.startSmartWallAd();
		posicion=0;
		fallos=0;
		puntos=0;

		
		try {
			setContentView(R.layout.principio);

			// Ejecuta la aplicación		

			bannerchia = (Button) findViewById(R.id.bannerchia);

			bannerchia.setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View vista)
				{
					String url = "http://www.studio.example";

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				}
			});	
		
			

			setRequestedOrientation (ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);


			// 61 matches the tracks pista1 to pista61 that Reproducir can play, and the same
			// indices select lines of the question resource.
			int total = 61;
		    int restantes = total;
		    int[] numeros = new int[total];
		    orden = new int[total];
		 
		    // Array auxiliar.
		    // El valor de cada número es su índice.
		    Random rnd = new Random();
		   
		    // Elección del azar de los números.
		    int indice, aux;
		       
		    for(indice = 0; indice<total; indice++){
		        numeros[indice] = indice ;
		    }
		 
		    // Draws without repetition: each pick takes a random slot among the first restantes,
		    // then the last unpicked value moves into that slot. With numeros [0,1,2], aux 0 takes
		    // 0 and leaves [2,1] to choose from. orden ends up holding each of 0 to 60 exactly
		    // once.
		    for(indice=0; indice<total; indice++){
		        // Elegir número.
		        aux=rnd.nextInt(restantes);	       
		        orden[indice] = numeros[aux];
		       
		        // No repetir número elegido.
		        numeros[aux] = numeros[restantes-1];
		       
		        // Ahora hay un número menos para elegir.
		        restantes--;
		            
		    }
		
		
			setContentView(R.layout.principio);


			bannerchia = (Button) findViewById(R.id.bannerchia);

			bannerchia.setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View vista)
				{
					String url = "http://www.studio.example";

				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
				}
			});	
			
			Reproducir(orden[posicion]);
			PonPregunta(orden[posicion]);
			
			
			// This runs after the first question is already playing, so any failure reading these
			// files is caught by the empty catch below and leaves the question on screen.
			BufferedReader archivo = new BufferedReader(
					new InputStreamReader(openFileInput("pregunta.txt")));
			String numerop = archivo.readLine();
			int numeropregunta = Integer.parseInt(numerop);

			archivo.close();

			BufferedReader archivopreguntas = new BufferedReader(new InputStreamReader(
					openFileInput("preguntas.txt")));
			String preguntas = archivopreguntas.readLine();
			String[] cadapregunta = preguntas.split(",");
			archivopreguntas.close();

			Integer.parseInt(cadapregunta[numeropregunta]);
			
		} catch (Exception ex) {
		}
	}
	
	
	/**
	 * Shows question number lineapregunta by reading that line of the raw resource, filling the
	 * three option buttons and replacing every button listener, so taps always judge the question
	 * just loaded.
	 */
	private void PonPregunta(int lineapregunta)
	{
		
		try {

			// The resource is reopened on each call and read from the start, skipping lines one by
			// one; lineapregunta 3 skips three lines and reads the fourth.
			InputStream raw = getResources().openRawResource(
					R.raw.preguntas);

			BufferedReader lector = new BufferedReader(
					new InputStreamReader(raw, "ISO-8859-1"));

			int contador = 0;
			while (contador < lineapregunta) {
				lector.readLine();
				contador++;
			}

			final String linea = lector.readLine();
			lector.close();
		
			// Guardo en lineapregunta.txt la línea de la pregunta
			OutputStreamWriter salida1 = new OutputStreamWriter(
					openFileOutput("lineapregunta.txt",
							Activity.MODE_PRIVATE));
			// The finally closes the file even when the write fails, and a null line from a
			// missing question fails here, which sends control to the catch below.
			try {
				salida1.write(linea);
			} finally {
				salida1.close();
			}

			// Separo la línea en sus campos
			String[] parametros = linea.split("separador");


			// The line splits on the literal word separador into fields: 0 is the explanation, 2
			// to 4 are the option texts and 5 marks the correct option. Field 1 is not read here.
			explicacion = parametros[0];

			opcion1 = parametros[2];
			opcion2 = parametros[3];
			opcion3 = parametros[4];
			
			// correcta is tested with indexOf, so a field counts as naming an option when it
			// contains that digit anywhere.
			String correcta = parametros[5];
			
			
			// These ids belong to the principio layout, so that layout has to be current before
			// this method runs, as each caller ensures.
			Button opc1 = (Button) findViewById(R.id.botonopcion1);
			opc1.setText(opcion1);
			opc1.setTextSize(16);
			Button opc2 = (Button) findViewById(R.id.botonopcion2);
			opc2.setText(opcion2);
			opc2.setTextSize(16);
			Button opc3 = (Button) findViewById(R.id.botonopcion3);
			opc3.setText(opcion3);
			opc3.setTextSize(16);

			Button musica = (Button) findViewById(R.id.musica);
	
			musica.setOnClickListener(new View.OnClickListener() {
		
				@Override
				public void onClick(View v) {

					// Replays the current track and reloads the same question; posicion is not advanced.
					if (mp!=null)
					{
						mp.stop();
						mp.reset();
					}
					Reproducir(orden[posicion]);
					PonPregunta(orden[posicion]);

				}
			});
				
			// The tapped option is right when correcta contains its digit. Otherwise the listener
			// finds the right option and passes its text to Mal, which displays it as the correct
			// answer.
			opc1.setOnClickListener(new View.OnClickListener() {		
			
				public void onClick(View v)
				{
					// Una de cada cuatro veces se muestra publicidad en lugar de comprobar
					double publi = Math.random() * 8;
					
					if (publi < 2) {
						
						// The tap is not judged in this case: the question stays on screen with
						// its track still playing and can be answered again.
						Appbrain();
					} else {
					
					// Checks 1, then 2, and otherwise falls to option 3. With correcta "3" both
					// tests fail and Mal receives opcion3.
					if (correcta.indexOf("1")==-1)
					{
						if (correcta.indexOf("2")==-1)
						{
							Mal(opcion3);
						}
						else
						{
							Mal(opcion2);
						}
						
					}
					else
					{
						Bien(opcion1);
					}

					}

					
				}

			});

			// Mirrors the first listener for option 2, checking 2, then 3, and otherwise falling
			// to option 1. With correcta "1", Mal receives opcion1.
			opc2.setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View v)
				{
					double publi = Math.random() * 8;
					
					if (publi < 2) {
						
						Appbrain();
					} else {
					
					if (correcta.indexOf("2")==-1)
					{
						if (correcta.indexOf("3")==-1)
						{
							Mal(opcion1);
						}
						else
						{
							Mal(opcion3);
						}
						
					}
					else
					{
						Bien(opcion2);
					}
					
					}
				}
					
				});
			
			opc3.setOnClickListener(new View.OnClickListener() {		

				public void onClick(View v)
				{
					double publi = Math.random() * 8;
					
					if (publi < 2) {
						
						Appbrain();
					} else {
					
					// For option 3 the order is 3, then 2, and otherwise option 1.
					if (correcta.indexOf("3")==-1)
					{
						
						if (correcta.indexOf("2")==-1)
						{
							Mal(opcion1);
						}
						else
						{
							Mal(opcion2);
						}
						
					}
					else
					{
						Bien(opcion3);
					}
					
					
				}
				}

					
				});			
		
			return;

		} 
		catch (Exception ex) 
		{
			
		
			// Any failure above, such as a missing line or a line with fewer than six fields,
			// skips to the next shuffled question. orden has 61 entries, so posicion must stay
			// below 61 here.
			posicion=posicion+1;
			
			Reproducir(orden[posicion]);
			PonPregunta(orden[posicion]);
			
		
		}
		
		
	}
	
	/**
	 * Index 0 plays pista1 and index 60 plays pista61, as values from orden run from 0 to 60.
	 * The previous player is released. For any value outside 0 to 60 nothing new plays, and a
	 * player that could not be created stays null and plays nothing.
	 */
	private void Reproducir(int lineapregunta)
	{
	
		// The old player is released before a new one is created, which frees it.
		if (mp!=null)
		{
			mp.stop();
			mp.reset();
			mp.release();
		}
	

		// Each test in this chain maps index n to track pista n+1. At most one test can match, so
		// at most one player is created per call.
		if (lineapregunta==0)
		{
			mp= MediaPlayer.create(this, R.raw.pista1);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==1)
		{
			mp= MediaPlayer.create(this, R.raw.pista2);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==2)
		{
			mp= MediaPlayer.create(this, R.raw.pista3);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==3)
		{
			mp= MediaPlayer.create(this, R.raw.pista4);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==4)
		{
			mp= MediaPlayer.create(this, R.raw.pista5);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==5)
		{
			mp= MediaPlayer.create(this, R.raw.pista6);
			if (mp!=null) mp.start();


		}
		
		
		if (lineapregunta==6)
		{
			mp= MediaPlayer.create(this, R.raw.pista7);
			if (mp!=null) mp.start();


		}
		
		
		if (lineapregunta==7)
		{
			mp= MediaPlayer.create(this, R.raw.pista8);
			if (mp!=null) mp.start();


		}
		
		
		if (lineapregunta==8)
		{
			mp= MediaPlayer.create(this, R.raw.pista9);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==9)
		{
			mp= MediaPlayer.create(this, R.raw.pista10);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==10)
		{
			mp= MediaPlayer.create(this, R.raw.pista11);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==11)
		{
			mp= MediaPlayer.create(this, R.raw.pista12);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==12)
		{
			mp= MediaPlayer.create(this, R.raw.pista13);
			if (mp!=null) mp.start();


		}
		
		
		if (lineapregunta==13)
		{
			mp= MediaPlayer.create(this, R.raw.pista14);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==14)
		{
			mp= MediaPlayer.create(this, R.raw.pista15);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==15)
		{
			mp= MediaPlayer.create(this, R.raw.pista16);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==16)
		{
			mp= MediaPlayer.create(this, R.raw.pista17);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==17)
		{
			mp= MediaPlayer.create(this, R.raw.pista18);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==18)
		{
			mp= MediaPlayer.create(this, R.raw.pista19);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==19)
		{
			mp= MediaPlayer.create(this, R.raw.pista20);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==20)
		{
			mp= MediaPlayer.create(this, R.raw.pista21);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==21)
		{
			mp= MediaPlayer.create(this, R.raw.pista22);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==22)
		{
			mp= MediaPlayer.create(this, R.raw.pista23);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==23)
		{
			mp= MediaPlayer.create(this, R.raw.pista24);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==24)
		{
			mp= MediaPlayer.create(this, R.raw.pista25);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==25)
		{
			mp= MediaPlayer.create(this, R.raw.pista26);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==26)
		{
			mp= MediaPlayer.create(this, R.raw.pista27);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==27)
		{
			mp= MediaPlayer.create(this, R.raw.pista28);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==28)
		{
			mp= MediaPlayer.create(this, R.raw.pista29);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==29)
		{
			mp= MediaPlayer.create(this, R.raw.pista30);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==30)
		{
			mp= MediaPlayer.create(this, R.raw.pista31);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==31)
		{
			mp= MediaPlayer.create(this, R.raw.pista32);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==32)
		{
			mp= MediaPlayer.create(this, R.raw.pista33);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==33)
		{
			mp= MediaPlayer.create(this, R.raw.pista34);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==34)
		{
			mp= MediaPlayer.create(this, R.raw.pista35);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==35)
		{
			mp= MediaPlayer.create(this, R.raw.pista36);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==36)
		{
			mp= MediaPlayer.create(this, R.raw.pista37);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==37)
		{
			mp= MediaPlayer.create(this, R.raw.pista38);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==38)
		{
			mp= MediaPlayer.create(this, R.raw.pista39);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==39)
		{
			mp= MediaPlayer.create(this, R.raw.pista40);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==40)
		{
			mp= MediaPlayer.create(this, R.raw.pista41);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==41)
		{
			mp= MediaPlayer.create(this, R.raw.pista42);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==42)
		{
			mp= MediaPlayer.create(this, R.raw.pista43);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==43)
		{
			mp= MediaPlayer.create(this, R.raw.pista44);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==44)
		{
			mp= MediaPlayer.create(this, R.raw.pista45);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==45)
		{
			mp= MediaPlayer.create(this, R.raw.pista46);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==46)
		{
			mp= MediaPlayer.create(this, R.raw.pista47);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==47)
		{
			mp= MediaPlayer.create(this, R.raw.pista48);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==48)
		{
			mp= MediaPlayer.create(this, R.raw.pista49);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==49)
		{
			mp= MediaPlayer.create(this, R.raw.pista50);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==50)
		{
			mp= MediaPlayer.create(this, R.raw.pista51);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==51)
		{
			mp= MediaPlayer.create(this, R.raw.pista52);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==52)
		{
			mp= MediaPlayer.create(this, R.raw.pista53);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==53)
		{
			mp= MediaPlayer.create(this, R.raw.pista54);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==54)
		{
			mp= MediaPlayer.create(this, R.raw.pista55);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==55)
		{
			mp= MediaPlayer.create(this, R.raw.pista56);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==56)
		{
			mp= MediaPlayer.create(this, R.raw.pista57);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==57)
		{
			mp= MediaPlayer.create(this, R.raw.pista58);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==58)
		{
			mp= MediaPlayer.create(this, R.raw.pista59);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==59)
		{
			mp= MediaPlayer.create(this, R.raw.pista60);
			if (mp!=null) mp.start();


		}
		
		if (lineapregunta==60)
		{
			mp= MediaPlayer.create(this, R.raw.pista61);
			if (mp!=null) mp.start();


		}
	
	}


	/**
	 * opcion is the text of the correct option chosen by the listener, not the option that was
	 * tapped.
	 */
	private void Mal(String opcion)
	{

		setContentView(R.layout.mal);

		// setContentView inflates fresh views, so the banner listener must be attached again after
		// every layout change.
		bannerchia = (Button) findViewById(R.id.bannerchia);

		bannerchia.setOnClickListener(new View.OnClickListener() {		
			
			public void onClick(View vista)
			{
				String url = "http://www.studio.example";

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			}
		});	

		
		// The player is stopped and reset but kept, and it is freed by the next Reproducir or by
		// onDestroy.
		if (mp!=null)
		{
			mp.stop();
			mp.reset();
		}
		
		// PasaPregunta reads this count, so after this increment the continue button ends the run.
		fallos=fallos + 1;
		
		TextView asignatur = (TextView) findViewById(R.id.fallado);
		     asignatur.setTextSize(16);
		     asignatur.setTextColor(Color.GREEN);  
		     
		     
		     TextView pregunt = (TextView) findViewById(R.id.respuestacorrecta);
			     pregunt.setText(opcion);
			     pregunt.setTextSize(16);
			     pregunt.setTextColor(Color.BLACK);  
			     
			     TextView explicacio = (TextView) findViewById(R.id.explicacion);
			     explicacio.setText(explicacion);
			     explicacio.setTextSize(16);
			     explicacio.setTextColor(Color.MAGENTA);  
			    
			    
			     PasaPregunta();
			     
		
	}
	
	/**
	 * Rewards a correct answer with a random prize added to puntos, shows the correct answer and
	 * its explanation, and then wires the continue button.
	 */
	private void Bien(String opcion)
	{	
		setContentView(R.layout.bien);

		// Math.random is below 1, so numero runs from 1 to 30 with equal chance. For example, 0.9
		// gives 0.9 times 30 plus 1, which is 28.
		int numero = (int) (Math.random() * 30 + 1);

		// The tests cover every value from 1 to 30, so cantidad is always set. For example, 1 or 2
		// gives 0, 27 gives 120000 and 28 gives 150000. Each of the 30 values is equally likely,
		// so a correct answer is worth 33100 points on average.
		if (numero==1 || numero==2)
		{
			cantidad=0;
		}

		if (numero==3 || numero==4 || numero==5)
		{
			cantidad=1000;
		}


		if (numero==6 || numero==7 || numero==8)
		{
			cantidad=10000;
		}

		if (numero==9 || numero==10 || numero==11)
		{
			cantidad=15000;
		}

		if (numero==12 || numero==13 || numero==14)
		{
			cantidad=20000;
		}

		if (numero==15 || numero==16 || numero==17)
		{
			cantidad=25000;
		}

		if (numero==18 || numero==19 || numero==20)
		{
			cantidad=30000;
		}

		if (numero==21 || numero==22 || numero==29)
		{
			cantidad=40000;
		}

		if (numero==24 || numero==25 || numero==30)
		{
			cantidad=50000;
		}

		if (numero==23 || numero==26)
		{
			cantidad=75000;
		}

		if (numero==27)
		{
			cantidad=120000;
		}

		if (numero==28)
		{
			cantidad=150000;
		}

		// Only correct answers add to puntos, because Mal never changes it.
		puntos = puntos + cantidad;

		bannerchia = (Button) findViewById(R.id.bannerchia);

		bannerchia.setOnClickListener(new View.OnClickListener() {		
			
			public void onClick(View vista)
			{
				String url = "http://www.studio.example";

			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse(url));
			startActivity(i);
			}
		});	

		if (mp!=null)
		{
			mp.stop();
			mp.reset();
		}

		TextView acertado = (TextView) findViewById(R.id.acertado);
	    acertado.setText("Has acertado la pregunta, la respuesta correcta era:");
	    acertado.setTextColor(Color.GREEN);
	     
	     TextView pregunt = (TextView) findViewById(R.id.respuestacorrecta);
	     pregunt.setText(opcion);
	     pregunt.setTextSize(16);
	     pregunt.setTextColor(Color.RED);  
	     
	     TextView explicacio = (TextView) findViewById(R.id.explicacion);
	     explicacio.setText(explicacion);
	     explicacio.setTextSize(16);
	     explicacio.setTextColor(Color.MAGENTA);  
	    
	    
	     PasaPregunta();
	}
	

	/**
	 * Only attaches the listener, so the next question waits for a tap on botoncontinuar. That
	 * button comes from the bien or mal layout, which is why Bien and Mal call this method last.
	 */
	private void PasaPregunta()
	{
		Button botoncontinuar = (Button) findViewById(R.id.botoncontinuar);
		     
		     botoncontinuar.setOnClickListener(new View.OnClickListener() {		
					
					public void onClick(View vista)
					{
						
						// A single wrong answer ends the run. Otherwise play continues while posicion
						// is below 50, so it reaches at most 50 and up to 51 questions are asked.
						if (fallos==0 && posicion<50)
						{
						

							// The question layout is restored before PonPregunta, which looks up
							// the option buttons in it. posicion is then advanced so that
							// orden[posicion] selects the next shuffled question.
							setContentView(R.layout.principio);

							bannerchia = (Button) findViewById(R.id.bannerchia);

							bannerchia.setOnClickListener(new View.OnClickListener() {		
								
								public void onClick(View vista)
								{
									String url = "http://www.studio.example";

								Intent i = new Intent(Intent.ACTION_VIEW);
								i.setData(Uri.parse(url));
								startActivity(i);
								}
							});
			
						posicion=posicion+1;
						Reproducir(orden[posicion]);
						PonPregunta(orden[posicion]);

						
						}
						else
						{
							
							// The score travels as a String under the key puntos. finish then
							// removes this activity from the back stack.
							Intent i = new Intent(Principio.this, Record.class);

							String puntosa = String.valueOf(puntos);
							
							i.putExtra("puntos", puntosa);
							
							
							startActivity(i);

							Principio.this.finish();
						}
						
						
					}
				});
		
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)  {
		// The back key stops the track and asks for confirmation. Returning true marks the key as
		// handled here.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {

			// Esto ejecuta el botón atrás del móvil, si se quiere salir se
			// puede usar finish
			if (mp!=null)
			{
				mp.stop();
				mp.reset();
			}
			Salir();
			
			return true;

		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// However the screen is left, its player is released.
		if (mp!=null)
			mp.release();
		super.onDestroy();
	}
	
	/**
	 * Cancelar only closes the dialog, and the track that onKeyDown stopped stays stopped. Salir
	 * finishes the activity, and the dialog is cancelled so that it is dismissed along with it.
	 */
	private void Salir()
	{
		final Dialog dialog = new Dialog(Principio.this);
	    dialog.setContentView(R.layout.dialog);
	    dialog.setTitle("¿Salir?");
	    
	    dialog.show();
	    
	 	   TextView texto = (TextView) dialog.findViewById(R.id.text);
	 	   texto.setText("¿Seguro que quieres salir?");
	 	   
	 	  Button boton = (Button) dialog.findViewById(R.id.button1);
	 	  
	 	  boton.setText("Cancelar");
	 	  boton.setOnClickListener(new View.OnClickListener() {		
	 		
				public void onClick(View vista)
				{

					dialog.cancel();
				}
			});
		
	 	Button botons = (Button) dialog.findViewById(R.id.button2);
	 	botons.setText("Salir");
	 	 
	 	botons.setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View vista)
				{

					Principio.this.finish();
					dialog.cancel();
				}
			});
	 
	}

	
	/**
	 * Shows the cached smartwall ad and then calls startSmartWallAd again, the same call onCreate
	 * makes before the first ad.
	 */
	public void Appbrain()
	{
		
		 airpush.showCachedAd(this,
                 AdCallbackListener.AdType.smartwall);

				 airpush.startSmartWallAd();
		
	}
	
	public void Appbrains()
	{
		
		airpush.showCachedAd(this,
		AdCallbackListener.AdType.smartwall);
		
		
		
		airpush.startSmartWallAd();
		
		
	}
	
	
	/**
	 * Works like Salir, except that both buttons show an ad through Appbrain before doing their
	 * own action.
	 */
	public void Salire()
	{
		final Dialog dialog = new Dialog(Principio.this);
	    dialog.setContentView(R.layout.dialog);
	    dialog.setTitle("¿Salir?");
	    
	    dialog.show();
	    
	 	   TextView texto = (TextView) dialog.findViewById(R.id.text);
	 	   texto.setText("¿Seguro que quieres salir?");
	 	   
	 	  Button boton = (Button) dialog.findViewById(R.id.button1);
	 	  
	 	  boton.setText("Cancelar");
	 	  boton.setOnClickListener(new View.OnClickListener() {		
	 		
				public void onClick(View vista)
				{

					Appbrain();
					
					dialog.cancel();
				}
			});
		
	 	Button botons = (Button) dialog.findViewById(R.id.button2);
	 	botons.setText("Salir");
	 	 
	 	botons.setOnClickListener(new View.OnClickListener() {		
				
				public void onClick(View vista)
				{

					Appbrain();
					Principio.this.finish();
					dialog.cancel();
				}
			});
	 
	}
	

	/**
	 * All of the AdCallbackListener methods below have empty bodies, so ad events never change
	 * quiz state.
	 */
	@Override
	public void onSmartWallAdClosed() {
		
	}

	@Override
	public void onAdCached(AdType arg0) {
		
	}

	@Override
	public void onAdError(String arg0) {
		
	}

	@Override
	public void onSDKIntegrationError(String arg0) {
		
	}

	@Override
	public void onSmartWallAdShowing() {
		
	}

	@Override
	public void onVideoAdFinished() {
		
	}

	@Override
	public void onVideoAdShowing() {
		
	}
	
	/**
	 * Shows the cached ad, runs the default back handling and then opens the Salire dialog, in
	 * that order.
	 */
	@Override
	public void onBackPressed(){
		

		airpush.showCachedAd(this,
	               AdCallbackListener.AdType.smartwall);

		super.onBackPressed();
		
		Salire();
		
		
	}
    
}
