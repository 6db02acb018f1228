/*
 * Alert dialog with a fixed layout and no title bar. Its more-info button toggles a details
 * section between visible and gone.
 */
package com.garmedex.mediationlayer.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garmedex.mediationlayer.R;

public class MediationDialog extends AlertDialog {

    Button moreinfo;
    LinearLayout dataLayout;

    public MediationDialog(Context context) {
        super(context);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The window feature must be requested before the content view is set, so this call comes
        // ahead of super.onCreate and setContentView.
        super.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        dataLayout = findViewById(R.id.layoutmoreinfo);

        moreinfo = findViewById(R.id.moreinfo);
        moreinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click flips the section, which is the same view held in dataLayout.
                if(dataLayout.getVisibility() == View.VISIBLE){
                    MediationDialog.this.findViewById(R.id.layoutmoreinfo).setVisibility(View.GONE);
                }
                else
                {
                    MediationDialog.this.findViewById(R.id.layoutmoreinfo).setVisibility(View.VISIBLE);

                }
            }
        });
    }
}
