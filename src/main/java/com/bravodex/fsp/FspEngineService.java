/*
 * Runs as a started service that forwards configuration changes, such as rotation, to the
 * FspEngineImpl singleton. It registers its receiver in onStartCommand and unregisters it in
 * onDestroy, so onDestroy expects an earlier start.
 */
package com.bravodex.fsp;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.bravodex.fsp.internal.FspEngineImpl;

public class FspEngineService extends Service
{
	private BroadcastReceiver m_screenOrientionListener = new BroadcastReceiver() 
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			// Every configuration change arrives here, not only orientation changes.
			FspEngineImpl.getInstance ().onScreenOrientionChange ();
		}
	};
	
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		IntentFilter filter = new IntentFilter();  
    	filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);  
    	this.registerReceiver(m_screenOrientionListener, filter);
    	
    	stopForeground(true); 
		return super.onStartCommand(intent, flags, startId);
	}
	
	
	@Override
	public void onDestroy() {
		unregisterReceiver(m_screenOrientionListener);
		stopForeground(false);
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Binding yields no interface; the service only works when started.
		return null;
	}
}
