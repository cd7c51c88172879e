/*
 * Home screen that holds one category list fragment, a navigation drawer opened from the toolbar
 * and an add-category popup. Drawer items start other screens or a share chooser and then close
 * the drawer. The toolbar's add item shows a popup with a text field; a non-empty name is inserted
 * into RiddleCategory with status "1". The same fragment instance is then put back into the frame
 * and its loadCategories is called. Back press opens the exit screen instead of leaving.
 */
package com.mellerel.cardholder;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;

import com.daina.idcardwallet.cardholder.R;
import com.google.android.material.navigation.NavigationView;

import cardholder.CategoryListFragment;
import cardholder.DatabaseHelper;

public class MainActivity1 extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

	public Toolbar toolbar;
	public DrawerLayout drawerLayout;

	public NavigationView navigationView;
	/**
	 * Created once with the activity; both the first transaction in onCreate and the refresh after
	 * an insert use this same object.
	 */
	public CategoryListFragment fragment = new CategoryListFragment();
	public EditText categoryEdit;
	public SQLiteDatabase database;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main1);
		toolbar = findViewById(R.id.toolbarr);
		setSupportActionBar(toolbar);
		toolbar.setTitle(R.string.app_name);
		drawerLayout = findViewById(R.id.drawer_layout);
		navigationView = findViewById(R.id.nav_view);

		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.framelayout, fragment);
		transaction.commit();
		
		// Ties the drawer to the toolbar's navigation button; syncState sets the icon to match
		// whether the drawer is open, and the color call turns the icon white.
		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.OpenNaveDrawer, R.string.CloseNaveDrawer);
		toggle.getDrawerArrowDrawable().setColor(getResources().getColor(R.color.white));
		drawerLayout.addDrawerListener(toggle);
		toggle.syncState();
		navigationView.setNavigationItemSelectedListener(this);
	}

	@Override
	public boolean onNavigationItemSelected(@NonNull MenuItem item) {

		if (item.getItemId() == R.id.menuSetting) {
			Intent intent = new Intent(MainActivity1.this, Setting.class);
			startActivity(intent);

		} else if (item.getItemId() == R.id.menuRateUs) {
			Intent intent = new Intent(MainActivity1.this, PremiumActivity.class);
			startActivity(intent);

		} else if (item.getItemId() == R.id.menuShare) {
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			// The share text is the app's store page link built from its own package name, so it
			// follows the installed package.
			String shareBody = "https://play.google.com/store/apps/details?id=" + getPackageName();
			intent.putExtra(Intent.EXTRA_TEXT, shareBody);
			intent.putExtra(Intent.EXTRA_SUBJECT, "Wallet Card Holder");
			startActivity(Intent.createChooser(intent, "share via"));

		} else if (item.getItemId() == R.id.policy) {
			Intent intent = new Intent(MainActivity1.this, Daina_Privacy_Activity.class);
			startActivity(intent);
		}
		// Any selected item, including one matched by no branch above, closes the drawer and is
		// reported as handled.
		drawerLayout.closeDrawers();

		return true;
	}

	@Override
	public void onBackPressed() {
		// Show the exit screen instead of closing the activity
		startActivity(new Intent(this,Daina_ExitActivity.class));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.addCard) {
	        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View view = inflater.inflate(R.layout.popup_window, null);
			// The last argument makes the popup focusable so its text field can take the keyboard;
			// it is full width, as tall as its content, and shown centered over the root view.
			final PopupWindow popupWindow = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
			popupWindow.showAtLocation(findViewById(android.R.id.content).getRootView(), android.view.Gravity.CENTER, 0, 0);
			categoryEdit = view.findViewById(R.id.popupEditTxtId);
			Button addCat = view.findViewById(R.id.popupEditBtnId);
			addCat.setOnClickListener(new View.OnClickListener(){
					@Override
					public void onClick(View v) {
						// Only a fully empty field is refused; the text is not trimmed before the
						// check.
						if (categoryEdit.getText().toString().matches("")) {
							Toast.makeText(getApplicationContext(), "Please Enter Category Name", Toast.LENGTH_SHORT).show();
						} else {
							database = DatabaseHelper.getInstance(v.getContext()).getWritableDatabase();
							ContentValues values = new ContentValues();
							values.put("CategoryName", categoryEdit.getText().toString());
							values.put("status", "1");
							database.insert("RiddleCategory", null, values);
							
							// commit schedules the transaction rather than running it at once, so
							// loadCategories below is called on the fragment before the replace
							// takes effect.
							FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
							transaction.replace(R.id.framelayout, fragment);
							transaction.commit();
							Toast.makeText(v.getContext(), "Category Inserted", Toast.LENGTH_SHORT).show();
							fragment.loadCategories();
							popupWindow.dismiss();
						}
					}
				});
						// dismiss the popup window when touched 
			view.setOnTouchListener(new View.OnTouchListener(){
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning true consumes the touch; touches taken by the text field or
						// the button do not reach this root listener.
						popupWindow.dismiss();
						return true;
					}
				});
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}
	
}
