/*
 * Keeps a list of picked contacts as Gson JSON under "Set" in the USER preferences. onCreate
 * restores that list into the RecyclerView, or shows the noData view when nothing is stored.
 * Picking a contact through ACTION_PICK leads to onActivityResult. There the contact's name, last
 * phone number and last email are read and shown, the contact is appended unless its
 * space-stripped number is already listed, and the whole list is saved again. Back returns
 * RESULT_OK with a "result" extra that is true only when the list is empty.
 */
package com.lornerex.autocallrecorder.activity;

import android.app.Activity;
import android.content.Context;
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
import com.lornerex.autocallrecorder.calls.BackClickListener;
import com.lornerex.autocallrecorder.calls.ContactItem;
import com.lornerex.autocallrecorder.calls.ContactsAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;

public class SelectedListActivity extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selected_list);

        getWindow().clearFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN );

        CardView addContact = findViewById( R.id.add_contacts );


        nameText = findViewById(R.id.tvname);
        phoneText = findViewById(R.id.tvphone);
        emailText = findViewById(R.id.tvmail);
        contactsList = findViewById(R.id.rvContacts);
        noDataView = findViewById(R.id.noData);

        // Starting with an empty list lets onActivityResult and onBackPressed work when nothing
        // has been stored yet.
        contacts = new ArrayList<>();



        FrameLayout adaptiveAdContainer = findViewById( R.id.adaptive_banner );
        adaptiveAdContainer.setVisibility( View.VISIBLE );


        CardView backClick = findViewById( R.id.cardView );
        backClick.setOnClickListener(new BackClickListener( this ) );




        SharedPreferences prefs = getSharedPreferences( "USER", Context.MODE_PRIVATE );
        Gson gson = new Gson();
        String json = prefs.getString( "Set", "" );

        // "" is the default for a missing key, so a first run shows the noData view and keeps the
        // empty list.
        if (json.isEmpty()) {

            noDataView.setVisibility( View.VISIBLE );


        } else {

            // The type from ContactListTypeToken tells Gson to build a list of ContactItem, which
            // replaces the empty list.
            contacts = gson.fromJson( json, new ContactListTypeToken().getType() );

            contactsList.setAdapter( new ContactsAdapter( this, contacts ) );


        }


        addContact.setOnClickListener( new AddContactClickListener( this ) );

    }

    public TextView nameText, phoneText, emailText;
    public RecyclerView contactsList;
    public TextView noDataView;


    public void onBackClicked(View view) {
        onBackPressed();
    }

    public ArrayList<ContactItem> contacts;


    public void onAddContactClicked(View view) {
        Intent i = new Intent( Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI );
        // Request code 5 is not checked in onActivityResult; only resultCode is.
        startActivityForResult( i, 5 );

    }


    @Override
    public final void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult( reqCode, resultCode, data );
        // A cancelled pick returns another result code and changes nothing.
        if (resultCode == Activity.RESULT_OK) {
            Uri contactData = data.getData();
            Cursor c = getContentResolver().query( contactData, null, null, null, null );

            if (c.moveToFirst()) {
                String name = c.getString( c.getColumnIndexOrThrow( ContactsContract.Contacts.DISPLAY_NAME ) );


                String hasNumber = c.getString( c.getColumnIndexOrThrow( ContactsContract.Contacts.HAS_PHONE_NUMBER ) );

                // HAS_PHONE_NUMBER "1" gives true; any other value gives false.
                String num = hasNumber.equalsIgnoreCase( "1" ) ? "true" : "false";

                boolean numberExists = Boolean.parseBoolean( num );


                String id = c.getString( c.getColumnIndexOrThrow( ContactsContract.Contacts._ID ) );
                // The contact id is appended directly to this selection, giving a string like
                // "contact_id = 42".
                String idQuery = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ";

                String number = "";
                if (numberExists) {
                    Cursor numbers = getContentResolver().query( ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, idQuery + id, null, null );

                    // Each row overwrites number, so with two numbers on the contact only the last
                    // one returned is kept.
                    while (numbers.moveToNext()) {
                        number = numbers.getString( numbers.getColumnIndexOrThrow( ContactsContract.CommonDataKinds.Phone.NUMBER ) );
                    }

                    numbers.close();
                }


                // Emails are queried whether or not the contact has a phone number; the last row
                // again wins.
                Cursor emails = getContentResolver().query( ContactsContract.CommonDataKinds.Email.CONTENT_URI, null, idQuery + id, null, null );
                String email = "";
                while (emails.moveToNext()) {
                    email = emails.getString( emails.getColumnIndexOrThrow( ContactsContract.CommonDataKinds.Email.DATA ) );
                }

                emails.close();


                // Only contacts with a phone number are shown and stored; others only get the
                // toast.
                if (number != "" && !number.isEmpty()) {


                    nameText.setText( String.format( "%s%s", getString( R.string.name_contact ), name ));
                    phoneText.setText( String.format( "%s%s", getString( R.string.phone_contact ), number ));
                    emailText.setText( String.format( "%s%s", getString( R.string.email_contact ), email ));


                    // Spaces are removed before the comparison, so "+1 555 0100" becomes
                    // "+15550100". Entries are stored in the same stripped form, which lets
                    // duplicates match. Other characters such as dashes are kept.
                    String number2 = number.replace( " ", "" );


                        Boolean hasNum = false;

                        for (int i = 0; i < contacts.size(); i++) {
                            if (contacts.get( i ).phone.equals( number2 )) {


                                hasNum = true;
                                break;
                            }
                        }



                      if (hasNum){
                         Toast.makeText( this, "Number Already Exist", Toast.LENGTH_SHORT ).show();
                    }
                        else {
                            contacts.add( new ContactItem( name, number.replace( " ", "" ) ) );
                        new ContactsAdapter( this, contacts ).notifyDataSetChanged();
                        }



                    // A new adapter is attached even when the number was a duplicate, and the
                    // noData view is hidden.
                    contactsList.setAdapter( new ContactsAdapter( this, contacts ) );
                    noDataView.setVisibility( View.GONE );


                    // The full list is serialised again and replaces "Set"; apply() writes it
                    // asynchronously.
                    SharedPreferences prefs = getSharedPreferences( "USER", Context.MODE_PRIVATE );
                    String json = new Gson().toJson( contacts );
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString( "Set", json );
                    editor.apply();


                } else {
                    Toast.makeText( this, "No Number Found", Toast.LENGTH_SHORT ).show();
                }
            }
            // The contact cursor is closed whether or not moveToFirst found a row.
            c.close();
        }
    }


    @Override
    public final void onBackPressed() {

        // Both branches return RESULT_OK; only the boolean "result" extra differs, and it is true
        // when no contacts are listed.
        if (contacts.isEmpty()){
            Intent intent = new Intent(  );
            intent.putExtra( "result",true );
            setResult( Activity.RESULT_OK,intent );
            finish();
        }

        else {
            Intent intent = new Intent(  );
            intent.putExtra( "result",false );
            setResult( Activity.RESULT_OK,intent );
            finish();
        }
    }
}
