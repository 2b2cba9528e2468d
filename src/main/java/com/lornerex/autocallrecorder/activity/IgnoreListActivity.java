/*
 * Maintains a list of contacts saved as a Gson JSON array under key Setting in the USER2
 * preferences. onCreate reads that JSON back through ContactListTypeToken and shows it in the
 * RecyclerView, or shows the empty-state text when nothing is stored. A contact picked in the
 * system contacts app comes back to onActivityResult. That method reads the contact's name, number
 * and email, shows them, and adds the contact unless its number is already listed. It then writes
 * the whole list back, replacing the stored JSON.
 */
package com.lornerex.autocallrecorder.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lornerex.autocallrecorder.R;
import com.lornerex.autocallrecorder.calls.AddContactClickListener;
import com.lornerex.autocallrecorder.calls.ContactAdapter;
import com.lornerex.autocallrecorder.calls.ContactItem;
import com.lornerex.autocallrecorder.calls.IgnoreListBackClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;

public class IgnoreListActivity extends AppCompatActivity {
    public RecyclerView contactsList;
    public TextView nameText, phoneText, emailText;
    /**
     * Not null after onCreate: an empty list is made first and replaced only when stored JSON
     * exists.
     */
    public ArrayList<ContactItem> contacts;

    public void onBackClick(View view) {
        onBackPressed();
    }

    public void onPickContactClick(View view) {
        // The picked contact's URI comes back in onActivityResult, which does not check code 6.
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 6);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only resultCode is tested, so any successful result is read as a picked contact.
        if (resultCode == RESULT_OK) {
            Uri contactData = data.getData();
            ContentResolver contentResolver = getContentResolver();
            Cursor cursor = contentResolver.query(contactData, null, null, null, null);
            if (cursor.moveToFirst()) {
                try {
                    String contactNumber = "";
                    String contactEmail = "";
                    String contactName = cursor.getString(cursor.getColumnIndexOrThrow(
                            ContactsContract.Contacts.DISPLAY_NAME));
                    String contactID = cursor.getString(cursor.getColumnIndexOrThrow(
                            ContactsContract.Contacts._ID));
                    String contactHasPhone = cursor.getString(cursor.getColumnIndexOrThrow(
                            ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // HAS_PHONE_NUMBER holds 1 when the contact has a number, giving true; 0 gives
                    // false and the number stays empty.
                    boolean hasNumber = Boolean.parseBoolean(contactHasPhone.equalsIgnoreCase("1") ? "true" : "false");
                    if (hasNumber) {
                        Cursor cursorPhone = contentResolver.query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactID,
                                null,
                                null);
                        // With several numbers the loop keeps the last row, so a contact listing a
                        // mobile and then a work number is saved with the work number.
                        while (cursorPhone.moveToNext()) {
                            contactNumber = cursorPhone.getString(cursorPhone.getColumnIndexOrThrow(
                                    ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        cursorPhone.close();
                    }
                    Cursor cursorEmail = contentResolver.query(
                            ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + contactID,
                            null,
                            null);
                    // Email works the same way: the last address wins, and a contact with none
                    // keeps an empty string.
                    while (cursorEmail.moveToNext()) {
                        contactEmail = cursorEmail.getString(cursorEmail.getColumnIndexOrThrow(
                                ContactsContract.CommonDataKinds.Email.DATA));
                    }
                    cursorEmail.close();

                    nameText.setText(String.format("%s%s", getString(R.string.name_contact), contactName));
                    phoneText.setText(String.format("%s%s", getString(R.string.phone_contact), contactNumber));
                    emailText.setText(String.format("%s%s", getString(R.string.email_contact), contactEmail));

                    boolean iscontainName = false;
                    // Spaces are removed before comparing, so a stored 5550100 matches a picked
                    // 555 0100. A contact with no number compares as an empty string and matches
                    // any entry already saved without one.
                    String replaceContactName = contactNumber.replace(" ","");
                    for (int i=0; i<contacts.size(); i++){
                        if (contacts.get(i).phone.replace(" ", "").equals(replaceContactName)){
                            iscontainName = true;
                            break;
                        }
                    }
                    if (iscontainName){
                        Toast.makeText(this, "Number Already Exist", Toast.LENGTH_SHORT).show();
                    }
                    else {
                        // The number is stored without spaces, in the same form the duplicate
                        // check uses.
                        contacts.add(new ContactItem(contactName,
                                contactNumber.replace(" ", "")));
                        ContactAdapter adapter = new ContactAdapter(this, contacts);
                        adapter.notifyDataSetChanged();
                    }
                    // The adapter is rebuilt and attached on every pick, duplicate or not. This
                    // also covers the case where onCreate found nothing stored and set no adapter.
                    ContactAdapter adapter = new ContactAdapter(this, contacts);
                    contactsList.setAdapter(adapter);
                    findViewById(R.id.noData).setVisibility(View.GONE);
                    // The whole list is serialized and replaces the previous JSON, even when
                    // nothing was added.
                    SharedPreferences sharedPreferences = getSharedPreferences("USER2", MODE_PRIVATE);
                    Gson gson = new Gson();
                    String json = gson.toJson(contacts);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString("Setting", json);
                    editor.apply();
                } catch (RuntimeException e) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when a column is
                    // missing. That pick is then skipped with only a logged stack trace, and the
                    // outer cursor is still closed below.
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
    }

    @Override
    public final void onBackPressed() {
        // result2 tells the caller whether the list is empty: true when it holds no contacts,
        // false otherwise. Both cases finish with RESULT_OK.
        if (contacts.isEmpty()) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result2", true);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("result2", false);
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ignore_list);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        CardView addContacts = findViewById(R.id.add_contacts);
        nameText = findViewById(R.id.tvname);
        phoneText = findViewById(R.id.tvphone);
        emailText = findViewById(R.id.tvmail);
        contactsList = findViewById(R.id.rvContacts);
        TextView noData = findViewById(R.id.noData);

        contacts = new ArrayList<>();

        FrameLayout adContainer = findViewById(R.id.adaptive_banner);
        adContainer.setVisibility(View.VISIBLE);


        CardView cardView = findViewById(R.id.cardView);
        cardView.setOnClickListener(new IgnoreListBackClickListener(this));


        SharedPreferences sharedPreferences = getSharedPreferences("USER2", MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreferences.getString("Setting","");
        // An empty string means nothing has been saved yet. No adapter is set then until the first
        // pick.
        if (json.isEmpty()){
            noData.setVisibility(View.VISIBLE);
        }
        else {
            contacts = gson.fromJson(json, new ContactListTypeToken().getType());
            ContactAdapter adapter = new ContactAdapter(this, contacts);
            contactsList.setAdapter(adapter);
        }
        addContacts.setOnClickListener(new AddContactClickListener(this));

    }
}
