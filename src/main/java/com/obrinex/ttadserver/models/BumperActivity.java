/*
 * Activity that reads a bumper's JSON config when its intent asks for one, and shows that bumper
 * later through Utils.dialogMaker. The config is loaded in onCreateView, and showBumper does
 * nothing until that load has produced both a type and a config. Ads on the TtAdServer instance
 * are paused and resumed in step with the activity.
 */
package com.obrinex.ttadserver.models;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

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

public class BumperActivity extends AppCompatActivity {

    /**
     * Gson type token used to parse config.json into a CreativityConfig, whatever the bumper type.
     */
    private static final Type CREATIVITY_COFIG_TYPE = new TypeToken<CreativityConfig>() {
    }.getType();
    TtAdServer adServer;
    CreativityConfig animatedBumperConfig;
    private String bumperPath;
    private String bumperType;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

    }


    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        View v = super.onCreateView(name, context, attrs);

        // onPause and onResume call this field directly, so they depend on it being set here.
        adServer = TtAdServer.getInstance(this.getApplicationContext());

        // HAVE_BUMPER defaults to false, so an intent without it leaves the type and config null.
        if (getIntent().getExtras() != null &&
                getIntent().getExtras().getBoolean("HAVE_BUMPER", false)) {

            bumperPath = getIntent().getExtras().getString("BUMPER_PATH");
            bumperType = getIntent().getExtras().getString("BUMPER_TYPE");

            // String.valueOf turns a missing BUMPER_PATH into the text "null"; a path "b1"
            // resolves to filesDir/b1/config.json.
            File bumperPathFile = new File(this.getBaseContext().getFilesDir(), String.valueOf(bumperPath));
            Gson gson = new GsonBuilder()
                    .create();

            JsonReader reader = null;
            // A missing config file is only logged, and reader stays null.
            try {
                reader = new JsonReader(new FileReader(bumperPathFile.getPath() + "/config.json"));
            } catch (FileNotFoundException e) {
                // catching File not found.
                e.printStackTrace();
            }
            // Static, Sequence and Video all parse the same way, and any other type string leaves
            // the config null. bumperType must be non-null once a reader exists.
            if (reader == null) {
                // No config could be opened, so there is nothing to parse.
            } else if (bumperType.equals("Static")) {

                animatedBumperConfig = gson.fromJson(reader, CREATIVITY_COFIG_TYPE);

            } else if (bumperType.equals("Sequence")) {

                animatedBumperConfig = gson.fromJson(reader, CREATIVITY_COFIG_TYPE);

            } else if (bumperType.equals("Video")) {

                animatedBumperConfig = gson.fromJson(reader, CREATIVITY_COFIG_TYPE);

            }
            // Closing failures are only logged.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return v;
    }

    public void showBumper(){
        // Nothing is shown until a bumper type and its config have been read from the intent.
        if(bumperType != null && animatedBumperConfig != null)
            Utils.dialogMaker(this, bumperType, animatedBumperConfig, bumperPath, this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Ads stop while the activity is in the background.
        adServer.pauseAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        adServer.resumeAds();
    }
}
