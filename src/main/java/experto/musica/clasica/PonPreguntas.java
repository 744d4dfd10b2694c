package experto.musica.clasica;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import java.io.OutputStreamWriter;
import java.util.Random;

/**
 * Starts a new game. It resets the saved state files and writes a fresh random question order,
 * then moves to Principio.
 */
public class PonPreguntas extends Activity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		 PonPreguntas.this.setContentView(R.layout.ppland);

		 // Asks for portrait, while the other screens here ask for landscape.
		 PonPreguntas.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
   	 
 		int tama1 = 30; // Numero de elementos que tendra el array definitivo 
 		int min1 = 1; // Valor mínimo que pueden tener cada uno de los elementos del array 
 		int max1 = 30; // Valor máximo que pueden tener cada uno de los elementos del array 
 		int inicial1 = max1-min1+1; // Rango de números de donde ir seleccionando los números aleatoriamente inicialmente 
 		int actual1 = inicial1; // Variable que llevara el valor del número de elementos que hay en cada momento 
 		int[] array1 = new int[max1]; // Array que contendrá todos los números posibles 
 		int[] resul1 = new int[tama1]; // Array definitivo 
 		Random rnd1 = new Random(); // Variable Random 
 		int random1 = 0;
 		// Rellenamos el array inicial con todos los números posibles 
 		for (int i = 0; i < max1; i++) 
 		    array1[i] = i + min1; 
 		// Bucle donde vamos seleccionando cada uno de los elementos que tendrá el array definitivo 
 		for (int i = 0; i < tama1; i++) 
 		{ 
 		    // Obtenemos un número aleatorio (entre 0 y el valor actual de la variable actual). 
 		    random1 = rnd1.nextInt(actual1); 
 		    // Asignamos el número aleatorio obtenido al número correspondiente en el array definitivo 
 		    resul1[i] = array1[random1]; 

 		    // Desplazamos el número de la última posición al número aleatorio analizado. 
 		    array1[random1] = array1[actual1-1]; 
 		    // Eliminamos el último elemento del array disminuyendo a uno el tamaño efectivo del mismo 
 		    actual1--; 
 		}
 		
 		
		 // Partial Fisher-Yates. Each step picks one of the actualbeto remaining values, then
		 // moves the last remaining value into its slot, so resulbeto is a permutation of 1..132
		 // with no repeats. Example: index 5 picked first gives resulbeto[0] = 6, and slot 5 then
		 // holds 132.
		 int tamabeto = 132; // Numero de elementos que tendra el array definitivo 
	 		int minbeto = 1; // Valor mínimo que pueden tener cada uno de los elementos del array 
	 		int maxbeto = 132; // Valor máximo que pueden tener cada uno de los elementos del array 
	 		int inicialbeto = maxbeto-minbeto+1; // Rango de números de donde ir seleccionando los números aleatoriamente inicialmente 
	 		int actualbeto = inicialbeto; // Variable que llevara el valor del número de elementos que hay en cada momento 
	 		int[] arraybeto = new int[maxbeto]; // Array que contendrá todos los números posibles 
	 		int[] resulbeto = new int[tamabeto]; // Array definitivo 
	 		Random rndbeto = new Random(); // Variable Random 
	 		int randombeto = 0;
	 		// Rellenamos el array inicial con todos los números posibles 
	 		for (int i = 0; i < maxbeto; i++) 
	 		    arraybeto[i] = i + minbeto; 
	 		// Bucle donde vamos seleccionando cada uno de los elementos que tendrá el array definitivo 
	 		for (int i = 0; i < tamabeto; i++) 
	 		{ 
	 		    // Obtenemos un número aleatorio (entre 0 y el valor actual de la variable actual). 
	 		    randombeto = rndbeto.nextInt(actualbeto); 
	 		    // Asignamos el número aleatorio obtenido al número correspondiente en el array definitivo 
	 		    resulbeto[i] = arraybeto[randombeto]; 

	 		    // Desplazamos el número de la última posición al número aleatorio analizado. 
	 		    arraybeto[randombeto] = arraybeto[actualbeto-1]; 
	 		    // Eliminamos el último elemento del array disminuyendo a uno el tamaño efectivo del mismo 
	 		    actualbeto--; 
	 		}
	 		
		    
    	    try
			        {
    	    	 
            	// MODE_PRIVATE truncates the file, so the score starts at "0" and
            	// the counters at "1" whatever an earlier game left.
            	OutputStreamWriter foutuaae = new OutputStreamWriter(openFileOutput("puntos.txt",Context.MODE_PRIVATE));
	            foutuaae.write("0");
	            foutuaae.close();
	            
	            OutputStreamWriter foutuaao = new OutputStreamWriter(openFileOutput("pregunta.txt",Context.MODE_PRIVATE));
	             foutuaao.write("1");
	             foutuaao.close();
	             
    		    OutputStreamWriter foutuaaof = new OutputStreamWriter(openFileOutput("pregunta.txt",Context.MODE_PRIVATE));
		        foutuaaof.write("1");
		        foutuaaof.close();
		        
		        OutputStreamWriter foutuaarulo = new OutputStreamWriter(openFileOutput("rulo.txt",Context.MODE_PRIVATE));
	            foutuaarulo.write("1");
	            foutuaarulo.close();
	
	            
	            // The file ends up as ",a,b,...," holding the 132 shuffled numbers. split(",")
	            // gives an empty element at index 0 and drops the trailing empty string, so the
	            // numbers sit at indices 1 to 132.
	            OutputStreamWriter foutuf = new OutputStreamWriter(openFileOutput("preguntas.txt",Context.MODE_PRIVATE));
				 foutuf.write(","+resulbeto[0]);
				 
				 foutuf.close();
				 
				 // Each pass reopens the file in MODE_APPEND to add one entry.
				 for (int u = 1 ; u < tamabeto ; u++)
				 
			     {
				 
				     OutputStreamWriter foutuef = new OutputStreamWriter(openFileOutput("preguntas.txt",Context.MODE_APPEND));
					 foutuef.write(","+resulbeto[u]);
					 
					 foutuef.close();
	             }
				 
				 OutputStreamWriter foutuef = new OutputStreamWriter(openFileOutput("preguntas.txt",Context.MODE_APPEND));
				 foutuef.write(",");
				 foutuef.close();

				 // rulos.txt gets the 30 values of resul1 in the same form, read by Plantado.
				 OutputStreamWriter foutur = new OutputStreamWriter(openFileOutput("rulos.txt",Context.MODE_PRIVATE));
				 for (int u = 0 ; u < tama1 ; u++)
					 foutur.write(","+resul1[u]);
				 foutur.write(",");
				 foutur.close();

	            
		
            // Reached only if every write succeeded. On an exception the catch does nothing and
            // this screen stays open.
            Intent intent = new Intent(PonPreguntas.this, Principio.class);
            startActivity(intent);
            finish();
            
			        }
    	    catch (Exception e)
			        {	
			        }
    	    
		
	}
	
}
