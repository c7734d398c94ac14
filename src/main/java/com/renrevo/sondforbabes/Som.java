package com.renrevo.sondforbabes;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.LinearLayout;

import com.renrevo.sondforbabes.utils.Reminder;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Plays the sound every 48 s until count reaches countador, with a menu to play again or stop.
 */
public class Som extends Activity{
	
	AdView adView;
	MediaPlayer mediaPlayer;
	
	//Variavel para o teste de tempo
	private Timer t;
	
	/**
	 * Set from Principal before or while this activity starts; read by the timer thread.
	 */
	private static int countador = 0;
	private static int count = 0;
	
	 
   private static final int PLAY= Menu.FIRST;
	private static final int STOP = Menu.FIRST+1;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
       
        // Scheduled before the layout is set; the first tick can call MediaPlayer.create with this
        // activity as context.
        primeiraTarefa();
        
        // requestWindowFeature must come before setContentView or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.som);
        
        retornoAdMob();
      
    }
    
    
    private void primeiraTarefa(){
        // Tarefa primeira para verificar se passou do tempo indicado
        t = new Timer();
        // First run after 1 ms, then every 48000 ms on the timer's own thread, not the UI thread.
        t.schedule(new TimerTask() {
                @Override
                public void run() {
                	// count is static, so it carries over into a new Som instance unless
                	// somPraiaStop reset it.
                	count++;
                    Log.d("LOCAIS", "Counting " + count + " Time: "
                                       + new Date()+ "getCountador()"+ getCountador());
                    
                    somPraiaPlay();
                    
                    // Stops only on exact equality; if countador is 0, the timer never cancels.
                    if(count==getCountador()){
                       t.cancel();
                    }
                }
 
             // o agendamento se repetirá automaticamente
            }, 1, 48000);
    }
    
    
    //*****************  Metodos do Objeto MediaPlayer *****************
    private void somPraiaPlay() {
    	try {
			// Each tick makes a new player and overwrites the field, so the previous one is released first.
			if (mediaPlayer != null) mediaPlayer.release();
			mediaPlayer = MediaPlayer.create(this, R.raw.som_praia);
		    mediaPlayer.start();
    
		    // Calls start() again on the same player one second later.
		    new Reminder(1, mediaPlayer);
		    
    	} catch (Exception e) {
    		Log.e("FALHA", "Falha ao chamar somPraiaPlay() ");
		}
    	
	}

    private void somPraiaStop() {
    	try {
			mediaPlayer.stop();
			// Resetting count lets a later primeiraTarefa count from 1 again.
			count=0;
			t.cancel();
			
		} catch (Exception e) {
			Log.e("FALHA", "Falha ao chamar somPraiaStop()");
		}
	}
    
	
    //***************** Metodos para a Barra de Menu *****************
	  @Override
		public boolean onCreateOptionsMenu(Menu menu)

		{
			menu.add(Menu.NONE, PLAY, Menu.NONE, "Play").setIcon(R.drawable.player);
			menu.add(Menu.NONE, STOP, Menu.NONE, "Stop").setIcon(R.drawable.stop);
			return true;

		}
	  
	    @Override
		public boolean onOptionsItemSelected(MenuItem item)

		{
			boolean retorno = true;

			switch (item.getItemId())
			{
			
			case PLAY:
	    		
	    		// Throws if no tick has created a player yet, since mediaPlayer is still null.
	    		if(mediaPlayer.isPlaying()==false){
	    			somPraiaStop();
	    			// A cancelled Timer cannot be rescheduled, so primeiraTarefa builds a new one.
	    			primeiraTarefa();
	    		}
	            
	    		
	    		break;

			case STOP:
	    		Log.d("teste",""+ mediaPlayer.isPlaying());
	            
	           somPraiaStop();
	           
	    		break;
			
			
			default:
				retorno = false;

			}
			return retorno;

		}
	    
	    //***************  
		  public static int getCountador() {
			return countador;
		}


		public static void setCountador(int countador) {
			Som.countador = countador;
		}
		
		
		 //********************** ADMOB ***************************
	    private void retornoAdMob(){
	    	try{
	    	// No Layout
	         LinearLayout adMobLayout = (LinearLayout) findViewById(R.id.admob);
	           // Create the adView
	           adView = new AdView(this, AdSize.BANNER, getResources().getString(R.string.chave_admob));
	           // Add the adView to it
	           adMobLayout.addView(adView);
	           // Initiate a generic request to load it with an ad
	           AdRequest request = new AdRequest();
	           adView.loadAd(request);
	    	}catch(Exception e){
	    		Log.e("ADMOB", "ERRO retornoAdMob()");
		    }
	 }
	    
	 // Depois de clicar no Botão VOLTAR ou FINALIZAR
	 @Override
	 public void onDestroy() {
	   try{
	    		if (adView != null) adView.destroy();
	    		// Stops the timer so it does not keep creating players after the activity is gone.
	    		somPraiaStop();
	            super.onDestroy();
	           }catch(Exception e){
	   	    		Log.e("ADMOB", "ERRO onDestroy()");
	   	    }
	    }
    
}
