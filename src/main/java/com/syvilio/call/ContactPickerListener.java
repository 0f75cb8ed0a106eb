/*
 * Acts on the entry chosen in MainActivity's contact-options dialog by index. Entry 0 opens the
 * system contact picker, 1 calls pickImage, and any other index resets the contact picture.
 */
package com.syvilio.call;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

class ContactPickerListener implements DialogInterface.OnClickListener {

    private final MainActivity activity;

    ContactPickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if(which == 0){
            Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            // Request code 1 identifies this pick when the result comes back to the activity.
            activity.startActivityForResult(contactIntent, 1);
        }else if(which == 1){
            activity.pickImage();
        }else{
            // Restores the contact button and the default image, and empties both stored image
            // paths.
            activity.contactButton.setVisibility(View.VISIBLE);
            activity.contactImageView.setVisibility(View.INVISIBLE);
            activity.contactImageView.setImageResource(R.drawable.contact_img);
            activity.contactImagePath = "";
            activity.savedImagePath = "";
        }

    }
}
