package com.syvilio.call;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

class DelayInputListener implements View.OnClickListener {

    private final MainActivity activity;

    DelayInputListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reads a custom delay as minutes and seconds. Only both fields empty is rejected.
     */
    @Override
    public void onClick(View v) {
        EditText edtMIn = (EditText) activity.pickTimeDialog.findViewById(R.id.edtMin);
        EditText edtSec = (EditText) activity.pickTimeDialog.findViewById(R.id.edtSec);

        String minString = edtMIn.getText().toString();
        String secString = edtSec.getText().toString();

        if(minString.equals("") && secString.equals("")){
            Toast.makeText(activity.getApplicationContext(), "Fill all field", Toast.LENGTH_SHORT).show();
        }else{
            // A single empty field counts as zero, so minutes "2" with seconds empty gives 2 min 0
            // s.
            if(minString.equals("")){
                minString = "0";
            }
            if(secString.equals("")){
                secString = "0";
            }

            // parseInt throws on non-numeric or too-large text; only the empty case is handled
            // here.
            activity.minuteDelay = Integer.parseInt(minString);
            activity.secondDelay = Integer.parseInt(secString);

            // Option 7 means the custom minute and second delay.
            activity.timeOption = 7;
            activity.timeEditText.setText("Start after " + minString + " : " + secString +
                    " sec");

            activity.pickTimeDialog.dismiss();
        }

    }
}
