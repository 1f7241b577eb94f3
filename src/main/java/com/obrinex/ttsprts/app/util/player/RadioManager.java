/*
 * Binds to RadioService and forwards playback calls to it through one shared instance. bind starts
 * the binding, and the connection callback stores the service in a static field. playOrPause,
 * isPlaying and setMetadata call through that field, so the service must be connected before they
 * are used.
 */
package com.obrinex.ttsprts.app.util.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import org.greenrobot.eventbus.EventBus;

public class RadioManager {

    private static RadioManager instance;
    private Context context;
    private static RadioService service;
    private boolean serviceBound;

    private ServiceConnection serviceConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            RadioService.LocalBinder binder = (RadioService.LocalBinder) iBinder;
            service = binder.getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            serviceBound = false;
        }
    };

    /**
     * Keeps the context from the first call to with; later calls return the same instance with
     * that context.
     */
    private RadioManager (Context context) {
        this.context = context;
        this.serviceBound = false;
    }

    public static RadioManager with(Context context){
        if (instance == null)
            instance = new RadioManager(context);

        return  instance;
    }

    public static RadioService getService(){
        return service;
    }

    public void playOrPause(String currentPlayStatus){
        service.playOrPause(currentPlayStatus);
    }

    public boolean isPlaying(){
        return service.isPlaying();
    }

    public void bind (){
        Intent intent = new Intent (context, RadioService.class);
        context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

        try {
            // Binding completes asynchronously, so on the first bind the service is still null and
            // no status is posted; only a service from an earlier connection posts its current
            // status.
            if (service != null && EventBus.getDefault() != null) {
                EventBus.getDefault().post(service.getStatus());
            }
        }catch (Exception e) {
        }
    }
    public void setMetadata(String title, String subtitle){
        service.setMedadata(title, subtitle);
    }

    public  void unbind(){

        try{
            // Exceptions, such as the one from unbinding when not bound, are dropped.
            context.unbindService(serviceConnection);
        }catch (Exception e) {
        }

    }

}
