/*
 * Lets the user change the title and the front and back images of one stored card row, found by
 * the "CodeId" extra. onCreate loads the row, decodes its Base64 images into the two ImageViews,
 * and sets up a text watcher and two image pickers that all set the shared edited flag.
 * backSelected records which side the next picker result belongs to. The save item re-encodes both
 * shown images and updates the row, then reopens the card list for the same phone id. onResume may
 * load a banner ad and empties the picker's temporary folder.
 */
package com.mellerel.cardholder;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.daina.idcardwallet.cardholder.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import cardholder.DatabaseHelper;

import picker.PickerBuilder;

public class EditCard extends AppCompatActivity {
	
	public EditText titleEdit;
	public SQLiteDatabase database;
	public ImageView frontImage;
	public ImageView backImage;
	public Intent intent;
	/**
	 * Base64 text from the "front" column; stays null when no row matched cardId.
	 */
	public String frontData;
	public String backData;
	/**
	 * Value of the "CodeId" extra, used as the key both when reading the row and when updating it.
	 */
	public String cardId;
	
	public String title;
	public SharedPreferences preferences;
	// Set once the title or one of the images has been changed
	public Boolean edited = false;
	// Whether the image picker was opened for the back side
	public Boolean backSelected = false;
	/**
	 * Read from the "PhoneIdd" extra and passed on under "PhoneId", the key the card list screen
	 * reads.
	 */
	public String phoneId;
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.editcardsave) {
			// Saving needs a title, both sides to show an image and at least one change since the
			// screen opened. Otherwise it only shows a toast.
			if (frontImage.getDrawable() == null || backImage.getDrawable() == null || titleEdit.getText().toString().isEmpty() || !edited) {
				Toast.makeText(this, "Add data", Toast.LENGTH_SHORT).show();
				return true;
			}
			// Each side is stored as Base64 text of a PNG, the same form decodeImage reads back;
			// PNG is lossless, so the quality value 100 does not change the output.
			Bitmap frontBitmap = ((BitmapDrawable)frontImage.getDrawable()).getBitmap();
			ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			frontBitmap.compress(Bitmap.CompressFormat.PNG,100,byteArrayOutputStream);
			// Base64.DEFAULT wraps the text into lines, and decodeImage decodes with the same
			// flag, so the stored text round-trips.
			String frontImageInString =Base64.encodeToString(byteArrayOutputStream.toByteArray(),Base64.DEFAULT);
			
			Bitmap backBitmap = ((BitmapDrawable)backImage.getDrawable()).getBitmap();
			ByteArrayOutputStream backByteArrayOutputStream = new ByteArrayOutputStream();
			backBitmap.compress(Bitmap.CompressFormat.PNG,100,backByteArrayOutputStream);
			String backImageInString = Base64.encodeToString(backByteArrayOutputStream.toByteArray(),Base64.DEFAULT);
			String title = titleEdit.getText().toString();
			ContentValues contentValues = new ContentValues();
			contentValues.put("title",title);
			contentValues.put("front",frontImageInString);
			contentValues.put("back",backImageInString);
			// update returns the number of rows changed; with 0 (no row has this CodeId) the
			// screen stays open and shows no message.
			long updated = database.update("AnswerAndQuestion",contentValues,"CodeId=?",new String[]{cardId});
			if (updated > 0){
				Toast.makeText(this,"Updated",Toast.LENGTH_SHORT).show();
				
				Intent intent = new Intent(EditCard.this, PhonecodeInformation.class);
				intent.putExtra("PhoneId", phoneId);
				startActivity(intent);
				// finishAffinity closes this activity and the ones below it in the task with the
				// same affinity, so the reopened card list is left as the base screen.
				finishAffinity();
				
			}
			
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Turns stored Base64 text back into a Bitmap. A null string or bad Base64 throws, is caught
	 * and gives null, and bytes BitmapFactory cannot read also give null; either way the ImageView
	 * is left empty.
	 */
	public Bitmap decodeImage(String data) {
		
        try {
            byte[] decodedString = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeStream(new ByteArrayInputStream(decodedString));
        } catch (Exception e) {
            e.getMessage();
            return null;
        }
    }
	
	/**
	 * Only RESULT_OK counts, so a cancelled pick leaves both images and the edited flag unchanged;
	 * the side comes from backSelected, set when the picker was opened.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (resultCode == RESULT_OK) {
			Uri imgUri = data.getData();
			if (!backSelected) frontImage.setImageURI(imgUri);
			else backImage.setImageURI(imgUri);
			edited = true;
		}
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// The picker may return to a recreated screen, which must still know the side.
		outState.putBoolean("backSelected", backSelected);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Restored before any picker result is delivered, so a result that arrives after the
		// activity was recreated still goes to the right side.
		if (savedInstanceState != null) backSelected = savedInstanceState.getBoolean("backSelected");
		setContentView(R.layout.activity_edit_card);
		intent = getIntent();
		preferences = getSharedPreferences("MyRefrence", MODE_PRIVATE);
		cardId = intent.getStringExtra("CodeId");
		phoneId = intent.getStringExtra("PhoneIdd");
		Toolbar toolbar = findViewById(R.id.toolbarrr);
		frontImage = findViewById(R.id.imageViewforupdation);
		backImage = findViewById(R.id.imageViewbackforupdation);
		titleEdit = findViewById(R.id.editTextTextPersonTitle);
		
		setSupportActionBar(toolbar);
		database = DatabaseHelper.getInstance(this).getWritableDatabase();
		// Parameterized select of the card's row; if several rows share the CodeId only the first
		// is read.
		Cursor cursor = database.rawQuery("Select * from AnswerAndQuestion where CodeId=?", new String[]{cardId});
		cursor.moveToFirst();
		if (cursor.getCount() > 0) {
			frontData = cursor.getString(cursor.getColumnIndex("front"));

			backData = cursor.getString(cursor.getColumnIndex("back"));
			title = cursor.getString(cursor.getColumnIndex("title"));
		}
		cursor.close();
		titleEdit.setText( "" + title);
		frontImage = findViewById(R.id.imageViewforupdation);
		backImage = findViewById(R.id.imageViewbackforupdation);
		
		Bitmap backBitmap = decodeImage(backData);
		Bitmap frontBitmap = decodeImage(frontData);
		frontImage.setImageBitmap(frontBitmap);
		backImage.setImageBitmap(backBitmap);
		
		// Attached only after the stored title has been set, so that setText does not count as an
		// edit; any later change, even one that restores the old text, sets edited.
		titleEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					edited = true;
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});
		
		// Local value captured by both click listeners, so the front and back pickers get the same
		// size settings.
		int MAX_IMAGE_DIMENSION =512;
		
		frontImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PickerBuilder builder = new PickerBuilder(EditCard.this);
					builder.maxSize(1024);
					builder.maxWidth = MAX_IMAGE_DIMENSION;
					builder.maxHeight = MAX_IMAGE_DIMENSION;
					builder.crop = true;
					// Picked images are saved into an "ImagePicker" folder on external storage,
					// the folder onResume clears.
					builder.saveDir(new File(Environment.getExternalStorageDirectory(), "ImagePicker"));
					builder.start();
					
					backSelected = false;
				}
			});
		
		backImage.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					PickerBuilder builder = new PickerBuilder(EditCard.this);
					builder.crop = true;
					builder.maxSize(1024);
					builder.maxWidth = MAX_IMAGE_DIMENSION;
					builder.maxHeight = MAX_IMAGE_DIMENSION;
					builder.saveDir(new File(Environment.getExternalStorageDirectory(), "ImagePicker"));
					builder.start();
					
					backSelected = true;
				}
			});
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.editcardsavemenu, menu);
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		// With no stored value the default 0 applies, so ads load unless 10 has been stored; the
		// banner loads only once the SDK reports that it has initialized.
		if(preferences.getInt("adstatus", 0) != 10) {
			AppLovinSdk.getInstance(this).setMediationProvider("max");
			AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
					@Override
					public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
						// AppLovin SDK is initialized, start loading ads
						MaxAdView adView = findViewById(R.id.MaxAdView);
						adView.loadAd();
					}
				});
		}
		// Remove temporary files left by the image picker
		{
	// Runs on every resume and deletes only the folder's direct children; list() returns null when
	// the folder cannot be read, and delete() does not remove a subfolder that still has files.
	File dir = new File(Environment.getExternalStorageDirectory(), "ImagePicker");
	if (dir.isDirectory())
	{
		String[] children = dir.list();
		if (children != null)
		{
			for (int i = 0; i < children.length; i++)
			{
				new File(dir, children[i]).delete();
			}
		}
	}}
	}
	
}
