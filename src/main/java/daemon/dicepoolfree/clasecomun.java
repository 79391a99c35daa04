package daemon.dicepoolfree;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.hardware.SensorEvent;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import java.util.Locale;

/**
 * Helper shared by screens for the options menu, tips, language, sounds and shake detection. It
 * keeps the last sensor reading per instance, so each sensor listener needs its own instance.
 */
public class clasecomun
{
	Context _contexto;
	
	SharedPreferences _prefs;
	
	private long last_update = 0, last_movement = 0;
	private float prevX = 0, prevY = 0, prevZ = 0;
	private float curX = 0, curY = 0, curZ = 0;
	
	//Titulos y Ayudas de cada menu
	private String _textoMenuAyuda, _tituloMenuAyuda;
	
	public clasecomun(Context contexto)
	{
		_contexto = contexto;
		// Every preference in this class is read from and written to the private "MisPreferencias"
		// file.
		_prefs = _contexto.getSharedPreferences("MisPreferencias", Context.MODE_PRIVATE);
	}
	
	public void poblarMenu(Menu menu, String tituloAyuda, String textoAyuda)
    {
		// Menu check marks mirror the stored preferences and default to off.
		menu.findItem(R.id.itemAnimacionTirada).setChecked(_prefs.getBoolean("AnimacionTiradas", false));
		menu.findItem(R.id.itemAcelerometro).setChecked(_prefs.getBoolean("ActivarAcelerometro", false));
		
		//Titulos y Ayudas de cada menu
		_tituloMenuAyuda = tituloAyuda;
		_textoMenuAyuda = textoAyuda;
    }
	
	public void MostrarTipToast(String nombreToast, String texto, int duracion)
    {
		// A tip shows by default until its key is stored as false, so each key is shown once.
		if (_prefs.getBoolean(nombreToast, true))
	    {
			final Toast tag = Toast.makeText(_contexto, texto, Toast.LENGTH_SHORT);
	
			tag.setGravity(Gravity.CENTER, 0, 0);
		    tag.show();
	
		      //Keep re-showing the Toast for the given duration
		      new CountDownTimer(duracion, 1000)
		      {
					@Override
					public void onTick(long millisUntilFinished) {tag.show();}
					@Override
					public void onFinish() {tag.show();}
					
			  }.start();
	
			  //Mark the tip as shown so it is not displayed again
			  SharedPreferences.Editor editor = _prefs.edit();
		      editor.putBoolean(nombreToast, false);
		      editor.commit();	
	    }
    }
	
	public void MostrarToastSiempre(String texto)
    {
		final Toast tag = Toast.makeText(_contexto, texto, Toast.LENGTH_LONG);
		tag.setGravity(Gravity.CENTER, 0, 0);
	    tag.show();
    }
	
	public void mapeardesdeMenu(MenuItem item)
    {
		 SharedPreferences.Editor editor = _prefs.edit();
         // Handle item selection
         switch (item.getItemId())
         {
         case R.id.itemAnimacionTirada:
        	 // Flips the check state, then stores the new state.
        	 item.setChecked(!item.isChecked());
             editor.putBoolean("AnimacionTiradas", item.isChecked());
             editor.commit();
             if (item.isChecked())
			 {
        		 String tituloAlerta = _contexto.getString(R.string.AlertaTituloBateria);
        		 String textoAlerta = _contexto.getString(R.string.AlertaTextoBateria);
				 lanzarAlerta(tituloAlerta, textoAlerta, _contexto);
			 }
             return;
         case R.id.itemConfSonidos:
        	 AlertDialog dialogoSonidos = (AlertDialog) crearDialgGrupoSonidos(_contexto);
        	 dialogoSonidos.setCanceledOnTouchOutside(true);
        	 dialogoSonidos.show();
        	 // Check states are set after show() because the list view exists only then. Indices 0
        	 // to 2 follow the item order in crearDialgGrupoSonidos, which passes no initial check
        	 // states.
        	 dialogoSonidos.getListView().setItemChecked(0, _prefs.getBoolean("SonidoTiradas", false));
        	 dialogoSonidos.getListView().setItemChecked(1, _prefs.getBoolean("SonidoCriticos", false));
        	 dialogoSonidos.getListView().setItemChecked(2, _prefs.getBoolean("SonidoPifias", false));
        	 
        	 String tituloAlerta = _contexto.getString(R.string.AlertaTituloBateria);
    		 String textoAlerta = _contexto.getString(R.string.AlertaTextoBateria);
			 lanzarAlerta(tituloAlerta, textoAlerta, _contexto);
             return;
         // This item only shows a message. Neither the check state nor ActivarAcelerometro changes
         // here.
         case R.id.itemAcelerometro:
        	 MostrarToastSiempre(_contexto.getString(R.string.FullAcelerometro));
             return;
         case R.id.itemIdiomas:
        	 Dialog dialogoIdiomas = crearDialgGrupoIdiomas(_contexto);
        	 dialogoIdiomas.setCanceledOnTouchOutside(true);
        	 dialogoIdiomas.show();
             return;
         case R.id.itemAyuda:
        	 lanzarAlerta(_tituloMenuAyuda, _textoMenuAyuda, _contexto);
             return;
         default:return;
         }
    }
	
