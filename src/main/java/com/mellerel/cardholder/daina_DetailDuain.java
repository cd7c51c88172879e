/*
 * Shows every AnswerAndQuestion row for one PhoneId as a swipeable ViewPager, opened at a chosen
 * position. onCreate reads PhoneId and position from the intent and turns each row into a
 * CardItem. It then passes the list to CardPagerAdapter and jumps to that position.
 */
package com.mellerel.cardholder;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.daina.idcardwallet.cardholder.R;

import java.util.ArrayList;

import cardholder.CardItem;
import cardholder.CardPagerAdapter;
import cardholder.DatabaseHelper;

public class daina_DetailDuain extends AppCompatActivity {

    public ViewPager viewPager;
    public String phoneId;
    /**
     * This list is filled once, in cursor order, in onCreate; the position extra indexes into it.
     */
    public ArrayList<CardItem> cards = new ArrayList<>();
    public SQLiteDatabase database;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        phoneId = intent.getStringExtra("PhoneId");
        // If the extra is missing, position is -1, and that value is passed to setCurrentItem
        // unchanged.
        int position = intent.getIntExtra("position", -1);
        database = DatabaseHelper.getInstance(daina_DetailDuain.this).getWritableDatabase();
        // requestWindowFeature must be called before setContentView, which is why the window setup
        // comes before the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_detail_duain);
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.getActiveNetworkInfo();

        viewPager = findViewById(R.id.viewPager);

        Cursor cursor = database.rawQuery("Select * from AnswerAndQuestion where PhoneId=?", new String[]{phoneId});
        // The loop is bounded by getCount and steps with moveToNext. With zero rows the body never
        // runs and the adapter gets an empty list.
        cursor.moveToFirst();
        for (int i = 0; i < cursor.getCount(); i++) {

            String phoneCode = cursor.getString(cursor.getColumnIndex("CodeTitle"));
            String phoneNumber = cursor.getString(cursor.getColumnIndex("CodeNumber"));
            // This local variable shadows the field; for every row it equals the phoneId used in
            // the query.
            String phoneId = cursor.getString(cursor.getColumnIndex("PhoneId"));

            Log.d("phoneCode", phoneNumber + " " + phoneCode);
            CardItem cardItem = new CardItem(phoneId,phoneCode, phoneNumber);

            cards.add(cardItem);
            cursor.moveToNext();

        }
        cursor.close();
        CardPagerAdapter cardPagerAdapter = new CardPagerAdapter(daina_DetailDuain.this, cards);
        viewPager.setAdapter(cardPagerAdapter);
        viewPager.setCurrentItem(position);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
