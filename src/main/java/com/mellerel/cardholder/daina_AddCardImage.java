/*
 * Lets the user pick and crop a front and a back image, give them a title, and store them as a new
 * AnswerAndQuestion row for the PhoneId passed in the launching intent. Each image view starts the
 * picker and records which side is being picked in isBackImagePick. onActivityResult then puts the
 * returned image on that side and marks it as set. Saving needs both picked images and a non-empty
 * title, and encodes each image as PNG and then Base64 text. onResume clears the interstitial
 * flag, starts ads unless adstatus is 10, and empties the picker's save folder.
 */
package com.mellerel.cardholder;

import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.daina.idcardwallet.cardholder.R;

import java.io.ByteArrayOutputStream;
import java.io.File;

import cardholder.DatabaseHelper;
import cardholder.AddCardAdListener;

import picker.PickerBuilder;

public class daina_AddCardImage extends AppCompatActivity {

    public ImageView frontImage,backImage;
    public Button saveButton;
    public Intent intent;
    public String phoneId;
    public SQLiteDatabase database;
    public EditText cardTitle;
    public MaxInterstitialAd interstitialAd;
    public int retryAttempt;
    public SharedPreferences prefs;
    /**
     * Every onResume sets this to 0, and nothing in this class sets it to 1. The save handler
     * shows the interstitial only when it equals 1; otherwise it opens PhonecodeInformation
     * directly.
     */
    public int interstitialLoaded=0;
    /**
     * These are set only when the picker returns RESULT_OK for that side. The save check needs
     * them as well as non-null drawables, so a drawable that did not come from the picker is not
     * enough to save.
     */
    public Boolean backImageSet=false;
    public Boolean frontImageSet=false;
    /**
     * The image click that launched the picker assigns this, and onActivityResult reads it to
     * decide which view gets the result.
     */
    public Boolean isBackImagePick;

