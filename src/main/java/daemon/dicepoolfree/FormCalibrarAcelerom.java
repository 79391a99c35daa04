package daemon.dicepoolfree;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.List;

public class FormCalibrarAcelerom extends Activity  implements SensorEventListener {
	Button FormIniBtnContinuar;
	Button FormIniBtnReiniciar;
	TextView txtValorMinimo;
	SharedPreferences _prefs;
	MediaPlayer sonido;
    MediaPlayer sonido2;
    clasecomun objClaseComun;
    SeekBar seekBar1;
    SeekBar seekBar2;
    SharedPreferences.Editor editor;
    
    //Varaibles para la calibración del acelerometro.    
    private long last_update = 0;
    private float prevX = 0, prevY = 0, prevZ = 0;
    private float curX = 0, curY = 0, curZ = 0;
    /**
     * The start value is tiny but positive, so the first real movement replaces it; the reset
     * button restores it. At the 1e8 display scale it shows as 0.
     */
    private float movementmax = .00000000001f;
    
	//VARIABLES PARA CALIBRAR LA SENSIBILIDAD DEL ACELEROMETRO POR CODIGO:
    private double factorSensibilidad1 = 0;
    private double factorSensibilidad2 = 0;
    private double factorSensibilidad = 0;
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_form_calibrar_acelerom);
		
		objClaseComun = new clasecomun(this);
		
		_prefs=getSharedPreferences("MisPreferencias", MODE_PRIVATE);
		
		FormIniBtnContinuar = (Button)findViewById(R.id.FormIniBtnContinuar);
		FormIniBtnContinuar.setOnClickListener(eventoBtnContinuar);
		FormIniBtnReiniciar = (Button)findViewById(R.id.FormIniBtnReiniciar);
		FormIniBtnReiniciar.setOnClickListener(eventoBtnReiniciar);
		txtValorMinimo = (TextView)findViewById(R.id.valorMinimo);
		
		
		sonido = MediaPlayer.create(this, R.raw.agitar);
	    sonido2 = MediaPlayer.create(this, R.raw.dados);
	    
		//EVENTOS PARA LAS BARRAS DE SENSIBILIDAD DEL ACELEROMETRO:
		seekBar1 = (SeekBar)findViewById(R.id.seekBar1);
		seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			  @Override
			  public void onStopTrackingTouch(SeekBar seekBar) {
			  }

			  @Override
			  public void onStartTrackingTouch(SeekBar seekBar) {
			  }

			  @Override
			  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				  // Bar 1 gives the fractional part (progress/100) and bar 2 the whole part; their
				  // sum scales the stored threshold. Example: bar 1 at 50 and bar 2 at 3 give
				  // factor 3.5, stored value 3.5e-7, and displayed 50, the 1.5e-7 base that the
				  // shake check adds included.
				  factorSensibilidad1 = ((double)progress)/100;
				  factorSensibilidad = factorSensibilidad1 + factorSensibilidad2;
				  float min_movement = .00000015f + (float)(.0000001f*factorSensibilidad);
				  
				  txtValorMinimo.setText(getString(R.string.ValorCalibrado)+ Math.round(min_movement*100000000d));
				  
				  editor = getSharedPreferences("MisPreferencias", MODE_PRIVATE).edit();
				  // Every progress change writes and commits at once, so the last position of
				  // either bar is what onSensorChanged reads from "CalibracionAcelerometro".
				  editor.putFloat("CalibracionAcelerometro", (float) (.0000001f*factorSensibilidad));
			      editor.commit();
			  }
		});
		
		seekBar2 = (SeekBar)findViewById(R.id.seekBar2);
		seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			  @Override
			  public void onStopTrackingTouch(SeekBar seekBar) {
			  }

			  @Override
			  public void onStartTrackingTouch(SeekBar seekBar) {
			  }

			  @Override
			  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				  // Same computation as bar 1; keep the two listeners in step when changing the
				  // formula.
				  factorSensibilidad2 = progress;
				  factorSensibilidad = factorSensibilidad1 + factorSensibilidad2;
				  
				  float min_movement = .00000015f + (float)(.0000001f*factorSensibilidad);
				  
				  txtValorMinimo.setText(getString(R.string.ValorCalibrado)+ Math.round(min_movement*100000000d));
				  
				  editor = getSharedPreferences("MisPreferencias", MODE_PRIVATE).edit();
				  editor.putFloat("CalibracionAcelerometro", (float) (.0000001f*factorSensibilidad));
			      editor.commit();
			  }
		});
		
	}
	
	View.OnClickListener eventoBtnContinuar = new View.OnClickListener() {
		public void onClick(View v) {
			try{
				//Ir a la ventana de tirada simple.
				Intent intent = new Intent(FormCalibrarAcelerom.this, FormTiradaSimple.class);
        		startActivity(intent);
			}
			catch(Throwable t){
				//Se ignoran los errores al abrir la ventana.
			}
		}
	};
	
	/**
	 * Event bound to the button that resets the maximum movement.
	 */
	View.OnClickListener eventoBtnReiniciar = new View.OnClickListener() {
	    public void onClick(View v) 
	    {
	    	movementmax = .00000000001f; /*Reset of the maximum movement */
	    	
	    	// Print the maximum movement on the screen.
	    	TextView txtMovMax = (TextView)findViewById(R.id.txtMovMax);
	    	txtMovMax.setText(getString(R.string.MovimientoMaximo) + Math.round(movementmax*100000000d));
	    	
	    }
	};
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	/**
	 * Method overwriting onresume to start the listener to the accelerometer.
	 */
	@Override 
	protected void onResume() {
		super.onResume();
		
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ACCELEROMETER);
	
		if (sensors.size() > 0 ) {
			
			// Only the first accelerometer is used. With none on the device, no listener is
			// registered and the maximum is never updated.
			sm.registerListener(this, sensors.get(0), SensorManager.SENSOR_DELAY_GAME);
		}
	}
	
	
	/**
	 * Method overwriting onpause to free the accelerometer listener.
	 */
	@Override 
	protected void onPause() {
		SensorManager sm = (SensorManager) getSystemService(SENSOR_SERVICE);
		sm.unregisterListener(this);
		super.onPause();
	}

	/**
	 * Frees the players created in onCreate.
	 */
	@Override
	protected void onDestroy() {
		sonido.release();
		sonido2.release();
		super.onDestroy();
	}

	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Serializes sensor callbacks on this activity so the previous and current readings and
		// last_update change together.
		synchronized (this) {
				long current_time = event.timestamp;
		
			    curX = event.values[0];
				curY = event.values[1];
				curZ = event.values[2];
				
				//Ajustar los minimos si se inicia la variable por primera vez o resetear los valores
		    	if (prevX == 0 && prevY == 0 && prevZ == 0) {
		    		last_update = current_time;
		    		prevX = curX;
		    		prevY = curY;
		    		prevZ = curZ;
		    	}
		    	
		    	long time_difference = current_time - last_update;
		    	// Skips the division when no time has passed, as on the seeding event or a
		    	// repeated timestamp.
		    	if(time_difference > 0){
		    		
		    		// Timestamps are in nanoseconds, so movement is the change in the summed axes
		    		// per nanosecond, hence the tiny values and the 1e8 display scale. Example: a
		    		// change of 15 over 20 ms (2e7 ns) gives 7.5e-7, shown as 75.
		    		float movement = (Math.abs( curX + curY + curZ - prevX - prevY - prevZ ) / time_difference);
		    		
		    		if (movement > movementmax)
		            {
		    			movementmax = movement;
		            }
		    			
		    		//CALIBRAR EL MINIMO MOVIMIENTO QUE DEBE HACER PARA ACTIVAR EL LANZAMIENTO DE DADOS, SE PUEDE CALIBRAR POR OPCIONES
					float valorCalibracion = _prefs.getFloat("CalibracionAcelerometro", 1f);
					float min_movement = .00000015f + valorCalibracion;
		    		
		    		if (movement > min_movement)
		    		{
		    			//Reproducir el sonido de la tirada.
		    			objClaseComun.sonidoTiradas(sonido, sonido2, false);
		    		}
		    		
		    		prevX = curX;
		    		prevY = curY;
		    		prevZ = curZ;
		    		last_update = current_time;
		    	}
		    	
            	// The maximum label is refreshed on every event, including the seeding one.
            	TextView txtMovMax = (TextView)findViewById(R.id.txtMovMax);
		    	txtMovMax.setText(getString(R.string.MovimientoMaximo)+ Math.round(movementmax*100000000d));
		     }
	}
}
