/*
 * Launcher Activity whose onCreate runs the framework's setup first and then hands itself to
 * quanoroEvent.Started.
 */
package com.EvbeLor.EraEvolution;

import android.app.Activity;
import android.os.Bundle;

import com.quanoro.appdaevent.quanoroEvent;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        quanoroEvent.Started(this);
    }
}
