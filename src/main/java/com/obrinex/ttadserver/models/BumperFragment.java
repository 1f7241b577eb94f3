/*
 * Fragment form of the bumper loader. onCreateView reads HAVE_BUMPER, BUMPER_PATH and BUMPER_TYPE
 * from the arguments bundle and parses that folder's config.json into a CreativityConfig.
 * showBumper later passes the config to Utils.dialogMaker. Because no layout id reaches the base
 * constructor, the super call yields no view of its own. Ads are paused and resumed with the
 * fragment lifecycle once adServer has been fetched.
 */
package com.obrinex.ttadserver.models;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.obrinex.ttadserver.TtAdServer;
import com.obrinex.ttadserver.models.creativities_configs.CreativityConfig;
import com.obrinex.ttadserver.utils.Utils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;

public class BumperFragment extends Fragment{

    private static final Type CREATIVITY_COFIG_TYPE = new TypeToken<CreativityConfig>() {
    }.getType();
    TtAdServer adServer;
    CreativityConfig animatedBumperConfig;
    private String bumperPath;
    private String bumperType;

    /**
     * Public no-argument constructor for framework recreation, with bumper data carried in the
     * arguments bundle.
     */
    public BumperFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // onCreateView runs while attached, so getActivity supplies the application context here.
        adServer = TtAdServer.getInstance(this.getActivity().getApplicationContext());

        Bundle args = getArguments();
        if (args != null &&
                args.getBoolean("HAVE_BUMPER", false)) {

            Log.e("Custom Frag", "HAVE BUMPER");
            bumperPath = args.getString("BUMPER_PATH");
            bumperType = args.getString("BUMPER_TYPE");

            // As with the intent path, a null BUMPER_PATH becomes the folder "null"; "b1" gives
            // filesDir/b1/config.json.
            File bumperPathFile = new File(this.getActivity().getApplicationContext().getFilesDir(), String.valueOf(bumperPath));
            Gson gson = new GsonBuilder()
                    .create();

            JsonReader reader = null;
            try {
                reader = new JsonReader(new FileReader(bumperPathFile.getPath() + "/config.json"));
            } catch (FileNotFoundException e) {
                // catching File not found.
                e.printStackTrace();
            }

            // Parsing here does not depend on bumperType. The finally block closes the reader even
            // if Gson throws.
            if (reader != null) {
                try {
                    animatedBumperConfig = gson.fromJson(reader, CREATIVITY_COFIG_TYPE);
                } finally {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (args == null){
            Log.e("Custom Frag", "NULL savedInstanceState");
        }
        else if(!args.getBoolean("HAVE_BUMPER", false)){
            Log.e("Custom Frag", "FALSE HAVE BUMPER savedInstanceState");
        }

        return view;
    }

    public void showBumper(){
        // Each of the three known types passes identical arguments, and an unknown type shows
        // nothing.
        if(bumperType != null && animatedBumperConfig != null) {
            if (bumperType.equals("Static")) {

                Utils.dialogMaker(this.getActivity(), this.bumperType, animatedBumperConfig, bumperPath, this.getContext());

            } else if (bumperType.equals("Sequence")) {

                Utils.dialogMaker(this.getActivity(), this.bumperType, animatedBumperConfig, bumperPath, this.getContext());

            } else if (bumperType.equals("Video")) {

                Utils.dialogMaker(this.getActivity(), this.bumperType, animatedBumperConfig, bumperPath, this.getContext());
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This check skips the call if onCreateView never set adServer.
        if(adServer !=null)
            adServer.resumeAds();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same null guard applies when pausing.
        if(adServer != null)
            adServer.pauseAds();
    }

}
