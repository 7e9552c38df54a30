/*
 * start packs a Serializable controller and a Messenger into the launch intent. onCreate unpacks
 * both, gives the Messenger to the controller, and calls its onStart. After that, onResume and
 * onStop are forwarded to the same controller.
 */
package com.tormeren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Messenger;

/**
 * Full-screen ads: runs the controller it is started with through its lifecycle.
 */
public final class ApActivity extends Activity {
    private ActivityCallbacks controller;

    static void start(Context context, ActivityCallbacks controller, Messenger messenger) {
        Intent intent = new Intent(context, ApActivity.class);
        // The controller must be Serializable to travel in this extra.
        intent.putExtra("controller", controller);
        intent.putExtra("messenger", messenger);
        // Needed when the context is not an Activity, for example an application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = (ActivityCallbacks) getIntent().getSerializableExtra("controller");
        // The messenger is passed before onStart, so the controller already has it while it builds
        // the content.
        controller.onMessage((Messenger) getIntent().getParcelableExtra("messenger"));
        // Controllers build the window's content, which must come before onStart.
        controller.onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        controller.onResume(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop is the last lifecycle call this activity forwards; pause and destroy are not
        // forwarded.
        controller.onStop(this);
    }
}
