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
     * Reads a custom delay as minutes and seconds. Both fields empty, or a number too large for an
     * int, is rejected.
     */
    @Override
    public void onClick(View v) {
        EditText edtMin = activity.pickTimeDialog.findViewById(R.id.edtMin);
        EditText edtSec = activity.pickTimeDialog.findViewById(R.id.edtSec);

        String minString = edtMin.getText().toString();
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

            // Text that parseInt refuses, such as a number too large for an int, keeps the dialog
            // open.
            try {
                activity.minuteDelay = Integer.parseInt(minString);
                activity.secondDelay = Integer.parseInt(secString);
            } catch (NumberFormatException e) {
                Toast.makeText(activity.getApplicationContext(), "Number too large", Toast.LENGTH_SHORT).show();
                return;
            }

            // Option 7 means the custom minute and second delay.
            activity.timeOption = 7;
            activity.timeEditText.setText("Start after " + minString + " : " + secString +
                    " sec");

            activity.pickTimeDialog.dismiss();
        }

    }
}