	public void CambiarIdioma(String codISO2)
    {
		Resources res = _contexto.getResources();
		// Change locale settings in the app.
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		conf.locale = new Locale(codISO2);
		res.updateConfiguration(conf, dm);
    }
	
	//Método que crea y devuelve el AlertDialog
	private Dialog crearDialgGrupoIdiomas(Context contexto)
	{
		String stringEspanyol = contexto.getResources().getString(R.string.MenuIdiomaEspanyol);
		String stringIngles = contexto.getResources().getString(R.string.MenuIdiomaIngles);
		
		final String [] items = {stringEspanyol, stringIngles};
		AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
		
	 	builder.setTitle("Selecciona Idioma");
	 	
		int numselected = _prefs.getInt("Idiomas", 0);
		// Any stored value other than 1 preselects the first item (Spanish). The two listeners are
		// identical: position 0 maps to "es", any other position to "en".
		if (numselected != 1)
			builder.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int itemPos)
				{
		            SharedPreferences.Editor editor = _prefs.edit();
		            //Guardo el idioma pulsado
		            editor.putInt("Idiomas", itemPos);
		           	editor.commit();
		           	String ISO = "en";
		           	if(itemPos == 0)
		           		ISO = "es";
		           		
		           	CambiarIdioma(ISO);
		        }//fin Onclick
			});
		else
			builder.setSingleChoiceItems(items, 1, new DialogInterface.OnClickListener()
			{
				public void onClick(DialogInterface dialog, int itemPos)
				{
		            SharedPreferences.Editor editor = _prefs.edit();
		            //Guardo el idioma pulsado
		            editor.putInt("Idiomas", itemPos);
		           	editor.commit();
		           	
		           	String ISO = "en";
		           	if(itemPos == 0)
		           		ISO = "es";
		           		
		           	CambiarIdioma(ISO);
		        }//fin Onclick
			});
		      
		 return builder.create();
	}//Fin AlertDialog
	
	//Método que crea y devuelve el AlertDialog
	private Dialog crearDialgGrupoSonidos(Context contexto)
	{
		final String [] items = {"Sonidos Tiradas","Sonidos Críticos","Sonidos Pifias"};
		AlertDialog.Builder builder = new AlertDialog.Builder(contexto);
		builder.setTitle("Selección");

		builder.setMultiChoiceItems(items, null, new DialogInterface.OnMultiChoiceClickListener()
		{
			public void onClick(DialogInterface dialog, int itemPos, boolean isChecked)
		    {
	            SharedPreferences.Editor editor = _prefs.edit();
	            //Miro que botón es
	            if (itemPos == 0)
	            	editor.putBoolean("SonidoTiradas", isChecked);
	            else if (itemPos == 1)
	            	editor.putBoolean("SonidoCriticos", isChecked);
	            else if (itemPos == 2)
	            	editor.putBoolean("SonidoPifias", isChecked);
	           	editor.commit();
		    }
		});
		
		 return builder.create();
	}//Fin AlertDialog
	
	// Método para lanzar alertas
	protected static void lanzarAlerta(CharSequence title, CharSequence message, Context contexto)
    {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(contexto);
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener()
        {

            public void onClick(DialogInterface arg0, int arg1)
            {
                alertDialog.create().cancel();
            }
        });
        alertDialog.show();
    }
	
	protected void sonidoTiradas(final MediaPlayer sonido, final MediaPlayer sonido2, boolean isSiempre)
    {
		//Si está activado el sonido de tiradas
		if (_prefs.getBoolean("SonidoTiradas", false) || isSiempre)
	    {
		 	sonido.start();
			new Thread()
			{
			   public void run()
			   {
					try 
					{
						//Duerme el hilo durante 1 segundos
						Thread.sleep(1000);
					} catch (InterruptedException e) {}
					
					// A screen closed meanwhile has released its players, which then refuse to start.
					try {
						sonido2.start();
					} catch (IllegalStateException e) {}
			   }
		 	 }.start();
	    }
    }
	
	protected void sonidoTiradas(final MediaPlayer sonido, final MediaPlayer sonido2, final MediaPlayer sonidoPifiaoCritico)
    {
		//Si está activado el sonido de tiradas
		if (_prefs.getBoolean("SonidoTiradas", false))
	    {
			sonido.start();
			// The clips are started from a background thread one second apart. An interrupted
			// sleep starts the next clip early.
			new Thread()
			{
			   public void run()
			   {
					try 
					{
						//Duerme el hilo durante 1 segundos
						Thread.sleep(1000);
					} catch (InterruptedException e) {}
					
					// A screen closed meanwhile has released its players, which then refuse to start.
					try {
						sonido2.start();
						//se queda el hilo en estado sleep 1 segundo
						try {Thread.sleep(1000);} catch (InterruptedException e) {}
						sonidoPifiaoCritico.start();
					} catch (IllegalStateException e) {}
			   }
		 	 }.start();
	    }
		//Si no reproduce solo el de críticos y pifias
		else
		{
			// With roll sounds off, the critical or fumble player still starts at once. The caller
			// chooses which player this is.
			sonidoPifiaoCritico.start();
		}
    }//fin sonidoTiradas
	
	protected void sonidoCriticoPifia(final MediaPlayer sonidoCritico, final MediaPlayer sonidoPifia, StructTirada tirada, Integer valorMinCritico, Integer valorMaxPifia)
    {
		// Only the first die result is checked, and it must exist. The Integer
		// bounds are unboxed, so null bounds throw. The critical sound wins when both ranges
		// match.
		if (_prefs.getBoolean("SonidoCriticos", false) && tirada.getResultados().get(0)._resultado >= valorMinCritico)
			sonidoCritico.start();
		else if (_prefs.getBoolean("SonidoPifias", false) && tirada.getResultados().get(0)._resultado <= valorMaxPifia)
			sonidoPifia.start();
    }//fin sonidoCriticoPifia
	
	protected boolean LanzamientoAcelerometro(SensorEvent event)
    {
		boolean islanzamiento = false;
		//Si está activado lanzamos el código del acelerómetro
		if (_prefs.getBoolean("ActivarAcelerometro", false))
	    {
			// An uncalibrated device uses 1000 as the base threshold.
			float valorCalibracion = _prefs.getFloat("CalibracionAcelerometro", 1000);
			
			long current_time = event.timestamp;
	        
	        curX = event.values[0];
	        curY = event.values[1];
	        curZ = event.values[2];
	     		
	        // An all-zero previous reading means no sample has been stored yet. Seeding here makes
	        // time_difference 0 for this first event, so it only sets the baseline. A genuine
	        // all-zero reading would reseed the same way.
	        if (prevX == 0 && prevY == 0  && prevZ == 0)
	        {
	        	last_update = current_time;
	        	last_movement = current_time;
	        	prevX = curX;
	        	prevY = curY;
	        	prevZ = curZ;
	        }
	        long time_difference = current_time - last_update;
	        // Skips events whose timestamp is not after the last update, which avoids dividing by
	        // zero. Such events leave the stored values unchanged.
	        if (time_difference > 0)
	        {
	        	float movement = Math.abs((curX+curY+curZ) - (prevX+prevY+prevZ))/time_difference;
		        long limit = 1500000000L; // 1.5 s, as event timestamps are in nanoseconds
		        float min_movement = 0.00000015f + valorCalibracion;
		        if (movement > min_movement)
		        {
		            // A throw counts only when the previous over-threshold sample is at least
		            // limit back. last_movement moves forward on every
		            // over-threshold sample, so continuous shaking reports once and then waits for
		            // a pause.
		            if (current_time - last_movement >= limit)
		            {
			            islanzamiento = true;
		            }
		            last_movement = current_time;
		        }
		        prevX = curX;
		        prevY = curY;
		        prevZ = curZ;
		        last_update = current_time;
	        }
	    }
		
		return islanzamiento;
    }
}
