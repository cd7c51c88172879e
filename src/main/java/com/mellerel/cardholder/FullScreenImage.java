/*
 * Shows one side of a stored card full screen. It reads the row named by the "Cardid" extra and
 * decodes both Base64 image columns. It then shows the front when the "imagetype" extra is "0",
 * otherwise the back.
 */
package com.mellerel.cardholder;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.daina.idcardwallet.cardholder.R;

import java.io.ByteArrayInputStream;

import cardholder.DatabaseHelper;

public class FullScreenImage extends AppCompatActivity {

	public String frontData;
	public String backData;
	public SQLiteDatabase database;
	public String cardId;

	public Intent intent;
	public ImageView fullScreenImage;
	public String imageType;
	/**
	 * Same decoding as on the edit screen: null or malformed Base64 is caught and yields null, as
	 * does data BitmapFactory cannot read, which leaves the view blank.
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

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_full_screen_image);
		intent = getIntent();
		cardId = intent.getStringExtra("Cardid");
		imageType = intent.getStringExtra("imagetype");
		
		database = DatabaseHelper.getInstance(this).getWritableDatabase();
		fullScreenImage = findViewById(R.id.FullscreenImage);
		Cursor cursor = database.rawQuery("Select * from AnswerAndQuestion where CodeId=?", new String[]{cardId});
		cursor.moveToFirst();
		if(cursor.getCount()>0){
			frontData = cursor.getString(cursor.getColumnIndex("front"));

			backData = cursor.getString(cursor.getColumnIndex("back"));
			
		}
		cursor.close();
		// With no matching row both strings stay null, so both bitmaps are null and the view stays
		// empty.
		Bitmap backBitmap = decodeImage(backData);
		Bitmap frontBitmap = decodeImage(frontData); 
		
		// "0" shows the front side, anything else the back side
		if(imageType.equals("0")){
			fullScreenImage.setImageBitmap(frontBitmap);
		}else{
			fullScreenImage.setImageBitmap(backBitmap);
		}
	}
	
}
