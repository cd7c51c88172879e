/*
 * A fragment that lists every row of the RiddleCategory table in a one-column list. onCreateView
 * inflates the layout, gets the shared DatabaseHelper database and finds the RecyclerView. It then
 * calls loadCategories, which needs both of those set. loadCategories rebuilds the categories list
 * from the table and hands it, with the icon array, to a new CardNameAdapter.
 */
package cardholder;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.daina.idcardwallet.cardholder.R;

import java.util.ArrayList;

public class CategoryListFragment extends Fragment {
    public RecyclerView recyclerView;
    public View rootView;
    public SQLiteDatabase database;
    /**
     * These are nine icons in row order: CardNameAdapter gives row n entry n for n from 0 to 8, so
     * the table's row order decides which icon each category shows.
     */
    public int[] cardIcons = new int[]{R.drawable.daina_credit_card,R.drawable.daina_debit_card,R.drawable.shoppingcard,R.drawable.daina_driving_license,R.drawable.daina_employee_card,R.drawable.daina_passport, R.drawable.daina_voting_card,R.drawable.daina_business_card,R.drawable.daina_other_card};

    public ArrayList<CategoryItem> categories = new ArrayList<>();

    public void loadCategories(){
        // Clearing first stops repeated calls from appending the same categories again to the
        // list.
        categories.clear();
        String categoryQuery = "select * from RiddleCategory";
        Cursor getcategory = database.rawQuery(categoryQuery,null);
        getcategory.moveToFirst(); // sql get first cursor(row)
        // Runs exactly getCount times after moveToFirst, so it never reads past the last row; with
        // an empty table the body never runs.
        for(int i  = 0; i < getcategory.getCount(); i++){
            String CategoryNm = getcategory.getString(getcategory.getColumnIndex("CategoryName"));
            String id = getcategory.getString(getcategory.getColumnIndex("CategoryId"));
            CategoryItem category = new CategoryItem(CategoryNm,id);
            categories.add(category);
            getcategory.moveToNext();//get the next cursor(row)

        }
        getcategory.close();
        // Each call sets a fresh adapter over the refilled list rather than notifying an earlier
        // one.
        CardNameAdapter cardNameAdapter = new CardNameAdapter(categories,database,getContext(),cardIcons);
       recyclerView.setAdapter(cardNameAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.fragment_blank,container,false);
        database = DatabaseHelper.getInstance(getContext()).getWritableDatabase();

        recyclerView = rootView.findViewById(R.id.FragmentRecyclerviewforPhone);
        // A span count of 1 makes the grid lay out rows as a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
        loadCategories();
        return rootView;
    }
}