    /**
     * Any OK result is treated as a picked image, because requestCode is never checked, so the
     * side clicked most recently becomes the target. A cancelled or failed result leaves both
     * views and both flags as they were.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if(!isBackImagePick){

                frontImage.setImageURI(uri);
                frontImageSet=true;
            }else{
                backImage.setImageURI(uri);

                backImageSet=true;
            }

        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, this counts the rows stored for this phoneId. With zero
        // rows it clears the whole task with finishAffinity and starts MainActivity1; with one or
        // more rows only the default behaviour applies.
        Cursor cursor = database.rawQuery("Select * from AnswerAndQuestion where PhoneId=?", new String[]{phoneId});
        if (cursor.getCount() <= 0) {
            finishAffinity();
            startActivity(new Intent(daina_AddCardImage.this, MainActivity1.class));
        }
        // The cursor is closed on both paths.
        cursor.close();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_card_image);
        LinearLayout linearLayout = findViewById(R.id.unity_banner_ad);
        intent = getIntent();
        prefs = getSharedPreferences("MyRefrence", MODE_PRIVATE);

        // PhoneId is the key for every insert and for the back-press count, so this screen relies
        // on the caller supplying it.
        phoneId = intent.getStringExtra("PhoneId");
        database = DatabaseHelper.getInstance(daina_AddCardImage.this).getWritableDatabase();
        frontImage = findViewById(R.id.frontimage);
        backImage = findViewById(R.id.backimage);
        saveButton = findViewById(R.id.btnsaveImages);
        cardTitle = findViewById(R.id.CardTitle);
        frontImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker is set to crop, compress with 1024 and cap the image at 512 by 512.
                // It saves into an ImagePicker folder on external storage, and onResume deletes
                // the files in that folder.
                PickerBuilder builder = new PickerBuilder(daina_AddCardImage.this);
                builder.crop = true;
                builder.compress(1024);
                builder.maxWidth = 512;
                builder.maxHeight = 512;
                builder.saveDir(new File(Environment.getExternalStorageDirectory(), "ImagePicker"));
                builder.start();
                // Setting the flag after start() is enough, because onActivityResult runs only
                // after this click handler has returned.
                isBackImagePick=false;

            }
        });


        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same picker settings as the front image; only the flag value differs.
                PickerBuilder builder = new PickerBuilder(daina_AddCardImage.this);
                builder.crop = true;
                builder.compress(1024);
                builder.maxWidth = 512;
                builder.maxHeight = 512;
                builder.saveDir(new File(Environment.getExternalStorageDirectory(), "ImagePicker"));
                builder.start();
                isBackImagePick=true;
            }
        });




        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // First check: both views hold a drawable and the title has text. If it fails, the
                // same "something is missing" toast is shown as when the picker flags are unset.
                if (frontImage.getDrawable() != null &&
                        backImage.getDrawable() != null
                        && !TextUtils.isEmpty(
                        cardTitle.getText().toString())) {
                    // Second check: both images must have come from the picker in this activity,
                    // not merely be present in the views.
                    if (backImageSet && frontImageSet) {
                        BitmapDrawable bitmapDrawable = (BitmapDrawable) frontImage.getDrawable();
                        Bitmap frontImageBitmap = bitmapDrawable.getBitmap();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect. The whole
                        // bitmap is kept at its decoded size.
                        frontImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        // Base64.DEFAULT breaks the output into lines, so the stored text contains
                        // newlines and any decoder reading the front and back columns must accept
                        // them.
                        String frontImageString = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);


                        BitmapDrawable backBitmapDrawable = (BitmapDrawable) backImage.getDrawable();
                        Bitmap backImageBitmap = backBitmapDrawable.getBitmap();
                        ByteArrayOutputStream backByteArrayOutputStream = new ByteArrayOutputStream();
                        backImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, backByteArrayOutputStream);
                        String backImageString = Base64.encodeToString(backByteArrayOutputStream.toByteArray(), Base64.DEFAULT);
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("PhoneId", phoneId);
                        contentValues.put("title", cardTitle.getText().toString());
                        contentValues.put("front", frontImageString);
                        contentValues.put("back", backImageString);
                        // insert returns the new row ID, or -1 on failure. Only a positive ID
                        // counts as success, so a failed insert shows no toast and leaves the user
                        // on this screen.
                        long insert = database.insert("AnswerAndQuestion", null, contentValues);
                        if (insert > 0) {
                            Toast.makeText(daina_AddCardImage.this, "Added", Toast.LENGTH_SHORT).show();
                            // After a successful insert the user goes either to the interstitial
                            // or straight to PhonecodeInformation with the same PhoneId. This
                            // activity is not finished on either path.
                            if (interstitialLoaded == 1) {
                                interstitialAd.showAd();
                            } else {
                                Intent cardsIntent = new Intent(daina_AddCardImage.this, PhonecodeInformation.class);
                                cardsIntent.putExtra("PhoneId", phoneId);
                                startActivity(cardsIntent);
                            }
                        }

                    } else {
                        Toast.makeText(daina_AddCardImage.this, "something is missing", Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(daina_AddCardImage.this, "something is missing", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Because the flag is reset on every resume, a save made right after returning goes
        // straight to PhonecodeInformation unless the flag is raised again.
        interstitialLoaded=0;
        // adstatus defaults to 0 when nothing is stored, so ads are initialised by default; only a
        // stored value of exactly 10 skips them.
        int isAd = prefs.getInt("adstatus", 0);
        if(isAd!=10) {
            AppLovinSdk.getInstance(this).setMediationProvider("max");

            // Inside the init callback, a new interstitial is created with an AddCardAdListener
            // bound to this activity and loaded, and the MaxAdView banner is loaded too. This
            // happens on every resume, so each return builds a fresh interstitial.
            AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
                    interstitialAd = new MaxInterstitialAd("YOUR_MAX_AD_UNIT_ID", daina_AddCardImage.this);
                    interstitialAd.setListener(new AddCardAdListener(daina_AddCardImage.this));
                    interstitialAd.loadAd();
                    MaxAdView adView = findViewById(R.id.MaxAdView);
                    adView.loadAd();

                }
            });
        }

        // Remove the files the picker left in its save folder
        File folder = new File(Environment.getExternalStorageDirectory(),"ImagePicker");

        if (folder.isDirectory()) {
            String[] myFiles = folder.list();
            // If list() returns null, the loop condition treats it as an empty folder. The result
            // of delete() is ignored, so a file that cannot be removed stays without any notice.
            for (int i = 0; myFiles != null && i < myFiles.length; i++) {
                File myFile = new File(folder, myFiles[i]);
                myFile.delete();

            }

        }

    }
}
