/*
 * Lists the cards stored for one phone id. onCreate reads the "PhoneId" and "PhoneName" extras and
 * queries AnswerAndQuestion for matching rows. It turns each row into a CardItem and gives the
 * list, the database and this activity to PhonecodeAdapter. When no row matches, it opens the
 * add-card screen for the same id instead. The add item opens that screen too, back press goes to
 * the home screen, and onResume loads a banner ad unless the "adstatus" preference is 10.
 */
package com.mellerel.cardholder;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.daina.idcardwallet.cardholder.R;

import java.util.ArrayList;

import cardholder.CardItem;
import cardholder.DatabaseHelper;
import cardholder.PhonecodeAdapter;

public class PhonecodeInformation extends AppCompatActivity {

	public Intent intent;
	public String phoneName;
	public RecyclerView recyclerView;
	/**
	 * Filled once in onCreate, one CardItem per matching row in cursor order.
	 */
	public ArrayList<CardItem> cardList = new ArrayList<>();
	public SQLiteDatabase database;
	public String phoneId;
	public SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_phonecode_information);
		intent = getIntent();
		
		preferences=getSharedPreferences("MyRefrence", MODE_PRIVATE);
		Toolbar toolbar =findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		phoneId = intent.getStringExtra("PhoneId");
		phoneName = intent.getStringExtra("PhoneName");
		getSupportActionBar().setTitle(phoneName);
		
		recyclerView = findViewById(R.id.RecyclerviewforPhoneInformation);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		database = DatabaseHelper.getInstance(this).getWritableDatabase();
		
		Cursor cursor = database.rawQuery("Select * from AnswerAndQuestion where PhoneId=?", new String[]{phoneId});
		if (cursor.getCount() > 0) {
			cursor.moveToFirst();
			// Reads getCount rows, moving to the next after each; the local phoneId hides the
			// field but holds the same value, since rows are selected by it.
			for (int i = 0; i < cursor.getCount(); i++) {
				String name = cursor.getString(cursor.getColumnIndex("title"));
				String backData = cursor.getString(cursor.getColumnIndex("back"));
				String phoneId = cursor.getString(cursor.getColumnIndex("PhoneId"));
				String frontData = cursor.getString(cursor.getColumnIndex("front"));
				String cardId = cursor.getString(cursor.getColumnIndex("CodeId"));
				CardItem card = new CardItem(phoneId ,name, backData,  frontData, cardId);
				cardList.add(card);
				cursor.moveToNext();
			}
			PhonecodeAdapter phonecodeAdapter = new PhonecodeAdapter(cardList, database, PhonecodeInformation.this);
			recyclerView.setAdapter(phonecodeAdapter);
		} else {
			// No cards yet: go straight to adding one
			Intent addCardIntent = new Intent(PhonecodeInformation.this, daina_AddCardImage.class);
			addCardIntent.putExtra("PhoneId", phoneId);
			startActivity(addCardIntent);
		}
		cursor.close();
	}

	@Override
	public void onBackPressed() {
		// super finishes this activity first; the home screen is then started as a new activity.
		super.onBackPressed();
		Intent bak = new Intent(this, MainActivity1.class);
		startActivity(bak);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.add_cardmenu,menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.Addnewcard) {
			Intent intent = new Intent(PhonecodeInformation.this, daina_AddCardImage.class);
			intent.putExtra("PhoneId", phoneId);
			startActivity(intent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	

	@Override
	public void onResume() {
		super.onResume();
		// Same gate as on the edit screen: the default 0 means ads load unless 10 is stored, and
		// the banner loads only in the SDK's initialization callback.
		if (preferences.getInt("adstatus",0) != 10) {
		AppLovinSdk.getInstance( this ).setMediationProvider( "max" );
		AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
				@Override
				public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
				{
					// AppLovin SDK is initialized, start loading ads
					MaxAdView adView = findViewById(R.id.MaxAdView);
					adView.loadAd();
				}
			} );
			}
	}

}
