/*
 * Shows one RecyclerView row per CategoryItem, with its name, a card image and a count of the
 * AnswerAndQuestion rows whose PhoneId is that category's id. The count is queried from the given
 * database on every bind. onCreateViewHolder inflates row_phonename, and the nested holder caches
 * its views. onBindViewHolder fills those views and attaches a PhonecodeClickListener that opens
 * the tapped row's details. The list, database, context and image array come from the constructor
 * and are read during binding, so the database must stay open while the list is on screen.
 */
package cardholder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daina.idcardwallet.cardholder.R;

import java.util.ArrayList;

public class CardNameAdapter extends RecyclerView.Adapter {
    public ArrayList<CategoryItem> items = new ArrayList<>();
    public Context context;
    public int[] cardImages;
    public SQLiteDatabase database;

    public class CardNameViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView imageView;
        public TextView countView;
        public LinearLayout rowLayout;

        public CardNameViewHolder(View view) {
            super(view);
            nameView = view.findViewById(R.id.row_PhoneName);
            imageView = view.findViewById(R.id.cardimages);
            countView = view.findViewById(R.id.numberofcards);

            rowLayout = view.findViewById(R.id.linearlayout1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CardNameViewHolder cardNameViewHolder = (CardNameViewHolder) holder;

        // Fetches every matching row just to count them; the cursor is closed right after getCount
        // so no cursor outlives the bind.
        Cursor countCursor = database.rawQuery("Select * from AnswerAndQuestion where PhoneId=?", new String[]{items.get(position).categoryId});
        int count = countCursor.getCount();
        countCursor.close();
        // Concatenating with an empty string turns the int into text, so setText takes the
        // CharSequence overload instead of reading the number as a string resource id.
        cardNameViewHolder.countView.setText("" + count);
        cardNameViewHolder.nameView.setText(items.get(position).categoryName);
        // Positions 0 to 8 index cardImages, so the array needs an entry for each of those
        // positions present; position 9 and later always get user_card. A recycled row drops the
        // drawable that the other branch set.
        if (position >= 9) {
            cardNameViewHolder.imageView.setBackgroundResource(0);
            cardNameViewHolder.imageView.setImageDrawable(context.getResources().getDrawable(R.drawable.user_card));
        } else {
            cardNameViewHolder.imageView.setImageDrawable(null);
            cardNameViewHolder.imageView.setBackgroundResource(this.cardImages[position]);
        }
        // A new listener is built on each bind, so a recycled holder always carries the position
        // it was last bound to.
        cardNameViewHolder.rowLayout.setOnClickListener(new PhonecodeClickListener(CardNameAdapter.this, position, cardNameViewHolder));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With a null parent, the layout_ attributes on the row's root are not applied by the
        // inflater.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_phonename, null, false);
        RecyclerView.ViewHolder viewHolder = new CardNameViewHolder(view);
        return viewHolder;
    }

    /**
     * Keeps the caller's list reference itself, replacing the default empty list; getItemCount and
     * binding read that same object.
     */
    public CardNameAdapter(ArrayList<CategoryItem> items, SQLiteDatabase database, Context context, int[] cardImages) {
        this.context=context;
        this.database = database;
        this.items = items;
        this.cardImages = cardImages;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
