/*
 * Shows one stored card, its title and front and back images, chosen by the CodeId extra, and
 * supports viewing, editing and deleting it. The row comes from AnswerAndQuestion, and its images
 * are kept as Base64 text that decodeImage turns into bitmaps. Tapping an image opens
 * FullScreenImage, and the menu opens EditCard. Deleting asks for confirmation. If an interstitial
 * ad is ready it is shown instead of deleting at once; otherwise deleteCard runs and the screen
 * closes. onResume starts the ad SDK and loads a new interstitial and banner unless the "adstatus"
 * preference is 10.
 */
package com.mellerel.cardholder;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.daina.idcardwallet.cardholder.R;

import java.io.ByteArrayInputStream;

import cardholder.DatabaseHelper;
import cardholder.ViewingCardAdListener;

public class Daina_ViewingCard extends AppCompatActivity {
    public Intent intent;
    public String frontImage;
    public String backImage;
    public String title;
    /**
     * Taken from the "CodeId" extra; it selects the row to show, and deleteCard and the edit and
     * full-screen screens use it too.
     */
    public String cardId;
    public ImageView frontImageView;
    public ImageView backImageView;
    public SQLiteDatabase database;
    public ImageView deleteCardView;
    public AlertDialog.Builder dialogBuilder;
    public TextView titleView;
    /**
     * Taken from the "Phoneidd" extra and passed on under different keys: "PhoneIdd" to EditCard
     * and "PhoneId" to PhonecodeInformation.
     */
    public String phoneId;
    public SharedPreferences sharedPreferences;
    public int retryAttempt;
    /**
     * The delete confirmation shows the ad only when this equals 1. onResume resets it to 0 on
     * every resume before a new ad is loaded.
     */
    public int interstitialLoaded=0;
    public MaxInterstitialAd interstitialAd;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewing_card);
        intent=getIntent();
        cardId=intent.getStringExtra("CodeId");
        phoneId=intent.getStringExtra("Phoneidd");
        Toolbar toolbar=findViewById(R.id.toolbarr);
        // Mode 0 is Context.MODE_PRIVATE; the file is read in onResume for the "adstatus" flag.
        sharedPreferences=getSharedPreferences("MyRefrence",0);

        setSupportActionBar(toolbar);
        DatabaseHelper mDataBaseHelper=DatabaseHelper.getInstance(this);
        database=mDataBaseHelper.getWritableDatabase();
        deleteCardView=findViewById(R.id.deleteCard);
        frontImageView=findViewById(R.id.ShowFrontImage);
        backImageView=findViewById(R.id.ShowBacKImage);

        // Builder of AlertDialog
        dialogBuilder = new AlertDialog.Builder(this);
        titleView=findViewById(R.id.ShowTitle);
        // cardId is bound as a query argument rather than pasted into the SQL.
        Cursor cursor= database.rawQuery("Select * from AnswerAndQuestion where CodeId=?",new String[]{cardId});
        cursor.moveToFirst();
        int count=cursor.getCount();
        // With no matching row, title and both image strings stay null, so the title view is set
        // to null and decodeImage gets null; any failure inside it returns null, and
        // setImageBitmap(null) leaves the view empty.
        if (count>0){
            frontImage=cursor.getString(cursor.getColumnIndex("front"));
            backImage=cursor.getString(cursor.getColumnIndex("back"));
            title=cursor.getString(cursor.getColumnIndex("title"));

        }else {
            Toast.makeText(this, "No data", Toast.LENGTH_SHORT).show();
        }
        cursor.close();
        titleView.setText(title);
        Bitmap backImageBitmap= decodeImage(backImage);
        Bitmap frontImageBitmap=decodeImage(frontImage);
        frontImageView.setImageBitmap(frontImageBitmap);
        backImageView.setImageBitmap(backImageBitmap);
        deleteCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set the message show for the Alert time
                dialogBuilder.setMessage("Do you want to delete Card ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // A ready ad is shown here in place of the delete. This activity is handed
                        // to ViewingCardAdListener, and deleteCard is public static and takes the
                        // activity, so the delete can be run from outside this class.
                        if (interstitialLoaded==1){
                            interstitialAd.showAd();
                        }else {
                            // Deletes first and then closes this screen, so it is not left showing
                            // a card that no longer exists.
                            deleteCard(Daina_ViewingCard.this);
                            finish();
                        }
                    }}).setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }});
                AlertDialog alert = dialogBuilder.create();
                alert.setTitle("AlertDialogExample");
                alert.show();
            }
        });
        frontImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Daina_ViewingCard.this,FullScreenImage.class);
                // "0" asks FullScreenImage for the front image and "1" for the back; note the key
                // here is "Cardid", not "CodeId".
                intent.putExtra("imagetype","0");
                intent.putExtra("Cardid",cardId);
                startActivity(intent);
            }
        });
        backImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(Daina_ViewingCard.this,FullScreenImage.class);
                intent.putExtra("imagetype","1");
                intent.putExtra("Cardid",cardId);
                startActivity(intent);
            }
        });

    }
    /**
     * Decodes Base64 text (default flags) into bytes and lets BitmapFactory read them as an image.
     * The result is null when the bytes are not a supported image, and any exception, such as bad
     * Base64, is caught so the caller also gets null.
     */
    public Bitmap decodeImage(String data) {
        Bitmap b = null;
        try {
            byte[] bytarray = Base64.decode(data, Base64.DEFAULT);
            ByteArrayInputStream bais = new ByteArrayInputStream(bytarray);
            b = BitmapFactory.decodeStream(bais);
        } catch (Exception e) {
            e.getMessage();

        }
        return b;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.editcardmenu, menu);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.editcardmenuu){
            Intent i = new Intent(Daina_ViewingCard.this, EditCard.class);
            i.putExtra("CodeId", cardId);
            i.putExtra("PhoneIdd", phoneId);
            startActivity(i);
            return true;

        }else{
            return super.onOptionsItemSelected(item);
        }
    }


    public static void deleteCard(Daina_ViewingCard card) {
        // Appending "" passes the text "null" rather than a null argument when cardId is missing.
        // delete returns the number of rows removed, and the toast and the move to
        // PhonecodeInformation happen only when at least one row went.
        long deleted = card.database.delete("AnswerAndQuestion", "CodeId=?", new String[]{card.cardId + ""});
        if (deleted > 0) {
            Toast.makeText(card, "Deleted", Toast.LENGTH_SHORT).show();
            Intent cardsIntent=new Intent(card, PhonecodeInformation.class);
            cardsIntent.putExtra("PhoneId",card.phoneId);
            card.startActivity(cardsIntent);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        interstitialLoaded=0;
        // Ads load unless "adstatus" is exactly 10; a missing key reads as 0, so ads are on by
        // default.
        if (!(sharedPreferences.getInt("adstatus",0)==10)){
            AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
            AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
                @Override
                public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
                {
                    // Created only after the SDK reports it is initialised, and recreated on each
                    // resume, which replaces any earlier interstitial.
                    interstitialAd = new MaxInterstitialAd( "YOUR_AD_UNIT_ID", Daina_ViewingCard.this );
                    interstitialAd.setListener(new ViewingCardAdListener(Daina_ViewingCard.this));
                    // Load the first ad
                    interstitialAd.loadAd();
                    // The banner is loaded in the same callback, so it also waits for SDK
                    // initialisation.
                    MaxAdView adView = findViewById(R.id.MaxAdView);
                    adView.loadAd();

                }
            } );

        }
    }

}
