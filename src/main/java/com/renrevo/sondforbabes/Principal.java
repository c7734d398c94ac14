/*
 * Shows the home screen with a banner ad and eight buttons. Each button opens the Som activity and
 * stores in Som's static countador how many timer ticks playback runs before Som's timer cancels.
 * onCreate registers this activity as the one click listener, and onClick maps each button id to
 * its tick count. The ad view is kept in a field so onDestroy can release it.
 */
package com.renrevo.sondforbabes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

public class Principal extends Activity implements View.OnClickListener{

	AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        
        retornoAdMob();
        
        // a partir daqui começa o evento de click dos botoes...
        
        Button b = (Button) findViewById(R.id.bt_mim1);
        // The same variable b is reused for every button; all eight share this listener, so
        // onClick tells them apart by view id.
        b.setOnClickListener(this);
        
        b = (Button) findViewById(R.id.bt_mim5);
        b.setOnClickListener(this);
        
        b = (Button) findViewById(R.id.bt_mim10);
        b.setOnClickListener(this);
        
        b = (Button) findViewById(R.id.bt_mim20);
        b.setOnClickListener(this);
        
        b = (Button) findViewById(R.id.bt_mim30);
        b.setOnClickListener(this);
        
        b = (Button) findViewById(R.id.bt_mim40);
        b.setOnClickListener(this);
        
        b = (Button) findViewById(R.id.bt_mim50);
        b.setOnClickListener(this);
        
        b = (Button) findViewById(R.id.bt_mim60);
        b.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.bt_mim1:
			startActivity(new Intent(this, Som.class));
			// startActivity only queues the launch, so this static value is already set when Som's
			// onCreate starts its timer and compares against it.
			Som.setCountador(2);
			break;
		case R.id.bt_mim5:
			startActivity(new Intent(this, Som.class));
			Som.setCountador(7);
			break;
		case R.id.bt_mim10:
			startActivity(new Intent(this, Som.class));
			Som.setCountador(13);
			break;
		case R.id.bt_mim20:
			startActivity(new Intent(this, Som.class));
			// Som's timer plays once at the start and then every 48 s until its tick count equals
			// this value, so 26 ticks put the last play at 25 × 48 = 1200 s.
			Som.setCountador(26);
			break;
		case R.id.bt_mim30:
			startActivity(new Intent(this, Som.class));
			Som.setCountador(39);
			break;
		case R.id.bt_mim40:
			startActivity(new Intent(this, Som.class));
			Som.setCountador(51);
			break;
		case R.id.bt_mim50:
			startActivity(new Intent(this, Som.class));
			Som.setCountador(64);
			break;
		case R.id.bt_mim60:
			startActivity(new Intent(this, Som.class));
			Som.setCountador(77);
			break;
		default:
			break;
		}//final do case
	}//final onClick
	
	// ************************ ADMOB ***************************
	  private void retornoAdMob(){
	    	// Any failure while building or loading the banner is only logged, so the buttons are
	    	// still wired up afterward.
	    	try{
	    	// No Layout
	         LinearLayout adMobLayout = (LinearLayout) findViewById(R.id.admob_layout);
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
	    		// adView stays null if ad setup failed before it was assigned.
	    		if (adView != null) adView.destroy();
	            super.onDestroy();
	           }catch(Exception e){
	   	    		Log.e("ADMOB", "ERRO onDestroy()");
	   	    }
	    }

}
